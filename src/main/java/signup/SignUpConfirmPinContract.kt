package signup

import pl.normerix.app.data.entities.SignUpConflictFlow
import pl.normerix.app.data.entities.SignUpFlow

/** What the PIN screen asks of its actions view, one for a PIN by text message and one by e-mail. */
interface SignUpConfirmPinContract {
    fun showRetry()

    fun showSending()

    fun setSendEnabled(enabled: Boolean)

    fun bindActions(
        signUpFlow: SignUpFlow,
        conflict: SignUpConflictFlow?,
        confirmEmailPinAction: (() -> Unit)?,
        retrySendPinAction: () -> Unit,
        confirmPhonePinAction: (() -> Unit)?,
    )

    fun hideContent()
}
