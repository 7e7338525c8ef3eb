/*
 * Runs the startup work for the first screen. On construction it starts the ContextHolder and
 * subscribes to the version check, then publishes whether an update is required through an
 * EventRelay that each lifecycle owner observes. Site preferences load only when
 * sitePreferencesStream is called, and the result is published through a second relay. Errors from
 * either source are dropped, so observers then receive nothing. The version-check subscription is
 * kept in a CompositeDisposable that is disposed in onCleared.
 */
package app.startup

import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.context.ContextHolder
import app.account.SitePreferencesRepository
import app.version.AppVersionChecker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pl.normerix.app.data.entities.SitePreferences
import events.EventRelay

class AppStartupViewModel(
    checkAppUpdateRequiredUseCase: AppVersionChecker,
    clarityInitializer: ContextHolder,
    private val sitePreferencesStorage: SitePreferencesRepository
) : ViewModel() {

    private val updateRequiredUseCase = checkAppUpdateRequiredUseCase
    private val clarityInitializer = clarityInitializer

    private val updateRequiredSubject = EventRelay<Boolean>()
    fun observeUpdateRequired(lifecycleOwner: LifecycleOwner) =
        updateRequiredSubject.observe(lifecycleOwner)

    private val preferencesSubject = EventRelay<SitePreferences>()
    fun observePreferences(lifecycleOwner: LifecycleOwner) =
        preferencesSubject.observe(lifecycleOwner)

    private val disposables = CompositeDisposable()

    /**
     * This block comes after the relays and disposables because Kotlin runs initializers in
     * declaration order. If it came earlier, subscribeUpdateRequired would add to a disposables
     * field that is not yet set.
     */
    init {
        clarityInitializer.start()
        subscribeUpdateRequired()
    }

    private fun subscribeUpdateRequired() {
        disposables += updateRequiredUseCase
            .isAppVersionSupported()
            .subscribeBy(
                onError = this::onUpdateCheckError,
                // The check answers whether this version is still supported; an update is
                // required when it is not.
                onSuccess = { isSupported -> onUpdateRequired(!isSupported) }
            )
    }

    /**
     * The error is dropped, so no update-required event is sent.
     */
    private fun onUpdateCheckError(t: Throwable) = Unit

    private fun onUpdateRequired(isUpdateRequired: Boolean) =
        updateRequiredSubject.accept(isUpdateRequired)


    /**
     * The Disposable goes back to the caller instead of into disposables, so onCleared does not
     * cancel it and the caller has to dispose it.
     */
    fun sitePreferencesStream() =
        sitePreferencesStorage
            .preferences
            .subscribeBy(
                onError = this::onPreferencesError,
                onSuccess = this::onPreferencesLoaded
            )

    private fun onPreferencesError(t: Throwable) = Unit

    private fun onPreferencesLoaded(preferences: SitePreferences) =
        preferencesSubject.accept(preferences)

    /**
     * Disposing cancels a pending version check so that it cannot publish after the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
