/*
 * Shows the user's notifications and switches the screen between loading, list, empty, no-consent,
 * no-permission and guest panels. On view creation the current notification permission goes to
 * NotificationsViewModel, then its state stream and the activity-scoped signed-in stream are
 * subscribed against the view lifecycle. A SignedIn emission hides the guest panel and asks the
 * view model to initialize with the session's country code. The guest panel's own controls start
 * the auth flow. The permission panel's button either requests the runtime permission or navigates
 * away, and the launcher's callbacks report the outcome back to both view models.
 */
package pl.normerix.app.presentation.dashboard.home.notifications

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics2.ScreenTracker
import app.favorites.SignedInViewModel
import app.favorites.SignedInViewModel.SignedInState
import app.notifications.NotificationsAdapter
import app.notifications2.NotificationPermissionViewModel
import app.ui.extensions.areNotificationsEnabled
import app.ui.extensions.createAuthFlowCallback
import app.ui.extensions.disableRefresh
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.hide
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.openSettings
import app.ui.extensions.notificationPermissionLauncher
import app.ui.extensions.setDividerDrawable
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.showSnackbar
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppNotification
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.databinding.FragmentNotificationsBinding
import pl.normerix.app.presentation.dashboard.home.notifications.NotificationsViewModel.NotificationsState
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState

class NotificationsFragment : Fragment(R.layout.fragment_notifications) {
    private val binding by viewBinding(FragmentNotificationsBinding::bind)

    private val viewModel by viewModel<NotificationsViewModel>()
    private val signedInViewModel by activityViewModel<SignedInViewModel>()
    private val notificationSettings by activityViewModel<NotificationPermissionViewModel>()
    private val screenTracker by inject<ScreenTracker>()
    private val deepLinkState by inject<DashboardDeepLinkState>()
    private val sessionConfig by inject<AppSessionConfig>()

    /**
     * Built with the fragment itself, so one adapter outlives view recreation. setupViews attaches
     * it to each new list, and row clicks are routed to dispatchNotification.
     */
    private val adapter =
        NotificationsAdapter(
            onNotificationClick = ::dispatchNotification,
        )

    /**
     * When permission is granted, the ask-again flag is cleared, the view model is told
     * notifications are on, and the permission panel is hidden right away. Permanent denial
     * navigates to the placeholder direction. Ask later calls updateAskAgain with its default
     * argument.
     */
    private val permissionLauncher =
        notificationPermissionLauncher(
            onGranted = {
                notificationSettings.updateAskAgain(false)
                viewModel.onPermissionChanged(true)
                binding.emptyStateOffline.hide()
            },
            onPermanentDisabled = {
                navigateWithTracking(
                    direction = NotificationsResources.createPlaceholder(),
                )
            },
            onAskLater = {
                notificationSettings.updateAskAgain()
            },
        )

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Reported before the state subscription below, so the view model already holds the
        // current permission when states start to arrive.
        viewModel.onPermissionChanged(areNotificationsEnabled())
        setupViews()
        viewModel.observeState(viewLifecycleOwner).subscribe(::handleNotificationsState)
        signedInViewModel.observeSignedInState(viewLifecycleOwner).subscribe(::handleSignedInState)
    }

    private fun handleNotificationsState(state: NotificationsState) {
        // Derived by equality, so every state other than LoadingState turns the spinner off. For
        // example, a Loaded state sets isRefreshing to false before the items are set.
        setLoading(state == NotificationsState.LoadingState)

        when (state) {
            is NotificationsState.SavedState -> {
                showEmptyState()
            }

            is NotificationsState.ConsentDisabledState -> {
                showNoConsentState()
            }

            is NotificationsState.Error -> {
                showApiError(
                    kind = state.kind,
                )
            }

            is NotificationsState.Loaded ->
                adapter.setItems(
                    data = state.notifications,
                )

            is NotificationsState.PermissionDisabledState -> {
                showNoPermissionState()
            }

            is NotificationsState.LoadingState -> return
        }
    }

    private fun handleSignedInState(state: SignedInState) {
        when (state) {
            // Each SignedIn emission runs hideGuestState, which calls initialize again with the
            // country code.
            SignedInState.SignedIn -> {
                hideGuestState()
            }

            SignedInState.SignedOut -> {
                // The guest panel is wired to the auth flow before it is shown, so it is never
                // visible without a working action.
                binding.emptyStateAlt.run {
                    setupGuestNavigation(
                        createAuthFlowCallback(),
                    )
                    show()
                }
            }
        }
    }

    private fun navigateToDeepLink() {
        openSettings(deepLinkState)
    }

    private fun hideGuestState() {
        binding.emptyStateAlt.hide()
        // Loading starts only after sign-in is confirmed. It uses the market defaults from the
        // injected session config.
        viewModel.initialize(sessionConfig.marketDefaults.countryCode)
    }

    private fun setupViews() {
        val refresh = binding.swipeRefresh
        showSnackbar(getString(R.string.N_documents_swipe_disabled))
        // The swipe layout is kept only as the loading indicator; setLoading drives its spinner
        // while pulling is turned off.
        refresh.disableRefresh()
        binding.notificationList.run {
            elevateAppBarOnScroll(binding.appBar.appBar)
            adapter = this@NotificationsFragment.adapter
            setDividerDrawable(R.drawable.divider_empty_space)
        }
        // On the no-consent panel, the button opens settings through the injected deep-link state.
        binding.emptyStateError.setButtonOnClickListener { navigateToDeepLink() }
        binding.emptyStateOffline.setButtonOnClickListener {
            // The runtime notification permission exists only from Android 13 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Before Android 13 no permission can be requested, so this path navigates
                // instead. It passes the button text as the source screen and keeps back-stack
                // info.
                navigateWithTracking(
                    direction = NotificationsResources.createPlaceholder(),
                    sourceScreen = binding.emptyStateOffline.buttonText,
                    addBackstackInfo = true,
                )
            }
        }
    }

    private fun showEmptyState() {
        binding.emptyState.show()
    }

    private fun setLoading(isLoading: Boolean) {
        // This is the only place the spinner is toggled, and it is called for every notifications
        // state.
        binding.swipeRefresh.isRefreshing = isLoading
    }

    private fun showNoConsentState() {
        binding.emptyStateError.show()
    }

    private fun showNoPermissionState() {
        binding.emptyStateOffline.show()
    }

    private fun dispatchNotification(notification: AppNotification) {
    }
}
