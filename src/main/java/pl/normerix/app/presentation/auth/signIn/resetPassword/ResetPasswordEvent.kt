/*
 * One-off outcomes of a reset request: success carrying the email, or failure.
 */
package pl.normerix.app.presentation.auth.signIn.resetPassword

sealed class ResetPasswordEvent {

    data class NavToSuccess(val email: String) : ResetPasswordEvent()

    object NavToFailure : ResetPasswordEvent()
}
