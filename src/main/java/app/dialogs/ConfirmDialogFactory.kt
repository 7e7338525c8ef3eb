package app.dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.strings.StringsProvider

class ConfirmDialogFactory(private val stringsProvider: StringsProvider) {
    /**
     * The dialog is only created, never shown; the caller must call show(). AlertDialog dismisses
     * itself after either button callback runs.
     */
    fun createDialog(activity: FragmentActivity, onPositiveButtonClick: () -> Unit, onNegativeButtonClick: () -> Unit): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(stringsProvider.getStrings().confirmDialogTitle)
        .setMessage(stringsProvider.getStrings().confirmDialogMessage)
        .setPositiveButton(stringsProvider.getStrings().confirmDialogPositiveButton) { _, _ -> onPositiveButtonClick() }
        .setNegativeButton(stringsProvider.getStrings().confirmDialogNegativeButton) { _, _ -> onNegativeButtonClick() }
        .create()
}
