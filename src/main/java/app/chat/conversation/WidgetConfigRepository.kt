package app.chat.conversation

import app.concurrency.DispatchersProvider

/** The chat widget's configuration source; its fetch runs on [dispatchers]' io dispatcher. */
class WidgetConfigRepository(val dispatchers: DispatchersProvider)
