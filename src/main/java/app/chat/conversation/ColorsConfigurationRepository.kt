package app.chat.conversation

/** Gives the chat's colours storage to those who read or replace the colours. */
class ColorsConfigurationRepository(val storage: ColorsConfigurationStorage)
