/*
 * Keeps one ColorsConfigurationRepository as a public property and adds no behaviour.
 */
package app.session.core

import app.chat.conversation.ColorsConfigurationRepository

class ColorsConfigurationHolder(val colorsConfigurationRepository: ColorsConfigurationRepository)
