package app.chat.ui

import app.theme.ColorsProvider
import sdk.SdkFacade

object ColorSupplier : () -> ColorsProvider {

    /**
     * Fetches the colors provider from the SDK dependencies on every invoke.
     */
    override fun invoke(): ColorsProvider = SdkFacade.getDependencies().colorsProvider()
}
