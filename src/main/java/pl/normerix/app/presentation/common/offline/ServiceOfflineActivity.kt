/*
 * Full-screen notice for an offline service. Retry emits on the shared retrySubject and then
 * finishes. Back calls finishAffinity, which closes this activity and those below it with the same
 * affinity.
 */
package pl.normerix.app.presentation.common.offline

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.network.interceptors.ServiceUnavailableError
import kotlin.LazyThreadSafetyMode.NONE
import pl.normerix.app.R
import pl.normerix.app.databinding.ActivitySiteOfflineBinding
import app.retry.retrySubject

class ServiceOfflineActivity : AppCompatActivity(R.layout.activity_site_offline) {
    /**
     * NONE skips locking, as the binding is only touched from lifecycle and click callbacks on the
     * main thread.
     */
    private val binding by lazy(NONE) { ActivitySiteOfflineBinding.inflate(layoutInflater) }

    private fun onCloseClick(view: View) {
        retrySubject.onNext(Unit)
        finish()
    }

    override fun onBackPressed() {
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Only a ServiceUnavailableError extra swaps in the maintenance texts, and any other value
        // or no extra keeps the layout's defaults.
        when (intent.getSerializableExtra("SERVICE_OFFLINE_KIND")) {
            is ServiceUnavailableError -> {
                binding.offlineTitle.setText(getString(R.string.offline_error_maintenance))
                binding.offlineMessage.setText(getString(R.string.offline_error_please_try_later))
            }
        }
        binding.retryButton.setOnClickListener(::onCloseClick)
    }
}
