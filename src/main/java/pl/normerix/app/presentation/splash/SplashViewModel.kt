package pl.normerix.app.presentation.splash

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.account.AccountPrefs
import events.EventRelay
import io.reactivex.rxjava3.core.Flowable

/**
 * What the splash plays: the intro with its banners for someone who has never been signed in
 * (no token stored, not even a guest's), else only the logo on the way to the home screen.
 */
class SplashViewModel(private val accountManager: AccountPrefs) : ViewModel() {

    enum class SplashState { Intro, Guest }

    private val state = EventRelay<SplashState>().apply {
        emit(if (accountManager.authToken == null) SplashState.Intro else SplashState.Guest)
    }

    fun observeState(owner: LifecycleOwner): Flowable<SplashState> = state.observe(owner)
}
