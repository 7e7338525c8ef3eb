/*
 * Shows a screen listing vouchers. CouponsViewModel states drive the swipe-refresh spinner,
 * recycler, empty layout and error layout. The activity-wide signed-in state either hides the
 * guest panel and loads vouchers for the session's market country code, or shows the guest panel
 * with an auth callback. A separate PermissionStateHolder stream handles notification permission:
 * a runtime request on Android 13+ or a navigation on older versions, then complete(). Deep links
 * from the fragment arguments are dispatched once the view exists, and the permission subscription
 * lives until onDestroyView.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons

import dashboard.coupons.CouponsAdapter
import app.analytics2.ScreenTracker
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.recycler.VerticalSpacingItemDecoration
import app.ui.extensions.areNotificationsEnabled
import app.ui.extensions.consumeParcelableArgument
import app.ui.extensions.createAuthFlowCallback
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.hide
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.notificationPermissionLauncher
import app.ui.extensions.requestNotificationPermission
import app.ui.extensions.setupRefresh
import app.ui.extensions.show
import app.ui.extensions.showMessage
import app.ui.extensions.trackFragmentScreen
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import app.notifications2.NotificationPermissionViewModel
import app.notifications2.PermissionStateHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Voucher
import pl.normerix.app.databinding.FragmentCouponsBinding
import app.favorites.SignedInViewModel as SignedInActivityViewModel
import pl.normerix.app.presentation.deeplink.VouchersDeepLink
import app.viewbinding.viewBinding

class CouponsFragment : Fragment(R.layout.fragment_coupons) {
    private val binding by viewBinding(FragmentCouponsBinding::bind)
    private val viewModelLazy = viewModel<CouponsViewModel>()
    private val signedInViewModelLazy = activityViewModel<SignedInActivityViewModel>()
    /**
     * Used only in onResume to report the screen.
     */
    private val vouchersRepositoryLazy = inject<ScreenTracker>()
    private val sessionConfigLazy = inject<AppSessionConfig>()
    /**
     * Built with the fragment. A tapped item opens its details with tracked = true and the
     * voucher's friendlyName as content group.
     */
    private val adapter =
        CouponsAdapter { voucher ->
            openVoucher(voucher, tracked = true, voucher.friendlyName)
        }
    /**
     * Its observeState results feed onPermissionResult, and complete() is called after each
     * result.
     */
    private val accountRepositoryLazy = inject<PermissionStateHolder>()
    private val disposables = CompositeDisposable()
    /**
     * Only updateAskAgain is called on it: with askAgain = false from reloadVouchers, and with no
     * argument from refreshVouchers.
     */
    private val voucherLoaderLazy = inject<NotificationPermissionViewModel>()

    /**
     * The three callbacks are passed in this order: reloadVouchers, navigateToLogin,
     * refreshVouchers. notificationPermissionLauncher decides which outcome invokes which.
     */
    private var permissionLauncher =
        notificationPermissionLauncher(
            { reloadVouchers() },
            ::navigateToLogin,
            ::refreshVouchers,
        )

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is reported again after returning from a details
        // screen.
        trackFragmentScreen(vouchersRepositoryLazy.value)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Views, adapter and the permission subscription are wired before the state streams below
        // start emitting.
        setupViews()
        // A VouchersDeepLink stored under "deepLink" goes to dispatchDeepLink.
        consumeParcelableArgument("deepLink", ::dispatchDeepLink)
        viewModelLazy.value.observeState(viewLifecycleOwner).subscribe(::handleCouponsState)
        signedInViewModelLazy.value.observeSignedInState(viewLifecycleOwner).subscribe(::handleSignedInState)
    }

    private fun dispatchDeepLink(deepLink: VouchersDeepLink) =
        when (deepLink) {
            is VouchersDeepLink.Voucher -> deepLink.voucher?.let { voucher -> openVoucher(voucher, tracked = false, friendlyName = null) }
            // This screen already is the list, so nothing happens.
            VouchersDeepLink.Vouchers -> Unit
        }

    private fun handleCouponsState(state: CouponsViewModel.CouponsState) {
        // The spinner shows only for Loading. Every other state stops it.
        binding.swipeRefresh.isRefreshing = state == CouponsViewModel.CouponsState.Loading
        // Empty clears items and shows the empty layout. Loaded hides it and shows the recycler.
        // Error uses the network form only for ApiErrorKind.NETWORK. Idle shows the non-network
        // error. Loading hides both the error layout and the recycler.
        when (state) {
            is CouponsViewModel.CouponsState.Empty -> {
                adapter.setItems(emptyList())
                binding.emptyState.show()
            }
            is CouponsViewModel.CouponsState.Loaded -> {
                binding.emptyState.hide()
                binding.recycler.show()
                adapter.setItems(state.coupons)
            }
            is CouponsViewModel.CouponsState.Error -> showError(state.kind is ApiErrorKind.NETWORK)
            is CouponsViewModel.CouponsState.Idle -> showError(networkError = false)
            is CouponsViewModel.CouponsState.Loading -> showContent()
        }
    }

    private fun handleSignedInState(state: SignedInActivityViewModel.SignedInState) {
        when (state) {
            // Each SignedIn emission hides the guest panel and starts a voucher load.
            SignedInActivityViewModel.SignedInState.SignedIn -> showGuestState()
            SignedInActivityViewModel.SignedInState.SignedOut -> {
                with(binding.guestState) {
                    // The auth callback is attached before the panel becomes visible.
                    setupGuestNavigation(createAuthFlowCallback())
                    show()
                }
            }
        }
    }

    private fun openVoucher(
        voucher: Voucher,
        tracked: Boolean,
        friendlyName: String?,
    ) {
        // listOfNotNull turns null into an empty group, and "Spring" into ["Spring"]. Backstack
        // info is added only for tracked opens.
        navigateWithTracking(
            CouponNavigation.toCouponDetails(voucher),
            contentGroup = listOfNotNull(friendlyName),
            addBackstackInfo = tracked,
        )
    }

    private fun showGuestState() {
        with(binding.guestState) {
            hide()
        }
        // The country code comes from the session's market defaults. refreshOnSwipe and retryLoad
        // use the same call.
        viewModelLazy.value.loadVouchers(sessionConfigLazy.value.marketDefaults.countryCode)
    }

    private fun reloadVouchers() {
        voucherLoaderLazy.value.updateAskAgain(askAgain = false)
    }

    private fun navigateToLogin() {
        navigateWithTracking(CouponNavigation.toCouponsList())
    }

    private fun refreshVouchers() {
        voucherLoaderLazy.value.updateAskAgain()
    }

    private fun setupViews() {
        showMessage(getString(R.string.coupons_header_title))
        binding.swipeRefresh.setupRefresh { refreshOnSwipe() }
        with(binding.recycler) {
            elevateAppBarOnScroll(binding.appBar.root)
            adapter = this@CouponsFragment.adapter
            addItemDecoration(VerticalSpacingItemDecoration(context, R.dimen.default_spacing))
        }
        // Added to disposables, so onDestroyView clears it.
        disposables += accountRepositoryLazy.value.observeState().subscribe { granted -> onPermissionResult(granted) }
    }

    private fun onPermissionResult(granted: Boolean) {
        // Android 13+ asks for the runtime permission; older versions open the settings screen when notifications are off
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requestNotificationPermission(permissionLauncher) { navigateToNotifications() }
        // On pre-13 devices with notifications disabled, this opens the coupons list destination.
        if (!areNotificationsEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) navigateToLogin()
        // Called whichever branch ran above.
        accountRepositoryLazy.value.complete()
    }

    private fun navigateToNotifications() {
        navigateWithTracking(CouponNavigation.toCouponsEmpty())
    }

    private fun refreshOnSwipe() {
        viewModelLazy.value.loadVouchers(sessionConfigLazy.value.marketDefaults.countryCode)
    }

    private fun showError(networkError: Boolean) {
        binding.recycler.hide()
        // Retry reloads with the session's country code.
        binding.errorStateLayout.setupErrorState(networkError) { retryLoad() }
    }

    private fun retryLoad() {
        viewModelLazy.value.loadVouchers(sessionConfigLazy.value.marketDefaults.countryCode)
    }

    private fun showContent() {
        binding.errorStateLayout.hide()
        binding.recycler.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the CompositeDisposable usable, so subscriptions
        // added when the view is recreated are not disposed immediately.
        disposables.clear()
    }
}
