/*
 * Groups Insider event parameters by value type; every map defaults to empty, so callers set only
 * the kinds they need.
 */
package pl.normerix.app.data.entities.tracking

data class InsiderTrackingParams(
    val stringParams: Map<String, String> = emptyMap(),
    val booleanParams: Map<String, Boolean> = emptyMap(),
    val intParams: Map<String, Int> = emptyMap(),
    val doubleParams: Map<String, Double> = emptyMap(),
    val arrayParams: Map<String, Array<String>> = emptyMap(),
)
