/*
 * Holds the app's design theme for the UI. It loads the stored theme once when created and
 * publishes it through currentTheme, and it saves user choices, publishing the outcome through
 * lastTheme. Observers subscribe per lifecycle owner, and all Rx subscriptions are collected and
 * disposed when the view model is cleared.
 */
package app.theme.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.theme2.DesignThemeLoader
import app.theme2.DesignThemeSaver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.AppDesignTheme
import events.EventRelay2

class AppThemeViewModel(
    private val getAppThemeUseCase: DesignThemeLoader,
    private val setAppThemeUseCase: DesignThemeSaver
) : ViewModel() {

    private val currentTheme = EventRelay2<AppDesignTheme>()
    private val lastTheme = EventRelay2<AppDesignTheme>()

    private val disposables = CompositeDisposable()

    init {
        // Loading starts in the constructor, so the first currentTheme value can arrive before any
        // observer subscribes.
        loadTheme()
    }

    private fun loadTheme() {
        disposables += getAppThemeUseCase.loadTheme()
            .subscribeBy(
                onError = { onLoadThemeError(it) },
                onSuccess = { onThemeLoaded(it) }
            )
    }

    // Falls back to the system theme when the stored one can't be loaded
    private fun onLoadThemeError(error: Throwable) {
        currentTheme.emit(AppDesignTheme.SYSTEM)
    }

    private fun onThemeLoaded(theme: AppDesignTheme) {
        currentTheme.emit(theme)
    }

    fun observeCurrentTheme(lifecycleOwner: LifecycleOwner) =
        currentTheme.observe(lifecycleOwner)

    fun observeLastTheme(lifecycleOwner: LifecycleOwner) =
        lastTheme.observe(lifecycleOwner)

    fun setTheme(newTheme: AppDesignTheme, oldTheme: AppDesignTheme) {
        // On success lastTheme gets the theme the saver returns; on failure it gets oldTheme
        // again.
        disposables += setAppThemeUseCase.saveTheme(newTheme)
            .subscribeBy(
                onError = { onSetThemeError(oldTheme, it) },
                onSuccess = { onThemeSet(it) }
            )
    }

    // Reports the previous theme again when saving the new one fails
    private fun onSetThemeError(oldTheme: AppDesignTheme, error: Throwable) {
        lastTheme.emit(oldTheme)
    }

    private fun onThemeSet(theme: AppDesignTheme) {
        lastTheme.emit(theme)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending load and save callbacks from emitting after the view model is
        // cleared.
        disposables.dispose()
    }
}
