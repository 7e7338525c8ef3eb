package app.chat.conversation

/** Gives the chat's layout storage to those who read or replace the layout. */
class LayoutConfigurationRepository(val configuration: LayoutConfigurationStorage)
