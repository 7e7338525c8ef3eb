package app.chat.conversation

import app.media.LayoutConfigDefaults
import app.media.LayoutConfiguration

/** Keeps the layout the chat is drawn with; it starts as the shared default. */
class LayoutConfigurationStorage {
    @Volatile
    var layoutConfiguration: LayoutConfiguration = LayoutConfigDefaults.defaultConfig()
}
