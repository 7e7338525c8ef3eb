package provider

import app.media.ChatColors

/** Hands the chat's current colours to its views; [getColors] reads the colours configuration. */
class ColorsProvider(private val getColors: () -> ChatColors) {
    fun colors(): ChatColors = getColors()
}
