package app.chat.conversation

import sdk.StringsOverrides

/** Keeps the texts the app set over the chat's resource texts; null: the resources' own. */
class StringsConfigurationStorage {
    @Volatile
    var stringsConfiguration: StringsOverrides? = null
}
