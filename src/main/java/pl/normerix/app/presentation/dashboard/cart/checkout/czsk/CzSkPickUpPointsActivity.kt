/*
 * Opens the pick-up point screen for a shipping method and hosts its navigation graph on the
 * secondary nav controller. A fragment calls start(), which packs the shipping method id, type,
 * postal code and carrier name into intent extras. onCreate reads those extras through lazy
 * properties and passes them as the graph's start arguments. It then listens on the shared
 * actionSubject for errors until onDestroy disposes the subscription.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.czsk

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.checkout.pickup.CzSkPickUpPointsFragmentArgs
import app.network.interceptors.NetworkError
import app.network.interceptors.ServiceUnavailableError
import app.retry.actionSubject
import app.retry.retrySubject
import app.ui.extensions.cancelIfActive
import app.ui.extensions.getSecondaryNavController
import app.ui.extensions.openServiceOfflineScreen
import app.ui.extensions.showSnackbarWithRetry
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_CZSK_PICKUP_POINT

class CzSkPickUpPointsActivity : AppCompatActivity(R.layout.activity_czsk_pickup_points) {

    companion object{
        private const val SHIPPING_METHOD_ID_ARGS = "shippingMethodId"
        const val ARG_CUSTOMER_POSTAL_CODE = "ARG_CUSTOMER_POSTAL_CODE"

        /**
         * The fragment, not the activity, launches for result, so any result comes back to that
         * fragment's onActivityResult under REQUEST_SELECT_CZSK_PICKUP_POINT.
         */
        fun start(
            fragment: Fragment,
            shippingMethodId: String,
            shippingMethodType: ShippingMethodType,
            customerPostalCode: String?,
            carrierName:String?
        ) {
            val intent = Intent(fragment.requireContext(), CzSkPickUpPointsActivity::class.java).apply {
                putExtra(SHIPPING_METHOD_ID_ARGS, shippingMethodId)
                putExtra(ARG_CUSTOMER_POSTAL_CODE, customerPostalCode)
                // These two keys are string literals repeated in the lazy readers below, so
                // changing one side alone makes the read return null.
                putExtra("carrierName", carrierName)
                putExtra("shippingMethodType", shippingMethodType)
            }
            fragment.startActivityForResult(intent, REQUEST_SELECT_CZSK_PICKUP_POINT)
        }
    }

    /**
     * Lazy, so the extras are read on first access, which happens in onCreate when the graph
     * arguments are built.
     */
    private val shippingMethodId: String? by lazy {
        intent?.extras?.getString(SHIPPING_METHOD_ID_ARGS)
    }
    private val carrierName: String? by lazy {
        intent.extras?.getString("carrierName")
    }
    private val customerPostalCode: String? by lazy {
        intent.extras?.getString(ARG_CUSTOMER_POSTAL_CODE)
    }
    /**
     * Holds the actionSubject subscription made in subscribeToEvents and is disposed in onDestroy,
     * so the activity stops getting error events once destroyed.
     */
    private var disposable: Disposable? = null
    private val shippingMethodType: ShippingMethodType? by lazy {
        (intent.extras?.getSerializable("shippingMethodType") as? ShippingMethodType)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navController = getSecondaryNavController()

        // The !! on shippingMethodType and shippingMethodId throws if the activity was started
        // without those extras. A missing carrier name becomes an empty string, and the postal
        // code stays nullable.
        navController.setGraph(
            R.navigation.nav_czsk_pickup_points,
            CzSkPickUpPointsFragmentArgs(
                shippingMethodType!!,
                shippingMethodId!!,
                carrierName.orEmpty(),
                customerPostalCode
            ).toBundle()
        )

        subscribeToEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelIfActive(disposable)
    }

    /**
     * Up is handled by the secondary nav controller, so it steps back within the pick-up graph
     * before leaving the activity.
     */
    override fun onSupportNavigateUp(): Boolean = getSecondaryNavController().navigateUp()




    private fun showRetry() {
        // Tapping retry emits Unit on the shared retrySubject, and subscribers to it repeat their
        // request.
        this.showSnackbarWithRetry { retrySubject.onNext(Unit) }
    }

    private fun showServiceOfflineScreen(error: Throwable) {
        this.openServiceOfflineScreen(error)
    }

    private fun subscribeToEvents() {
        this.disposable = actionSubject.subscribe(::handleEventError)
    }

    /**
     * Any error other than these two is ignored, and the branch just yields Unit.
     */
    private fun handleEventError(throwable: Throwable) = when (throwable) {
        is ServiceUnavailableError -> showServiceOfflineScreen(throwable)
        is NetworkError -> showRetry()
        else -> Unit
    }
}
