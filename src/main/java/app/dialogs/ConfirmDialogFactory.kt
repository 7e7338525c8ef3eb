/*
 * Builds a two-button alert dialog with title, message and labels from the strings provider,
 * passing each button press to a caller callback.
 */
package app.dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import provider.StringsProvider

class ConfirmDialogFactory(private val stringsProvider: StringsProvider) {
    /**
     * strings() is asked again for every text on each call; the dialog is only created, so the
     * caller must show it.
     */
    fun createDialog(activity: FragmentActivity, onPositiveButtonClick: () -> Unit, onNegativeButtonClick: () -> Unit): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(stringsProvider.strings().readAndWriteStoragePermissionAlertTitle)
        .setMessage(stringsProvider.strings().readAndWriteStoragePermissionAlertMessage)
        .setPositiveButton(stringsProvider.strings().readAndWriteStoragePermissionAlertPositiveButton) { _, _ -> onPositiveButtonClick() }
        .setNegativeButton(stringsProvider.strings().readAndWriteStoragePermissionAlertNegativeButton) { _, _ -> onNegativeButtonClick() }
        .create()
}
