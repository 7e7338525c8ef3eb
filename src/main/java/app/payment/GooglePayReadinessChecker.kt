/*
 * Turns the PayU Google Pay SDK's callback check into a Single<Boolean>: each subscription starts
 * isReadyToPay on the main thread with a listener that holds the emitter and maps the verification
 * result to a Boolean.
 */
package app.payment

import com.payu.android.front.sdk.payment_library_google_pay_module.listener.GooglePayVerificationListener
import com.payu.android.front.sdk.payment_library_google_pay_module.listener.GooglePayVerificationStatus
import com.payu.android.front.sdk.payment_library_google_pay_module.service.GooglePayService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class GooglePayReadinessChecker(
    private val googlePayService: GooglePayService
) {
    // Emits whether Google Pay can be used; any error resolves to false.
    fun isGooglePayReady(): Single<Boolean> {
        // Single.create calls the SDK again for each subscriber; no result is cached between
        // calls.
        return Single.create<Boolean> { emitter -> checkReadyToPay(emitter) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(false)
    }

    private fun checkReadyToPay(emitter: SingleEmitter<Boolean>) {
        googlePayService.isReadyToPay(ReadyToPayListener(emitter))
    }

    class ReadyToPayListener(
        private val emitter: SingleEmitter<Boolean>
    ) : GooglePayVerificationListener {
        override fun onVerificationCompleted(status: GooglePayVerificationStatus) {
            // SUCCESS gives true; every other status gives false rather than an error.
            when (status) {
                GooglePayVerificationStatus.SUCCESS -> emitter.onSuccess(true)
                else -> emitter.onSuccess(false)
            }
        }

        override fun onException(exception: Exception) {
            // The SDK exception becomes an error here, which isGooglePayReady then replaces with
            // false.
            emitter.onError(exception)
        }
    }
}
