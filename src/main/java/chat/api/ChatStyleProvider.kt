package chat.api

import app.media.ChatColors
import app.media.ChatStrings
import sdk.ColorsOverrides
import sdk.StringsOverrides

/** Gives the chat's colours and texts: the defaults, with each field the overrides set in their place. */
interface ChatStyleProvider {
    fun provideColors(overrides: ColorsOverrides?): ChatColors
    fun provideStrings(overrides: StringsOverrides?): ChatStrings
}
