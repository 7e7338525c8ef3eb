package pl.normerix.app.presentation.splash

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.account.AccountPrefs
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.presentation.splash.SplashViewModel.SplashState

/** J03: the intro with its sign-up / guest choice plays only for someone never signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SplashViewModelTest {

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private val account = AccountPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE), Json)

    private fun shownState(): SplashState {
        val shown = mutableListOf<SplashState>()
        SplashViewModel(account).observeState(owner).subscribe { shown += it }
        shadowOf(Looper.getMainLooper()).idle()
        return shown.single()
    }

    @Test
    fun `first run shows the intro, a stored token (a guest's too) only the logo on the way home`() {
        assertEquals(SplashState.Intro, shownState())
        account.authToken = "guest-token"
        assertEquals(SplashState.Guest, shownState())
    }
}
