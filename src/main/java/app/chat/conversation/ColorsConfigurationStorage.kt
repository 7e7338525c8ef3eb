package app.chat.conversation

import sdk.ColorsOverrides

/** Keeps the colours the app set over the chat's theme colours; null: the theme's own. */
class ColorsConfigurationStorage {
    @Volatile
    var colorsConfiguration: ColorsOverrides? = null
}
