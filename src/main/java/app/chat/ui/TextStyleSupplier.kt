/*
 * Returns SdkFacade.dependencies.viewStyler on every invoke.
 */
package app.chat.ui

import app.style.ViewStyler
import sdk.SdkFacade

object TextStyleSupplier : () -> ViewStyler {

    override fun invoke(): ViewStyler = SdkFacade.dependencies.viewStyler
}
