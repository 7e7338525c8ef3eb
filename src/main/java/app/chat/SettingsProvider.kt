/*
 * Returns the confirm-dialog factory from SdkFacade.dependencies, read again on every call.
 */
package app.chat

import app.dialogs.ConfirmDialogFactory
import sdk.SdkFacade

object SettingsProvider : () -> ConfirmDialogFactory {
    override fun invoke(): ConfirmDialogFactory {
        return SdkFacade.dependencies.confirmDialogFactory
    }
}
