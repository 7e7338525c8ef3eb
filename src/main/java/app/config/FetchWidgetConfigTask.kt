package app.config

import api.WidgetConfigQuery
import app.chat.conversation.WidgetConfigRepository
import kotlinx.coroutines.CoroutineScope
import types.Status

/**
 * Asks the chat server for the widget's configuration (ConnectionStateObserver runs it on the
 * repository's io dispatcher). No configuration, or the status NONE, reads as out of order.
 */
class FetchWidgetConfigTask(private val repository: WidgetConfigRepository) : suspend (CoroutineScope) -> WidgetConfig {
    override suspend fun invoke(scope: CoroutineScope): WidgetConfig {
        val config = repository.client().query(WidgetConfigQuery()).widgetConfig
            ?: return WidgetConfig(WidgetStatus.OUT_OF_ORDER, false)
        val type = if (config.status == Status.NONE) WidgetStatus.OUT_OF_ORDER else WidgetStatus.ACTIVE
        return WidgetConfig(type, config.whitelabel)
    }
}
