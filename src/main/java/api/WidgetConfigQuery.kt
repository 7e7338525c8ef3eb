package api

import graphql.adapters.WidgetConfigDataAdapter

/**
 * Has no state, so every instance equals every other. hashCode returns the class hash so it stays
 * consistent with equals.
 */
class WidgetConfigQuery : Y3.K_2<WidgetConfigData> {
    override fun a(): Y3.a_2<WidgetConfigData> = Y3.b_2.d(WidgetConfigDataAdapter, false, 1, null)

    override fun b(): String =
            "a9461f5a4c06fbcbcfbb4d82141f5e6543a9dcd24a50678a9806f51792716384"

    override fun c(): String =
            "query WidgetConfig { widgetConfig { status whitelabel } }"

    override fun name(): String =
            "WidgetConfig"

    // The query has no variables
    override fun d(
            writer: c4.g_2,
            customScalarAdapters: Y3.r_2,
            withDefaultValues: Boolean
    ) {
    }

    override fun equals(other: Any?): Boolean = other !== null && other::class ==
            WidgetConfigQuery::class

    override fun hashCode(): Int = WidgetConfigQuery::class.hashCode()
}
