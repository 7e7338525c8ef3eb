/*
 * Shows a signed-in user's regular coupons, or a guest view when the arguments mark the user as
 * not signed in. For signed-in users, view creation sets up the list and the permission-state
 * subscription, asks the view model to load, dispatches any deep link, and then renders each state
 * the view model emits. Each permission-state emission either triggers a notification permission
 * request on API 33 and above or, on older versions with notifications off, navigates away, and
 * then completes the holder. Voucher taps and deep links both open coupon details but differ in
 * back-stack clearing and title.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics2.ScreenTracker
import app.notifications2.NotificationPermissionViewModel
import app.notifications2.PermissionStateHolder
import app.recycler.VerticalSpacingItemDecoration
import app.ui.extensions.areNotificationsEnabled
import app.ui.extensions.consumeParcelableArgument
import app.ui.extensions.disableRefresh
import app.ui.extensions.navigate
import app.ui.extensions.createAuthFlowCallback
import app.ui.extensions.notificationPermissionLauncher
import app.ui.extensions.requestNotificationPermission
import app.ui.extensions.show
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import dashboard.coupons.CouponsAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.Voucher
import pl.normerix.app.databinding.FragmentCouponsRegularBinding
import pl.normerix.app.presentation.dashboard.zenvara.coupons.CouponNavigation
import pl.normerix.app.presentation.deeplink.VouchersDeepLink

class RegularCouponsFragment : Fragment(R.layout.fragment_coupons_regular) {

    private val binding by viewBinding(FragmentCouponsRegularBinding::bind)
    private val viewModel by viewModel<RegularCouponsViewModel>()
    private val screenTracker by inject<ScreenTracker>()
    private val couponsAdapter = CouponsAdapter(::onVoucherClicked)
    private val permissionStateHolder by inject<PermissionStateHolder>()
    /**
     * Holds the permission-state subscription created in setupCouponsList; it is cleared per view
     * so a recreated view starts with a fresh subscription.
     */
    private val disposables = CompositeDisposable()
    private val notificationPermissionViewModel by inject<NotificationPermissionViewModel>()
    /**
     * The three callbacks passed here are the only callers of refreshCoupons, openLoginScreen and
     * refreshCouponsFromList.
     */
    private var permissionRequester = notificationPermissionLauncher(::refreshCoupons, ::openLoginScreen, ::refreshCouponsFromList)

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the held subscriptions but keeps the container usable, which matters
        // because the fragment instance can create its view again.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments are treated as signed in
        val isSignedIn = arguments?.getParcelable<RegularCouponsFragmentNavArgs>(TAG_KEY)?.isSignedIn != false
        // The guest path returns early, so no list setup, loading, deep link handling or state
        // observation happens for guests.
        if (!isSignedIn) {
            showGuestState()
            return
        }
        setupCouponsList()
        viewModel.loadCoupons()
        // Runs after the list is set up and loading has started, so a voucher deep link navigates
        // on top of an already initialised screen.
        consumeParcelableArgument("deepLink", ::dispatchDeepLink)
        viewModel.observeState(viewLifecycleOwner).subscribe(::handleCouponsState)
    }

    /**
     * Returns null when a Voucher deep link carries no voucher, and Unit for the plain Vouchers
     * link, which does nothing on this screen.
     */
    private fun dispatchDeepLink(deepLink: VouchersDeepLink): Unit? =
        when (deepLink) {
            is VouchersDeepLink.Voucher -> deepLink.voucher?.let {
                openVoucher(
                    voucher = it,
                    clearStack = false,
                    title = null,
                )
            }
            VouchersDeepLink.Vouchers -> Unit
        }

    private fun handleCouponsState(state: RegularCouponsViewModel.State) {
        // The refresh indicator is on only while the state is Loading, so every other state turns
        // it off before its own branch runs.
        setRefreshing(state == RegularCouponsViewModel.State.Loading)
        when (state) {
            is RegularCouponsViewModel.State.Loaded -> {
                couponsAdapter.setItems(state.coupons)
            }
            is RegularCouponsViewModel.State.Empty -> {
                // Empty only reveals the empty view and leaves the adapter's items as they were.
                binding.emptyState.show()
            }

            is RegularCouponsViewModel.State.Error,
            is RegularCouponsViewModel.State.NoPermission,
            -> {
                // Error and NoPermission both wipe the list and show the empty view with a fixed
                // message, so they look the same to the user.
                couponsAdapter.setItems(emptyList())
                binding.emptyState.apply {
                    show()
                    binding.titleText.setText(R.string.res_0x7f130282_coupons_empty_html)
                }
            }

            RegularCouponsViewModel.State.Loading -> {
                // Handled above
            }
        }
    }

    private fun openVoucher(
        voucher: Voucher,
        clearStack: Boolean,
        title: String?,
    ) {
        navigate(
            CouponNavigation.toCouponDetails(voucher),
            title = title,
            clearStack = clearStack,
        )
    }

    private fun onVoucherClicked(voucher: Voucher) {
        // A tap clears the back stack and uses the voucher's button name as the title, whereas a
        // deep link keeps the stack and passes no title.
        openVoucher(
            voucher = voucher,
            clearStack = true,
            title = voucher.buttonName,
        )
    }

    private fun refreshCoupons() {
        notificationPermissionViewModel.updateAskAgain(false)
    }

    private fun openLoginScreen() {
        navigate(CouponNavigation.toCouponsList())
    }

    private fun refreshCouponsFromList() {
        notificationPermissionViewModel.updateAskAgain()
    }

    private fun showGuestState() {
        binding.guestState.setupGuestNavigation(createAuthFlowCallback())
        binding.guestState.show()
    }

    private fun setupCouponsList() {
        // Pull-to-refresh is disabled, so the swipe layout acts only as the loading indicator
        // driven by setRefreshing.
        binding.swipeRefresh.disableRefresh()
        binding.recyclerView.apply {
            adapter = couponsAdapter
            addItemDecoration(VerticalSpacingItemDecoration(context, R.dimen.grid_8))
        }
        val subscription = permissionStateHolder.observeState().subscribe { onSignedInChanged(it) }
        disposables += subscription
    }

    private fun onSignedInChanged(isSignedIn: Boolean) {
        // On API 33 and above, a runtime permission request is made through the launcher, and
        // openPermissionScreen is supplied as the fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission(permissionRequester) { openPermissionScreen() }
        }
        // Below API 33 there is no runtime request, so when notifications are switched off the
        // code navigates to the coupons list.
        if (!areNotificationsEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            navigate(CouponNavigation.toCouponsList())
        }
        // complete() is called on every emission, whichever branch ran above.
        permissionStateHolder.complete()
    }

    private fun openPermissionScreen() {
        navigate(CouponNavigation.toCouponsEmpty())
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = isRefreshing
    }

    companion object {
        private const val TAG_KEY = "RegularCouponsFragmentArgs"

        /**
         * The flag is wrapped in a private parcelable and stored under TAG_KEY, which is the key
         * onViewCreated reads to decide between the guest and signed-in paths.
         */
        fun newInstance(isSignedIn: Boolean): RegularCouponsFragment {
            return RegularCouponsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(TAG_KEY, RegularCouponsFragmentNavArgs(isSignedIn))
                }
            }
        }
    }

    @Parcelize
    private data class RegularCouponsFragmentNavArgs(val isSignedIn: Boolean) : Parcelable
}
