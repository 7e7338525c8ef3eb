/*
 * Exposes one ConfigurationRepository through a public property and declares no methods.
 */
package app.session.core

import app.chat.conversation.ConfigurationRepository

class ConfigurationHolder(val configurationRepository: ConfigurationRepository)
