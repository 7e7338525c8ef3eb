/*
 * Reads and writes the "widgetConfig" field as a WidgetConfigData2, delegating the nested object
 * to StatusWhitelabelAdapter through obj().nullable().
 */
package graphql.adapters

import api.WidgetConfigData2
import api.WidgetConfigData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WidgetConfigDataAdapter: Adapter<WidgetConfigData> {

  val RESPONSE_NAMES = listOf("widgetConfig")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WidgetConfigData {
    var widgetConfig: WidgetConfigData2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested value may be a JSON null. With no missing-field check, an absent key also
        // gives a null widgetConfig.
        0 -> widgetConfig = StatusWhitelabelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return WidgetConfigData(
      widgetConfig = widgetConfig
    )
  }

  /**
   * A null widgetConfig is written as "widgetConfig": null rather than skipped.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WidgetConfigData) {
    writer.name("widgetConfig")
    StatusWhitelabelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.widgetConfig)
  }
}
