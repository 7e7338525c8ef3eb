/*
 * Exposes one WidgetConfigRepository as a public property and declares no methods.
 */
package app.session.core

import app.chat.conversation.WidgetConfigRepository

class WidgetConfigHolder(val widgetConfigRepository: WidgetConfigRepository)
