/*
 * Parcelable holder for an email, with code generated by Parcelize.
 */
package app.account.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PasswordChangeConfirm(val email: String) : Parcelable
