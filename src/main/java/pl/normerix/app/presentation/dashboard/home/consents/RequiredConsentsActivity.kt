/*
 * Hosts the required-consents navigation graph for a customer passed in the launch intent. Back
 * finishes the activity's affinity stack, and while the activity lives it listens to global action
 * events. These either open the service-offline screen or offer a retry snackbar. start writes the
 * customer under the same key the lazy property reads.
 */
package pl.normerix.app.presentation.dashboard.home.consents

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.network.interceptors.NetworkError
import app.network.interceptors.ServiceUnavailableError
import app.retry.ActionSubjects
import app.retry.RetrySubjects
import app.ui.extensions.cancelIfActive
import app.ui.extensions.getNonaryNavController
import app.ui.extensions.getPrimaryNavController
import app.ui.extensions.openServiceOfflineScreen
import app.ui.extensions.showSnackbarWithRetry
import consents.RequiredConsentsFragmentArgs
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.R
import pl.normerix.app.data.entities.Customer

class RequiredConsentsActivity : AppCompatActivity(R.layout.activity_main) {

    /**
     * Read lazily under the "customer" key set by start; it is null if the activity was launched
     * without that extra.
     */
    private val customer: Customer? by lazy {
        intent?.extras?.getParcelable<Customer>("customer")
    }

    private var subscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if no customer was supplied, so this activity must be opened through
        // start.
        getNonaryNavController().setGraph(R.navigation.graph_required_consents, RequiredConsentsFragmentArgs(customer!!).toBundle())

        subscribeToEvents()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // finishAffinity finishes this activity and the ones below it in the task that
                // share its affinity, rather than returning to the screen that started it.
                finishAffinity()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.cancelIfActive()
    }

    override fun onSupportNavigateUp(): Boolean {
        return getPrimaryNavController().navigateUp()
    }

    private fun subscribeToEvents() {
        // Other event types are ignored. The retry action for a NetworkError pushes Unit into
        // RetrySubjects.subject.
        subscription = ActionSubjects.subject.subscribe { event ->
            when (event) {
                is ServiceUnavailableError -> showError(event)
                is NetworkError -> showRetry()
            }
        }
    }

    private fun showError(event: Throwable) = openServiceOfflineScreen(event)

    private fun showRetry() = showSnackbarWithRetry { RetrySubjects.subject.onNext(Unit) }

    companion object {
        /**
         * Returns null without launching when the fragment is not attached to an activity.
         */
        fun start(fragment: Fragment, customer: Customer): Unit? =
            fragment.activity?.let {
                val intent = Intent(fragment.requireContext(), RequiredConsentsActivity::class.java)
                intent.putExtra("customer", customer)
                it.startActivity(intent)
            }
    }
}
