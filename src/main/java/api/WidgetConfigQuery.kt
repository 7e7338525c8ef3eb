/*
 * Describes the WidgetConfig query, which takes no variables. It asks for status and whitelabel
 * and decodes them through WidgetConfigDataAdapter into WidgetConfigData.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

import graphql.adapters.WidgetConfigDataAdapter

class WidgetConfigQuery : Query<WidgetConfigData> {
    override fun adapter(): Adapter<WidgetConfigData> = WidgetConfigDataAdapter.obj()

    override fun id(): String =
            "a9461f5a4c06fbcbcfbb4d82141f5e6543a9dcd24a50678a9806f51792716384"

    override fun document(): String =
            "query WidgetConfig { widgetConfig { status whitelabel } }"

    override fun rootField() = compiledRoot("Query")

    override fun name(): String =
            "WidgetConfig"

    // The query has no variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * The class has no properties, so any two instances of exactly this class are equal; an
     * instance of a subclass fails the class check.
     */
    override fun equals(other: Any?): Boolean = other !== null && other::class ==
            WidgetConfigQuery::class

    /**
     * Every instance shares the class hash, which keeps hashCode() consistent with equals().
     */
    override fun hashCode(): Int = WidgetConfigQuery::class.hashCode()
}
