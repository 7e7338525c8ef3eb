package pl.normerix.app.presentation.auth.signIn.resetPassword

import androidx.fragment.app.DialogFragment

/** Closes the reset-password sheet the user is on. */
internal fun DialogFragment.closeSheet() = dismiss()
