/*
 * Returns SdkFacade.dependencies.colorsProvider as a ColorsProvider each time it is invoked.
 */
package app.chat.ui

import provider.ColorsProvider
import sdk.SdkFacade

object ButtonStyleSupplier : () -> ColorsProvider {

    override fun invoke(): ColorsProvider = SdkFacade.dependencies.colorsProvider
}
