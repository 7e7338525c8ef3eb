/*
 * Checks that TutorialViewModel emits a Show event for a tutorial place only the first time, using
 * the flow-state and flow-shown use cases over AppStorage. Changing the stored market makes the
 * same place show again.
 */
package app.favorites

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.account.AppStorage
import app.tutorial.TutorialFlowShownUseCase
import app.tutorial.TutorialFlowStateUseCase
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.TutorialPlace

/** A place's tutorial is shown the first time only, per market. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TutorialJobTest {
    /**
     * A LifecycleOwner fixed in RESUMED for observeEvents.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun aPlacesTutorialShowsOncePerMarket() {
        val storage = AppStorage(RuntimeEnvironment.getApplication().getSharedPreferences("app", 0), Json)
        val viewModel = TutorialViewModel(TutorialFlowStateUseCase(storage), TutorialFlowShownUseCase(storage))
        val shown = mutableListOf<TutorialPlace>()
        viewModel.observeEvents(owner).subscribe { shown += (it as TutorialViewModel.TutorialEvent.Show).flow.place }

        viewModel.showTutorial(TutorialPlace.PRODUCT, false)
        viewModel.showTutorial(TutorialPlace.PRODUCT, false)
        // Events reach the subscriber through the main looper, so the looper is idled before
        // checking. The second PRODUCT request adds nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(TutorialPlace.PRODUCT), shown)

        storage.market = "CZ"
        // Under market CZ, the PRODUCT tutorial counts as unseen and shows again.
        viewModel.showTutorial(TutorialPlace.PRODUCT, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(TutorialPlace.PRODUCT, TutorialPlace.PRODUCT), shown)
    }
}
