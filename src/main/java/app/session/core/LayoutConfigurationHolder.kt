/*
 * Exposes one LayoutConfigurationRepository through a public property and adds no logic.
 */
package app.session.core

import app.chat.conversation.LayoutConfigurationRepository

class LayoutConfigurationHolder(val layoutConfigurationRepository: LayoutConfigurationRepository)
