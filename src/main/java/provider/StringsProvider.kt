package provider

import app.media.ChatStrings

/** Hands the chat's current texts to its views; [getStrings] reads the strings configuration. */
class StringsProvider(private val getStrings: () -> ChatStrings) {
    fun strings(): ChatStrings = getStrings()
}
