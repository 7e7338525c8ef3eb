package app.chat.conversation

/** Gives the chat's configuration storage to those who read or replace the configuration. */
class ConfigurationRepository(val storage: ConfigurationStorage)
