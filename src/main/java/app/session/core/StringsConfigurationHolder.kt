/*
 * Exposes one StorageAdapter as a public property and declares no methods.
 */
package app.session.core

import app.chat.conversation.StorageAdapter

class StringsConfigurationHolder(val stringsConfigurationRepository: StorageAdapter)
