/*
 * Hosts the app's main screen and coordinates its startup work: the splash screen, Play in-app
 * updates, review prompts, widget refresh, language changes and deep-link routing. Links arrive
 * from the launch intent, from new intents, from notification-open events in onResume and from
 * deepLinkManager. Plain URIs go through routeDeepLink and OneLink payloads through routeOneLink;
 * both end in deepLinkViewModel, whose state stream is applied to the dashboard in
 * onDeepLinkState. For updates, the activity registers itself as an install listener, shows a
 * restart snackbar once a download finishes, and asks again for an immediate update when the user
 * cancels it.
 */
package pl.normerix.app.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.appsflyer.DeepLinkManager
import app.consent.ConsentManager
import app.startup.AppStartupViewModel
import app.ui.extensions.cancelIfActive
import app.ui.extensions.finishIfLauncherRoot
import app.ui.extensions.getQuinaryNavController
import app.ui.extensions.handleDeepLinkState
import app.ui.extensions.openCart
import app.ui.extensions.setAppLanguage
import app.ui2.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.melvarel.sdk.SMManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.useinsider.insider.Insider
import country2.CountrySelectionRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppCountry
import pl.normerix.app.data.entities.SitePreferences
import pl.normerix.app.data.entities.oneLinkDeepLink.OneLinkDeepLink
import pl.normerix.app.data.entities.oneLinkDeepLink.toOneLinkDeepLink
import app.review.ReviewController
import app.review.ReviewPrompt
import pl.normerix.app.databinding.ActivityMainBinding
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.DeepLinkViewModel
import notifications.InsiderNotificationDispatcher
import tracking2.CampaignTracker
import ui.animation.LottieCrossfadeController
import app.widget.CardWidgetUpdater

/**
 * Implements InstallStateUpdatedListener so the update manager can report install progress through
 * onStateUpdate once requestAppUpdate has registered this activity.
 */
class MainActivity : BaseActivity(), InstallStateUpdatedListener {

    private val startupViewModel: AppStartupViewModel by viewModel()
    private val deepLinkViewModel: DeepLinkViewModel by viewModel()

    private val dashboardDeepLinkState: DashboardDeepLinkState by inject()
    private val campaignTracker: CampaignTracker by inject()
    private val reviewController: ReviewController by inject()
    private val inAppReviewManager: ReviewPrompt by inject()
    private val cardWidgetUpdater: CardWidgetUpdater by inject()
    private val appUpdateManager: AppUpdateManager by inject()
    private val insider: Insider by inject()
    private val consentManager: ConsentManager by inject()
    private val insiderNotificationDispatcher: InsiderNotificationDispatcher by inject()
    private val lottieCrossfadeController: LottieCrossfadeController by inject()
    private val countryProvider: CountrySelectionRelay by inject()
    private val deepLinkManager: DeepLinkManager by inject()

    // Update type requested last; an immediate update is retried when the user cancels it
    private var appUpdateType: Int = 0

    /**
     * Inflated on first access in onCreate; NONE skips locking because the binding is only read
     * from onCreate.
     */
    private val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Holds the country and deep-link-state subscriptions, which cancelIfActive releases in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must run before super.onCreate, and here it runs only on API 31 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        finishIfLauncherRoot()
        // A tapped push notification opens this activity (the SDK's notification activity): its message is shown here.
        SMManager.getInstance().checkAndDisplayMessage(intent, this)

        startupViewModel.observeUpdateRequired(this).subscribe(::handleAppUpdateRequiredEvent)
        reviewController.observe(this).subscribe(::handleAskForReviewEvent)
        // Launch-intent links are not routed in onCreate; routing waits until this controller
        // reports that a splash is required (see handleSplashEvent).
        lottieCrossfadeController.observeState(this).subscribe(::handleSplashEvent)
        cardWidgetUpdater.updateWidgets()
        observeCountry()
        // Every routing path ends in deepLinkViewModel, and its resulting state reaches the
        // dashboard only through this subscription.
        disposables += deepLinkViewModel.observeDeepLinkState(this)
            .subscribe { state -> onDeepLinkState(state) }
        startupViewModel.observePreferences(this).subscribe(::handleSitePreferencesEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterUpdateListener()
        cancelIfActive(disposables)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an update that finished downloading while the screen was hidden
        // still shows the restart snackbar.
        checkInstallStatus()
        insiderNotificationDispatcher.observe(this).subscribe(::handleInsiderNotification)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that routeDeepLink, which clears intent.data, clears the
        // new intent and not the old one.
        setIntent(intent)
        SMManager.getInstance().checkAndDisplayMessage(intent, this)
        val uri = intent.data
        // OneLink URIs are skipped here; they reach routing through the deepLinkManager
        // subscription below.
        if (uri != null && !isOneLinkUri(uri)) {
            // The extra defaults to false; when it is true, the URI also goes to campaignTracker
            // before routing.
            routeDeepLink(uri, intent.getBooleanExtra("isNotification", false))
        }

        deepLinkManager.observe(this).subscribe { state -> onLinkRoute(state) }
    }

    override fun onSupportNavigateUp(): Boolean =
        getQuinaryNavController().navigateUp()

    override fun onStateUpdate(state: InstallState) {
        // Only DOWNLOADED triggers the snackbar; every other install status is ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }
    }

    private fun handleAppUpdateRequiredEvent(required: Boolean) {
        // The chosen type is kept in appUpdateType: for example, required = true stores IMMEDIATE,
        // so a later cancel in onActivityResult retries the update.
        appUpdateType = if (required) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        requestAppUpdate(appUpdateType)
    }

    private fun handleSitePreferencesEvent(preferences: SitePreferences) {
        // A true flag does nothing here; in-app messages are only ever turned off, never back on.
        if (!preferences.isInsiderEnabled) {
            disableInsiderMessages()
        }
    }

    private fun handleAskForReviewEvent(event: Any) {
        inAppReviewManager.requestReview(this)
    }

    private fun handleSplashEvent(requiredSplash: Boolean) {
        if (requiredSplash) {
            handleLaunchIntent()
        }
    }

    private fun observeCountry() {
        disposables += countryProvider.observeCountry()
            .subscribeBy(
                onError = ::onCountryError,
                onNext = ::onCountryChanged
            )
    }

    private fun handleLaunchIntent() {
        // The OneLink check matches the one in onNewIntent, so those URIs are routed from the
        // parcelable extra or from deepLinkManager instead.
        intent?.data?.let { uri ->
            if (!isOneLinkUri(uri)) {
                routeDeepLink(uri, intent.getBooleanExtra("isNotification", false))
            }
        }
        // This extra is the one createIntent writes; it is null when the caller passed no link.
        intent.getParcelableExtra<OneLinkDeepLink>("ARG_ONELINK_DEEPLINK")?.also { link ->
            routeOneLink(link)
        }

        startupViewModel.sitePreferencesStream()
        // Deferred or resolved OneLink links reach onLinkRoute through this subscription whenever
        // deepLinkManager emits them.
        deepLinkManager.observe(this).subscribe { state -> onLinkRoute(state) }
    }

    /**
     * Any host that contains the substring matches; a null host gives false, so such URIs are
     * treated as plain deep links.
     */
    private fun isOneLinkUri(uri: Uri): Boolean =
        uri.host?.contains("onelink") == true

    private fun routeUri(uri: Uri) {
        campaignTracker.handleUri(uri)
    }

    private fun routeDeepLink(uri: Uri?, isNotification: Boolean) {
        // Campaign tracking happens only for notification-originated URIs; a null uri skips it.
        if (isNotification && uri != null) {
            routeUri(uri)
        }

        val routePath = uri?.path?.let { fullPath ->
            fullPath.removePrefix("")
        }

        // With a null uri both arguments are null, and deepLinkViewModel still receives the call.
        deepLinkViewModel.routeDeepLink(routePath, uri)
        // Clearing the data stops a later handleLaunchIntent call from routing the same URI a
        // second time.
        intent.data = null
    }

    private fun routeOneLink(link: OneLinkDeepLink) {
        deepLinkViewModel.routeOneLinkDeepLink(link)
        // The reset runs only after the link has been passed to deepLinkViewModel.
        deepLinkManager.reset()
    }

    private fun onDeepLinkState(state: DeepLinkViewModel.DeepLinkState) {
        handleDeepLinkState(dashboardDeepLinkState, state)
    }

    private fun onDeepLinkStateChanged(state: DeepLinkViewModel.DeepLinkState) {
        handleDeepLinkState(dashboardDeepLinkState, state)
    }

    private fun onLinkRoute(state: DeepLinkManager.DeepLinkState) {
        // Both link-carrying states are converted with toOneLinkDeepLink; if the conversion
        // returns null, the link is dropped without routing.
        when (state) {
            is DeepLinkManager.DeepLinkState.ExtendedDeferredDeepLink -> state.map.toOneLinkDeepLink()
                ?.also { routeOneLink(it) }

            is DeepLinkManager.DeepLinkState.Found -> state.deepLink.toOneLinkDeepLink()
                ?.also { routeOneLink(it) }

            DeepLinkManager.DeepLinkState.None -> Unit
        }
    }

    private fun checkInstallStatus() {
        // Any failure while querying update info is swallowed, so no snackbar appears in that
        // case.
        try {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                if (info.installStatus() == InstallStatus.DOWNLOADED) showUpdateSnackbar()
            }
        } catch (_: Exception) {
        }
    }

    private fun unregisterUpdateListener() {
        try {
            appUpdateManager.unregisterListener(this)
        } catch (_: Exception) {
        }
    }

    private fun requestAppUpdate(updateType: Int) {
        try {
            appUpdateManager.registerListener(this)
            // The flow starts only when an update is available and the requested type is allowed;
            // otherwise nothing is shown.
            appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(updateType)
                ) {
                    tryStartUpdateFlow(info, updateType)
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun tryStartUpdateFlow(info: AppUpdateInfo, requiredType: Int) {
        try {
            // Request code 10 is the value onActivityResult checks to detect a cancelled update.
            appUpdateManager.startUpdateFlowForResult(info, requiredType, this, 10)
        } catch (_: Exception) {
        }
    }

    /**
     * The snackbar stays until its action is tapped, and the action calls completeUpdate to
     * install the downloaded update.
     */
    private fun showUpdateSnackbar() =
        Snackbar.make(
            findViewById(android.R.id.content),
            R.string.in_app_update_check_snackbar_text,
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(R.string.in_app_update_check_snackbar_action) { appUpdateManager.completeUpdate() }
            .show()

    private fun disableInsiderMessages() {
        insider.disableInAppMessages()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result code of 420 opens the cart whatever the request code is.
        if (resultCode == 420) {
            openCart(dashboardDeepLinkState)
        }

        // Each cancel of an immediate update shows the toast and requests the flow again. For
        // example, requestCode 10 with RESULT_CANCELED while appUpdateType is IMMEDIATE reopens
        // the flow; a FLEXIBLE cancel is accepted.
        if (requestCode == 10 && resultCode == Activity.RESULT_CANCELED && appUpdateType == AppUpdateType.IMMEDIATE) {
            Toast.makeText(this, R.string.in_app_update_mandatory_toast, Toast.LENGTH_LONG).show()
            requestAppUpdate(AppUpdateType.IMMEDIATE)
        }
    }

    private fun handleInsiderNotification(notification: InsiderNotificationDispatcher.InsiderNotification) {
        // Other notification types are ignored; an opened notification is routed as a
        // non-notification link, so it skips campaign tracking, and is then cleared.
        if (notification is InsiderNotificationDispatcher.InsiderNotification.InsiderNotificationOpened) {
            routeDeepLink(notification.uri, false)
            insiderNotificationDispatcher.clear()
        }
    }

    private fun onCountryChanged(it: AppCountry) {
        setAppLanguage(it.languageTag)
    }

    /**
     * When the country stream fails, the app language stays as it is.
     */
    private fun onCountryError(it: Throwable) {
        // Silently handle error
    }

    companion object {

        /**
         * NEW_TASK together with CLEAR_TASK starts this activity in a fresh task. The uri becomes
         * the intent data and the link becomes the extra that handleLaunchIntent reads.
         */
        fun createIntent(
            context: Context,
            uri: Uri?,
            link: OneLinkDeepLink?
        ): Intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .setData(uri)
            .putExtra("ARG_ONELINK_DEEPLINK", link)
    }

}
