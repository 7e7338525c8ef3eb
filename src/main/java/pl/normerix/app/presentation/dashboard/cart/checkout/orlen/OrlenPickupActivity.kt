/*
 * Hosts the navigation graph for choosing a pickup point and returns the choice to the fragment
 * that started it. Launcher.start puts the shipping method id and the optional postal code into
 * the intent. onCreate reads those values back lazily and passes them to the graph as start
 * arguments. While the activity lives, it listens on the shared actionSubject: a
 * service-unavailable error opens the offline screen, and a network error shows a snackbar whose
 * action pushes Unit into retrySubject. onDestroy releases that listener.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.orlen

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.network.interceptors.NetworkError
import app.network.interceptors.ServiceUnavailableError
import app.pickup.OrlenPickupFragmentArgs
import app.retry.actionSubject
import app.retry.retrySubject
import app.ui.extensions.cancelIfActive
import app.ui.extensions.findNavController
import app.ui.extensions.openServiceOfflineScreen
import app.ui.extensions.showSnackbarWithRetry
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.R

class OrlenPickupActivity : AppCompatActivity(2131492898) {

    private var disposable: Disposable? = null
    /**
     * Lazy, so the intent is read only after the activity exists; the keys must match those
     * written in start.
     */
    private val shippingMethodId: String? by lazy { intent?.extras?.getString("shippingMethodId") }
    private val customerPostalCode: String? by lazy { intent.extras?.getString("ARG_CUSTOMER_POSTAL_CODE") }

    private fun onRetry() {
        showSnackbarWithRetry {
            retrySubject.onNext(Unit)
        }
    }

    private fun showError(error: Throwable) {
        openServiceOfflineScreen(error)
    }

    private fun subscribeToEvents() {
        disposable = actionSubject.subscribe {
            // The when has no else branch, so any other action type is ignored.
            when (it) {
                is ServiceUnavailableError -> showError(it)
                is NetworkError -> onRetry()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navController = findNavController(R.id.nav_host_fragment)
        navController.setGraph(
            2131755045,
            OrlenPickupFragmentArgs(
                shippingMethodId!!,
                customerPostalCode
            ).toBundle()
        )

        subscribeToEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the shared actionSubject would keep a reference to the destroyed activity.
        disposable.cancelIfActive()
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.nav_host_fragment).navigateUp()
    }

    companion object Launcher {
        /**
         * Also used by the details sheet as the result code, so after a pick the caller receives
         * resultCode 8 for requestCode 8.
         */
        const val requestCode = 8

        fun start(fragment: Fragment, shippingMethodId: String, customerPostalCode: String?) {
            val intent = Intent(fragment.requireContext(), OrlenPickupActivity::class.java).apply {
                putExtra("shippingMethodId", shippingMethodId)
                putExtra("ARG_CUSTOMER_POSTAL_CODE", customerPostalCode)
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
