/*
 * Pairs a placement string with a filter string; both default to empty strings, so it can be built
 * with no arguments.
 */
package pl.normerix.app.data.entities

data class ABTestPlacementConfig(val placement: String = "", val filter: String = "")
