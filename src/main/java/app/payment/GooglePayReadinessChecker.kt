package app.payment

import com.payu.android.front.sdk.payment_library_google_pay_module.listener.GooglePayVerificationListener
import com.payu.android.front.sdk.payment_library_google_pay_module.listener.GooglePayVerificationStatus
import com.payu.android.front.sdk.payment_library_google_pay_module.service.GooglePayService
import kb.q_2
import kb.r_2
import nb.a_2

class GooglePayReadinessChecker(
    private val googlePayService: GooglePayService
) {
    // Emits whether Google Pay can be used; any error resolves to false.
    fun isGooglePayReady(): q_2<Boolean> {
        return q_2.e<Boolean> { emitter -> checkReadyToPay(emitter) }
            .H(a_2.a())
            .A(false)
    }

    private fun checkReadyToPay(emitter: r_2<Boolean>) {
        googlePayService.isReadyToPay(ReadyToPayListener(emitter))
    }

    class ReadyToPayListener(
        private val emitter: r_2<Boolean>
    ) : GooglePayVerificationListener {
        override fun onVerificationCompleted(status: GooglePayVerificationStatus) {
            when (status) {
                // Every status other than SUCCESS gives false rather than an error, so callers
                // only get a yes or no answer.
                GooglePayVerificationStatus.SUCCESS -> emitter.b(true)
                else -> emitter.b(false)
            }
        }

        /**
         * The exception is passed on as an error, which the public method turns into false.
         */
        override fun onException(exception: Exception) {
            emitter.c(exception)
        }
    }
}
