/*
 * Hosts the checkout navigation graph in its own activity, which a fragment starts for a result
 * through start, passing the cart and tracking data as intent extras. onCreate reads those extras
 * back lazily and passes them as the graph's start arguments. It then subscribes to the shared
 * ActionSubjects stream for the activity's lifetime and disposes of it in onDestroy. Failures from
 * that stream become either the service-offline screen or a retry snackbar that feeds
 * RetrySubjects.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.network.interceptors.NetworkError
import app.network.interceptors.ServiceUnavailableError
import app.retry.ActionSubjects
import app.retry.RetrySubjects
import app.ui.extensions.cancelIfActive
import app.ui.extensions.getPrimaryNavController
import app.ui.extensions.openServiceOfflineScreen
import app.ui.extensions.showSnackbarWithRetry
import app.ui2.BaseActivity
import checkout.CheckoutFragmentArgs
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.tracking.CheckoutTrackingData

class CheckoutActivity : BaseActivity(R.layout.activity_checkout) {

    private var disposable: Disposable? = null
    /**
     * Read lazily from the launching intent; start always puts this extra, but the !! in onCreate
     * throws if the activity is launched some other way without it.
     */
    private val cartInfo: CartInfo? by lazy { intent?.extras?.getParcelable("cartInfo") }
    private val checkoutTrackingData: CheckoutTrackingData? by lazy { intent?.extras?.getParcelable("checkoutTrackingData") }

    companion object {

        fun start(
            fragment: Fragment,
            cartInfo: CartInfo,
            productTotalPrice: Double,
            trackingData: CheckoutTrackingData
        ) {
            val intent = Intent(fragment.requireContext(), CheckoutActivity::class.java)
            intent.putExtra("cartInfo", cartInfo)
            intent.putExtra("productTotalPrice", productTotalPrice)
            intent.putExtra("checkoutTrackingData", trackingData)
            // Because this is started through the fragment, the result for request code 1 goes to
            // that fragment's onActivityResult rather than to its activity's.
            fragment.startActivityForResult(intent, 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navController = getPrimaryNavController()
        navController.setGraph(
            R.navigation.nav_checkout,
            CheckoutFragmentArgs(cartInfo!!, checkoutTrackingData).toBundle()
        )
        observeActionSubjects()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.cancelIfActive()
    }

    override fun onSupportNavigateUp(): Boolean {
        return getPrimaryNavController().navigateUp()
    }

    // Reacts to failed actions: opens the offline screen or offers a retry
    private fun observeActionSubjects() {
        disposable = ActionSubjects.subject.subscribe { throwable ->
            if (throwable is ServiceUnavailableError) {
                openServiceOfflineScreen(throwable)
            } else if (throwable is NetworkError) {
                // Tapping retry only emits Unit on RetrySubjects; throwables of any other type get
                // no reaction at all.
                showSnackbarWithRetry { RetrySubjects.subject.onNext(Unit) }
            }
        }
    }
}
