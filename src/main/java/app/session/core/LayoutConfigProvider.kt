/*
 * Gives the layout configuration held inside the repository's current configuration.
 */
package app.session.core

import app.chat.conversation.LayoutConfigurationRepository
import app.media.LayoutConfiguration

class LayoutConfigProvider(val layoutConfigurationRepository: LayoutConfigurationRepository) {

    /**
     * Nothing is cached, so each call reads through the repository again.
     */
    fun getLayout(): LayoutConfiguration {
        return layoutConfigurationRepository.configuration.layoutConfiguration
    }

}
