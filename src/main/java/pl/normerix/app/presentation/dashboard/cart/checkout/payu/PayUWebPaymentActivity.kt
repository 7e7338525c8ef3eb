/*
 * Hands an order's PayU web payment to WebPaymentService and relays the outcome to the calling
 * fragment. start puts the order, the redirect and continue URLs and the tracking data into extras
 * and launches for a result. onCreate builds AuthorizationDetails from the two URLs and calls pay.
 * When a result arrives under REQUEST_WEB_PAYMENT, the PaymentDetails are converted to a status
 * and returned along with the order and tracking data before the activity finishes.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.payu

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.payu.android.front.sdk.payment_library_core_android.events.AuthorizationDetails
import com.payu.android.front.sdk.payment_library_webview_module.web.event.PaymentDetails
import com.payu.android.front.sdk.payment_library_webview_module.web.service.WebPaymentService
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.toPayUPaymentStatus
import pl.normerix.app.data.entities.tracking.CheckoutSummaryTrackingData

class PayUWebPaymentActivity : AppCompatActivity() {

    companion object {
        private const val KEY_ORDER = "order"
        private const val KEY_REDIRECT_URL = "redirectUrl"
        private const val KEY_CONTINUE_URL = "continueUrl"
        private const val KEY_CHECKOUT_TRACKING_DATA = "checkoutTrackingData"
        private const val KEY_PAYU_PAYMENT_STATUS = "payUPaymentStatus"
        /**
         * Key under which the PaymentDetails are read from the web payment's result data.
         */
        private const val KEY_WEB_PAYMENT_EXTRA = "INTENT_WEB_PAYMENT_EXTRA"

        // Used both as the request code for starting this activity and as its result code.
        private const val REQUEST_PAYU_WEB_PAYMENT_PAYMENT = 5
        /**
         * Request code that onActivityResult handles itself; results under any other code go to
         * the superclass.
         */
        private const val REQUEST_WEB_PAYMENT = 501

        fun start(
            fragment: Fragment,
            order: Order,
            redirectUrl: String,
            continueUrl: String,
            checkoutSummaryTrackingData: CheckoutSummaryTrackingData
        ) {
            val intent = Intent(fragment.requireContext(), PayUWebPaymentActivity::class.java).apply {
                putExtra(KEY_ORDER, order)
                putExtra(KEY_REDIRECT_URL, redirectUrl)
                putExtra(KEY_CONTINUE_URL, continueUrl)
                putExtra(KEY_CHECKOUT_TRACKING_DATA, checkoutSummaryTrackingData)
            }
            // The result comes back to the fragment under request code 5.
            fragment.startActivityForResult(intent, REQUEST_PAYU_WEB_PAYMENT_PAYMENT)
        }

        private fun readOrder(activity: PayUWebPaymentActivity) =
            activity.intent?.extras?.getParcelable<Order>(KEY_ORDER)

        private fun readRedirectUrl(activity: PayUWebPaymentActivity) =
            activity.intent?.extras?.getString(KEY_REDIRECT_URL)

        private fun readContinueUrl(activity: PayUWebPaymentActivity) =
            activity.intent?.extras?.getString(KEY_CONTINUE_URL)

        private fun readTrackingData(activity: PayUWebPaymentActivity) =
            activity.intent?.extras?.getParcelable<CheckoutSummaryTrackingData>(KEY_CHECKOUT_TRACKING_DATA)
    }

    private val checkoutTrackingData by lazy { readTrackingData(this) }
    private val continueUrl by lazy { readContinueUrl(this) }
    private val order by lazy { readOrder(this) }
    private val redirectUrl by lazy { readRedirectUrl(this) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_WEB_PAYMENT) {
            // Null when the result carries no data or no such extra.
            val payUResult = data?.getParcelableExtra<PaymentDetails>(KEY_WEB_PAYMENT_EXTRA)

            // Called on a nullable receiver, so a missing PaymentDetails still yields a status
            // value.
            val payUPaymentStatus = payUResult?.webPaymentStatus.toPayUPaymentStatus()

            Intent().apply {
                // The order is forced non-null, but the tracking data is passed through even when
                // it is null.
                putExtra(KEY_ORDER, order!!)
                putExtra(KEY_PAYU_PAYMENT_STATUS, payUPaymentStatus)
                putExtra(KEY_CHECKOUT_TRACKING_DATA, checkoutTrackingData)

                // Returns code 5 rather than RESULT_OK, so the caller has to match on that code.
                setResult(REQUEST_PAYU_WEB_PAYMENT_PAYMENT, this)
            }

            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both URLs are forced non-null, so a missing one throws during onCreate before pay is
        // called.
        val authorizationDetails = AuthorizationDetails.Builder()
            .withLink(redirectUrl!!)
            .withContinueUrl(continueUrl!!)
            .build()

        WebPaymentService.pay(this, authorizationDetails)
    }
}
