/*
 * Hosts the parcel locker selection flow as a separate screen started for a result. `launch`
 * starts it from a fragment with a shipping method id and an optional postal code as extras.
 * `onCreate` turns those extras into the start arguments of the parcel locker navigation graph. It
 * then listens to a shared error stream for as long as the activity exists. Service-unavailable
 * errors open the offline screen, and network errors show a snackbar whose retry action publishes
 * onto the shared retry subject.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.extensions.cancelIfActive
import app.ui.extensions.getSeptenaryNavController
import app.ui.extensions.openServiceOfflineScreen
import app.ui.extensions.showSnackbarWithRetry
import app.network.interceptors.NetworkError
import app.network.interceptors.ServiceUnavailableError
import io.reactivex.rxjava3.disposables.Disposable
import app.checkout.parcellockers.ParcelLockersFragmentArgs
import pl.normerix.app.R
import app.retry.ActionSubjects
import app.retry.RetrySubjects
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_PARCEL_LOCKER

class ParcelLockersActivity : AppCompatActivity(R.layout.activity_parcel_lockers) {
    /**
     * Lazy, so the intent extras are read only on first use, which is inside `onCreate` once the
     * intent is set.
     */
    private val shippingMethodIdArg by lazy { readShippingMethodIdExtra() }
    private val postalCodeArg by lazy { readPostalCodeExtra() }
    private var mapSubscription: Disposable? = null

    private fun readShippingMethodIdExtra(): String? {
        return intent?.extras?.getString(ARG_SHIPPING_METHOD_ID)
    }

    private fun readPostalCodeExtra(): String? {
        return intent.extras?.getString(ARG_CUSTOMER_POSTAL_CODE)
    }

    companion object {
        private const val ARG_SHIPPING_METHOD_ID = "shippingMethodId"
        private const val ARG_CUSTOMER_POSTAL_CODE = "ARG_CUSTOMER_POSTAL_CODE"

        /**
         * The calling fragment receives the outcome under `REQUEST_SELECT_PARCEL_LOCKER`;
         * `postalCode` is stored as given, so the extra may hold null.
         */
        fun launch(
            fragment: Fragment,
            shippingMethodId: String,
            postalCode: String?,
        ) = fragment.startActivityForResult(
            Intent(fragment.requireContext(), ParcelLockersActivity::class.java).apply {
                putExtra(ARG_SHIPPING_METHOD_ID, shippingMethodId)
                putExtra(ARG_CUSTOMER_POSTAL_CODE, postalCode)
            },
            REQUEST_SELECT_PARCEL_LOCKER
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navController = getSeptenaryNavController()
        navController.setGraph(
            R.navigation.nav_parcel_lockers,
            ParcelLockersFragmentArgs(shippingMethodIdArg!!, postalCodeArg).toBundle()
        )
        // Subscribes after the graph is set, and the subscription is held in `mapSubscription`
        // until `onDestroy`.
        subscribeToErrors()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the error subscription so later errors no longer reach this destroyed activity.
        cancelIfActive(mapSubscription)
    }

    override fun onSupportNavigateUp(): Boolean {
        return getSeptenaryNavController().navigateUp()
    }

    private fun showRetryPrompt() {
        // The snackbar gets `notifyRetry` as its retry callback.
        showSnackbarWithRetry(::notifyRetry)
    }

    private fun notifyRetry() {
        RetrySubjects.subject.onNext(Unit)
    }

    private fun showError(error: Throwable) {
        openServiceOfflineScreen(error)
    }

    private fun subscribeToErrors() {
        // Only the two matched error types react; any other value emitted on the subject is
        // ignored by the `when`.
        mapSubscription = ActionSubjects.subject.subscribe { error ->
            when (error) {
                is ServiceUnavailableError -> showError(error)
                is NetworkError -> showRetryPrompt()
            }
        }
    }
}
