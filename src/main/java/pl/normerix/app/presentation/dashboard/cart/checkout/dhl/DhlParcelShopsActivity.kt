/*
 * Hosts the DHL parcel shop selection flow in its own activity, which Launcher.start opens for a
 * result. onCreate reads the shipping method id and optional postal code from the intent extras
 * and passes them as start arguments of the nav graph. It then subscribes to the shared
 * ActionSubjects stream. A ServiceUnavailableError opens the service offline screen, a
 * NetworkError shows a snackbar whose retry pushes Unit into RetrySubjects, and other events are
 * ignored. The subscription is cancelled in onDestroy.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.dhl

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.extensions.cancelIfActive
import app.ui.extensions.getTertiaryNavController
import app.ui.extensions.openServiceOfflineScreen
import app.ui.extensions.showSnackbarWithRetry
import app.network.interceptors.NetworkError
import app.network.interceptors.ServiceUnavailableError
import prilarex.DhlParcelShopsFragmentArgs
import pl.normerix.app.R
import app.retry.ActionSubjects
import app.retry.RetrySubjects
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_DHL_PARCEL_SHOP

class DhlParcelShopsActivity : AppCompatActivity(R.layout.activity_dhl_parcel_shops) {

    /**
     * NONE skips synchronisation, so this should only be read from one thread; here onCreate reads
     * it on the main thread.
     */
    private val shippingMethodIdLazy by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.getString("shippingMethodId") }
    private val shippingMethodId get() = shippingMethodIdLazy

    /**
     * Unlike the line above, intent is used without a null check; the postal code itself may be
     * null and is passed on as null.
     */
    private val postalCodeLazy by lazy(LazyThreadSafetyMode.NONE) { intent.extras?.getString("ARG_CUSTOMER_POSTAL_CODE") }
    private val postalCode get() = postalCodeLazy

    private var disposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // shippingMethodId!! throws NullPointerException if the activity was started without that
        // extra, which Launcher.start always puts in.
        getTertiaryNavController().setGraph(
            R.navigation.nav_dhl_parcel_shops,
            DhlParcelShopsFragmentArgs(shippingMethodId!!, postalCode).toBundle()
        )
        subscribeToEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.cancelIfActive()
    }

    override fun onSupportNavigateUp(): Boolean {
        return getTertiaryNavController().navigateUp()
    }

    private fun subscribeToEvents() {
        // Every event emitted on the shared subject while this activity lives reaches this
        // handler. ServiceUnavailableError is tested first, so if it were also a NetworkError it
        // would still open the offline screen.
        disposable = ActionSubjects.subject.subscribe {
            if (it is ServiceUnavailableError) {
                showError(it)
            } else if (it is NetworkError) {
                showErrorState()
            }
        }
    }

    private fun showError(error: Throwable) {
        openServiceOfflineScreen(error)
    }

    private fun showErrorState() {
        showSnackbarWithRetry { RetrySubjects.subject.onNext(Unit) }
    }

    companion object Launcher {
        /**
         * The extra keys here must match the ones the lazy properties above read. The result
         * reaches the fragment's onActivityResult under REQUEST_SELECT_DHL_PARCEL_SHOP.
         */
        fun start(fragment: Fragment, shippingMethodId: String, postalCode: String?) {
            Intent(fragment.requireContext(), DhlParcelShopsActivity::class.java)
                .putExtra("shippingMethodId", shippingMethodId)
                .putExtra("ARG_CUSTOMER_POSTAL_CODE", postalCode)
                .also {
                    // Request code for choosing a DHL parcel shop
                    fragment.startActivityForResult(
                        it,
                        REQUEST_SELECT_DHL_PARCEL_SHOP
                    )
                }
        }
    }
}
