/*
 * Hosts the store shipping flow. It reads the cart, the shipping method id and an optional postal
 * code from its launch intent and gives them to the navigation graph as start arguments. While
 * alive, it listens to a shared error subject. Service-unavailable errors open the offline screen,
 * network errors show a snackbar whose retry pushes a value into a shared retry subject, and other
 * errors are ignored. Launcher.start writes the extras under the keys the read helpers expect.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.stores

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.checkout.shipping.StoresShippingFragmentArgs
import app.network.interceptors.NetworkError
import app.network.interceptors.ServiceUnavailableError
import app.retry.ActionSubjects
import app.retry.RetrySubjects
import app.ui.extensions.getDenaryNavController
import app.ui.extensions.openServiceOfflineScreen
import app.ui.extensions.showSnackbarWithRetry
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartInfo

class StoresShippingActivity : AppCompatActivity(R.layout.activity_stores_shipping) {
    /**
     * These lazy values read the intent only on first access, in onCreate. cartInfo and
     * shippingMethodId throw there if their extras are missing.
     */
    private val cartInfo by lazy { readCartInfo() }
    private val shippingMethodId by lazy { readShippingMethodId() }
    private val postalCode by lazy { readPostalCode() }

    /**
     * Holds the error subscription so onDestroy can dispose it; null when none is active.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDenaryNavController().setGraph(
            R.navigation.nav_store_shipping,
            StoresShippingFragmentArgs(
                cartInfo = cartInfo,
                shippingMethodId = shippingMethodId,
                customerPostalCode = postalCode
            ).toBundle()
        )
        subscribeToErrors()
    }

    override fun onSupportNavigateUp(): Boolean = getDenaryNavController().navigateUp()

    override fun onDestroy() {
        // Disposing here stops the shared subject from calling back into a destroyed activity.
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    private fun subscribeToErrors() {
        disposable = ActionSubjects.subject.subscribe(::handleActionError)
    }

    private fun handleActionError(throwable: Throwable) {
        // ServiceUnavailableError is checked first, so a throwable matching both types opens the
        // offline screen.
        when (throwable) {
            is ServiceUnavailableError -> showError(throwable)
            is NetworkError -> retry()
            else -> Unit
        }
    }

    private fun showError(throwable: Throwable) {
        openServiceOfflineScreen(throwable)
    }

    private fun retry() {
        showSnackbarWithRetry { emitRetry() }
    }

    private fun emitRetry() {
        // The retry goes into the shared RetrySubjects subject rather than this activity, so its
        // listeners decide what to run again.
        RetrySubjects.subject.onNext(Unit)
    }

    companion object Launcher {
        fun start(
            fragment: Fragment,
            cartInfo: CartInfo,
            shippingMethodId: String,
            postalCode: String?
        ) {
            val intent = Intent(fragment.requireContext(), StoresShippingActivity::class.java)
            intent.putExtra(ARG_CART_INFO, cartInfo)
            intent.putExtra(ARG_SHIPPING_METHOD_ID, shippingMethodId)
            intent.putExtra(ARG_CUSTOMER_POSTAL_CODE, postalCode)
            // The result is delivered to the calling fragment's onActivityResult with request code
            // 5.
            fragment.startActivityForResult(intent, requestCode)
        }
        private const val requestCode = 5
    }
}

private const val ARG_CART_INFO = "cartInfo"
private const val ARG_SHIPPING_METHOD_ID = "shippingMethodId"
/**
 * The launcher and readPostalCode must both use this constant, because its value follows a
 * different pattern from the other two keys.
 */
private const val ARG_CUSTOMER_POSTAL_CODE = "ARG_CUSTOMER_POSTAL_CODE"

/**
 * The !! turns a missing extra or a missing extras bundle into a NullPointerException on first
 * access.
 */
private fun StoresShippingActivity.readCartInfo(): CartInfo =
    (intent.extras?.getParcelable<CartInfo>(ARG_CART_INFO))!!

/**
 * The postal code is optional: a missing extra gives null, which is passed on as
 * customerPostalCode.
 */
private fun StoresShippingActivity.readPostalCode(): String? =
    intent.extras?.getString(ARG_CUSTOMER_POSTAL_CODE)

private fun StoresShippingActivity.readShippingMethodId(): String =
    (intent.extras?.getString(ARG_SHIPPING_METHOD_ID))!!
