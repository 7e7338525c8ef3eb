/*
 * Parcelable sign-in deep-link targets, including sign-up selection.
 */
package pl.normerix.app.presentation.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SignInDeepLink : Parcelable {
    @Parcelize
    object SignUpSelection : SignInDeepLink()
}
