/*
 * Holds the widgetConfig field of a query, which may be null.
 */
package api

import com.apollographql.apollo3.api.Query

data class WidgetConfigData(val widgetConfig: WidgetConfigData2?) : Query.Data
