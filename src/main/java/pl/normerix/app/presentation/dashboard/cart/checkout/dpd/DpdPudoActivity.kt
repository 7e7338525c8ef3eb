/*
 * Hosts the DPD pickup-point flow in its own activity. launch() packs the shipping method id and
 * the customer postal code into the Intent, and onCreate reads them back to start the navigation
 * graph with them as start arguments. While the activity lives, it listens on the shared
 * ActionSubjects stream. Service-unavailable errors go to the offline screen, and network errors
 * get a snackbar whose retry button emits on RetrySubjects. The subscription is cancelled in
 * onDestroy.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.dpd

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.extensions.cancelIfActive
import app.ui.extensions.openServiceOfflineScreen
import app.ui.extensions.getQuaternaryNavController
import app.ui.extensions.showSnackbarWithRetry
import app.network.interceptors.NetworkError
import app.network.interceptors.ServiceUnavailableError
import io.reactivex.rxjava3.disposables.Disposable
import app.checkout.pickup2.DpdPudoFragmentArgs
import pl.normerix.app.R
import app.retry.ActionSubjects
import app.retry.RetrySubjects
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_DPD_PUDO_ITEM

class DpdPudoActivity : AppCompatActivity(R.layout.activity_dpd_pudo) {

    /**
     * Read lazily from the Intent when onCreate first uses it; if the extra is missing, the !! in
     * onCreate throws.
     */
    private val shippingMethodId: String? by lazy { extractShippingMethodId() }
    private val customerPostalCode: String? by lazy { extractCustomerPostalCode() }

    /**
     * Kept so onDestroy can cancel the subscription to the shared stream, which would otherwise
     * keep calling into a destroyed activity.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets the navigation graph together with its start arguments
        getQuaternaryNavController().setGraph(
            2131755042,
            DpdPudoFragmentArgs(shippingMethodId!!, customerPostalCode).toBundle()
        )

        observeEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.cancelIfActive()
    }

    override fun onSupportNavigateUp(): Boolean = getQuaternaryNavController().navigateUp()

    private fun observeEvents() {
        disposable = ActionSubjects.subject.subscribe {
            // Only these two error types are handled; any other emission is ignored.
            when (it) {
                is ServiceUnavailableError -> showError(it)
                is NetworkError -> showRetryPrompt()
            }
        }
    }

    private fun showError(throwable: Throwable) {
        openServiceOfflineScreen(throwable)
    }

    private fun showRetryPrompt() {
        showSnackbarWithRetry {
            // Emits Unit to RetrySubjects so its subscribers are told to retry; this activity
            // repeats nothing itself.
            RetrySubjects.subject.onNext(
                Unit
            )
        }
    }

    private fun extractShippingMethodId(): String? {
        return intent?.extras?.getString("shippingMethodId")
    }

    private fun extractCustomerPostalCode(): String? {
        return intent.extras?.getString("ARG_CUSTOMER_POSTAL_CODE")
    }

    companion object Launcher {

        /**
         * The extra keys must match the ones read by extractShippingMethodId and
         * extractCustomerPostalCode. The result comes back to the fragment under the
         * REQUEST_SELECT_DPD_PUDO_ITEM request code.
         */
        fun launch(fragment: Fragment, shippingMethodId: String, customerPostalCode: String?) {
            val intent = Intent(fragment.requireContext(), DpdPudoActivity::class.java)
            intent.putExtra("shippingMethodId", shippingMethodId)
            intent.putExtra("ARG_CUSTOMER_POSTAL_CODE", customerPostalCode)

            fragment.startActivityForResult(intent, REQUEST_SELECT_DPD_PUDO_ITEM)
        }
    }
}
