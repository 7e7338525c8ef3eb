/*
 * Builds the offline activity directly under a plain Application, so none of the app's own
 * start-up runs, with a ServiceUnavailableError as its SERVICE_OFFLINE_KIND extra. The test checks
 * the maintenance title, then that the retry button emits once on retrySubject and finishes the
 * activity.
 */
package pl.normerix.app.presentation.common

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.network.interceptors.ServiceUnavailableError
import app.retry.retrySubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.presentation.common.offline.ServiceOfflineActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServiceOfflineActivityTest {

    @Test
    fun `a maintenance outage says so, and retry asks the failed calls again and closes`() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ServiceOfflineActivity::class.java)
            .putExtra("SERVICE_OFFLINE_KIND", ServiceUnavailableError())
        val activity = Robolectric.buildActivity(ServiceOfflineActivity::class.java, intent).setup().get()
        assertEquals(activity.getString(R.string.offline_error_maintenance), activity.findViewById<TextView>(R.id.offlineTitle).text)

        // The test observer is subscribed before the click, so the emission caused by the retry
        // button is recorded.
        val retries = retrySubject.test()
        activity.findViewById<TextView>(R.id.retryButton).performClick()

        // Exactly one value is expected: a second emission from one click would fail here.
        retries.assertValueCount(1)
        // isFinishing is true only after the activity called finish during the click.
        assertTrue(activity.isFinishing)
    }
}
