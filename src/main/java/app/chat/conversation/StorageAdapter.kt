package app.chat.conversation

/** The strings configuration repository: gives the chat's texts storage to its readers and writers. */
class StorageAdapter(val storage: StringsConfigurationStorage)
