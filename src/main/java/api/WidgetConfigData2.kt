/*
 * Holds a status and a whitelabel flag; toString() labels it WidgetConfig.
 */
package api

import types.Status

data class WidgetConfigData2(
        val status: Status,
        val whitelabel: Boolean
) {
    override fun toString(): String = "WidgetConfig(status=$status, whitelabel=$whitelabel)"
}
