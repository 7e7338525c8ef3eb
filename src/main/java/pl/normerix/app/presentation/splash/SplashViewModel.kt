package pl.normerix.app.presentation.splash

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.account.AccountPrefs
import app.account.AppStorage
import events.EventRelay
import io.reactivex.rxjava3.core.Flowable

/**
 * What the splash plays: the intro with its banners until the person has chosen (tapped "continue as guest", or
 * signed up or in: the account keeps its credentials), else only the logo on the way to the home screen. The app's
 * own guest token, which it gets at every start, tells nothing of a choice.
 */
class SplashViewModel(private val accountManager: AccountPrefs, private val appStorage: AppStorage) : ViewModel() {

    enum class SplashState { Intro, Guest }

    private val state = EventRelay<SplashState>().apply {
        emit(if (appStorage.guestChosen || accountManager.isLoggedIn) SplashState.Guest else SplashState.Intro)
    }

    fun observeState(owner: LifecycleOwner): Flowable<SplashState> = state.observe(owner)

    /** "Continue as guest": later starts go on to home. */
    fun chooseGuest() {
        appStorage.guestChosen = true
    }
}
