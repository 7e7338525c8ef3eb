package pl.normerix.app.presentation.splash

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.account.AccountPrefs
import app.account.AppStorage
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.presentation.splash.SplashViewModel.SplashState

/** The intro with its sign-up / guest choice plays until the person has chosen a guest's start or signed up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SplashViewModelTest {

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private val account = AccountPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE), Json)
    private val storage = AppStorage(RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE), Json)

    private fun shownState(): SplashState {
        val shown = mutableListOf<SplashState>()
        SplashViewModel(account, storage).observeState(owner).subscribe { shown += it }
        shadowOf(Looper.getMainLooper()).idle()
        return shown.single()
    }

    @Test
    fun `the app's own guest token still shows the intro, a guest's choice or a sign-up's credentials only the logo`() {
        account.authToken = "guest-token"
        assertEquals(SplashState.Intro, shownState())
        SplashViewModel(account, storage).chooseGuest()
        assertEquals(SplashState.Guest, shownState())
        storage.guestChosen = false
        account.email = "ewa@example.com"
        account.password = "Secret123!"
        assertEquals(SplashState.Guest, shownState())
    }
}
