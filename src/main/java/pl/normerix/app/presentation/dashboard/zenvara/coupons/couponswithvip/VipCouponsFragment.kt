/*
 * Shows a loyalty program's VIP coupons screen in one of three states chosen from the arguments
 * that create packs: a guest prompt, a non-VIP upsell whose button opens status details, or the
 * coupon list. Only in the VIP case does onViewCreated ask the view model to load coupons and wire
 * up the list. In every case, each state the view model emits goes through handleCouponsState,
 * which fills the adapter or the shared error layout. Setting up the list also subscribes to the
 * notification permission state holder, which requests the permission or routes to the coupons
 * list and then marks the state complete.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip

import app.analytics2.ScreenTracker
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat as ContextResources
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.ui.extensions.areNotificationsEnabled
import app.ui.extensions.createAuthFlowCallback
import app.ui.extensions.disableRefresh
import app.ui.extensions.hide
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.notificationPermissionLauncher
import app.ui.extensions.requestNotificationPermission
import app.ui.extensions.show
import app.ui.extensions.trackFragmentScreen
import kotlinx.parcelize.Parcelize
import app.notifications2.NotificationPermissionViewModel
import app.notifications2.PermissionStateHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.LoyaltyVipCoupon
import pl.normerix.app.databinding.FragmentCouponsVipBinding
import pl.normerix.app.presentation.dashboard.zenvara.coupons.CouponNavigation
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.VipNavigationPaths
import io.reactivex.rxjava3.kotlin.plusAssign
import app.recycler.VerticalSpacingItemDecoration
import spans.SpannableBuilder
import spans.TextStyles
import app.viewbinding.viewBinding

class VipCouponsFragment : Fragment(R.layout.fragment_coupons_vip) {

    /**
     * Filled from the fragment arguments in onViewCreated. It stays null when no arguments were
     * given, and then the non-VIP action button does nothing.
     */
    private var navArgs: VipCouponsFragmentNavArgs? = null

    private val binding by viewBinding(FragmentCouponsVipBinding::bind)

    private val viewModel: VipCouponsViewModel by viewModel()

    /**
     * Created with the fragment, so the same adapter instance survives view recreation; tapping an
     * item opens that coupon's details.
     */
    private val couponsAdapter = VipCouponsAdapter(
        onItemClick = { navToVipCouponDetails(coupon = it) }
    )

    private val notificationPermissionViewModel: NotificationPermissionViewModel by inject()

    private val permissionStateHolder: PermissionStateHolder by inject()

    /**
     * Created when the fragment is constructed; the three callbacks in order turn off asking
     * again, go to the coupons list, or update the ask-again flag with its default argument.
     */
    private var permissionLauncher = notificationPermissionLauncher(
        { disableAskAgain() },
        { navToCouponsList() },
        { refreshCoupons() }
    )

    private val disposables = CompositeDisposable()

    private val screenTracker: ScreenTracker by inject()

    @Suppress("CyclomaticComplexMethod")
    private fun handleCouponsState(couponsState: VipCouponsViewModel.CouponsState) {
        // setLoading hides the error layout on every state before the branch runs, so Empty and
        // Error must show it again afterwards, while Loaded and ClientError leave it hidden; the
        // spinner is on only for Loading.
        setLoading(isLoading = couponsState == VipCouponsViewModel.CouponsState.Loading)
        when (couponsState) {
            VipCouponsViewModel.CouponsState.Loading -> {
            }

            is VipCouponsViewModel.CouponsState.Empty -> {
                // Clears items from an earlier Loaded state so they don't stay visible under the
                // empty message.
                couponsAdapter.setItems(emptyList())
                showEmptyState()
            }
            is VipCouponsViewModel.CouponsState.Loaded -> {
                couponsAdapter.setItems(couponsState.coupons)
            }
            is VipCouponsViewModel.CouponsState.Error -> showErrorState()
            is VipCouponsViewModel.CouponsState.ClientError -> {
                couponsAdapter.setItems(emptyList())
                // Unlike Error, this shows the empty-state container rather than the error layout
                // and offers no retry.
                binding.emptyStateContainer.show()
            }
        }
    }

    private fun navToStatusDetails(status: LoyaltyProgramStatus, action: String) {
        // The sheet path is built from the current status, and the button text is sent along as
        // the tracking content group.
        val args = VipNavigationPaths.howToGetVipSheetPath(status = status)

        navigateWithTracking(
            args,
            contentGroup = listOf(action),
            addBackstackInfo = true
        )
    }

    private fun navToVipCouponDetails(coupon: LoyaltyVipCoupon) {
        val arguments = CouponsNavigation.toVipCouponDetails(coupon)
        navigateWithTracking(arguments, addBackstackInfo = true)
    }

    private fun disableAskAgain() = notificationPermissionViewModel.updateAskAgain(askAgain = false)

    private fun navToCouponsList() {
        val arguments = CouponNavigation.toCouponsList()
        navigateWithTracking(arguments)
    }

    private fun refreshCoupons() = notificationPermissionViewModel.updateAskAgain()

    /**
     * No button here, since an empty result has nothing to retry.
     */
    private fun showEmptyState() = with(binding.errorLayout) {
        setIcon(icon = R.drawable.illustration_couple_sofa)
        setTitle(text = getString(R.string.coupons_vip_empty_title))
        setDescription(text = getString(R.string.coupons_vip_empty_description))
        hideButton()
        show()
    }

    private fun showErrorState() = with(binding.errorLayout) {
        setIcon(icon = R.drawable.illustration_couple_sofa)
        setTitle(text = getString(R.string.coupons_vip_error_title))
        setDescription(text = getString(R.string.coupons_vip_error_description))
        // Retry reruns loadCoupons; the resulting states arrive through the subscription made in
        // onViewCreated.
        setButton(
            text = getString(R.string.base_button_try_again),
            onClick = { retryLoad() }
        )
        show()
    }

    private fun retryLoad() = viewModel.loadCoupons()

    private fun showGuestState() {
        with(binding) {
            guestState.setupGuestNavigation(createAuthFlowCallback())
            guestState.show()
        }
    }

    private fun showNonVipState() {
        with(binding) {
            iconImage.setImageDrawable(
                ContextResources.getDrawable(requireContext(), R.drawable.illustration_couple_sofa)
            )
            subtitleText.text = getString(R.string.coupons_non_vip_how_coupons_work)
            // The title is a plain prefix followed by a highlighted part in dark green and bold.
            titleText.text = SpannableBuilder()
                .append(getString(R.string.coupons_non_vip_become_vip_prefix))
                .appendStyled(
                    getString(R.string.coupons_non_vip_become_vip_highlight),
                    TextStyles.color(
                        ContextResources.getColor(requireContext(), R.color.color_darkgreen2)
                    ),
                    TextStyles.bold()
                )
            actionButton.text = getString(R.string.coupons_non_vip_learn_more)
            actionButton.setOnClickListener {
                // Uses the status from the arguments; if navArgs or its status is null the click
                // is ignored.
                navArgs?.status?.let { navToStatusDetails(status = it, action = actionButton.text.toString()) }
            }
            emptyStateContainer.show()
        }
    }

    private fun setupCouponsList() = with(binding) {
        // Pull-to-refresh is turned off; swipeRefresh only serves as the loading indicator driven
        // by setLoading.
        swipeRefresh.disableRefresh()
        recyclerView.adapter = couponsAdapter
        recyclerView.addItemDecoration(
            VerticalSpacingItemDecoration(
                context = recyclerView.context,
                spacingResId = R.dimen.dim_16dp
            )
        )

        // Runs once per emitted state. On API 33 and above it requests the runtime permission,
        // where a rationale case leads to the coupons-empty screen.
        disposables += permissionStateHolder
            .observeState()
            .subscribe {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestNotificationPermission(
                        requestPermissionLauncher = permissionLauncher,
                        onShowRationale = ::navToPermissionRationale
                    )
                }

                // Below API 33 there is no runtime permission to ask for, so it only navigates
                // when notifications are switched off.
                if (!areNotificationsEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    navigateWithTracking(CouponNavigation.toCouponsList())
                }

                // Marks the state complete after either branch, including when neither branch
                // acted.
                permissionStateHolder.complete()
            }
    }

    private fun navToPermissionRationale() {
        val arguments = CouponNavigation.toCouponsEmpty()
        navigateWithTracking(arguments)
    }

    private fun setLoading(isLoading: Boolean) {
        binding.swipeRefresh.isRefreshing = isLoading
        binding.errorLayout.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the composite usable, so a recreated view can add a new
        // permission subscription.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments navArgs stays null, which makes both isSignedIn and status null below.
        navArgs = arguments?.getParcelable(FRAGMENT_ARG)
        val isSignedIn: Boolean? = navArgs?.isSignedIn
        val status = navArgs?.status

        // Only an explicit false gives the guest state. For example, isSignedIn true with a VIP
        // status loads coupons, while true with a null or non-VIP status, or missing arguments,
        // falls to the non-VIP state.
        if (isSignedIn != null && !isSignedIn) {
            showGuestState()
        } else if (status != null && status.isVip) {
            viewModel.loadCoupons()
            setupCouponsList()
        } else {
            showNonVipState()
        }

        // Subscribed in every branch and tied to viewLifecycleOwner, so guest and non-VIP screens
        // also render any emitted state.
        viewModel
            .observeState(viewLifecycleOwner)
            .subscribe { handleCouponsState(couponsState = it) }
    }

    /**
     * Stored as one Parcelable under FRAGMENT_ARG; status may be null, while isSignedIn always has
     * a value once arguments exist.
     */
    @Parcelize
    private data class VipCouponsFragmentNavArgs(
        val status: LoyaltyProgramStatus?,
        val isSignedIn: Boolean
    ) : Parcelable

    companion object {

        private const val FRAGMENT_ARG = "VipCouponsFragmentArgs"

        fun create(status: LoyaltyProgramStatus?, isSignedIn: Boolean): VipCouponsFragment =
            VipCouponsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(FRAGMENT_ARG, VipCouponsFragmentNavArgs(status, isSignedIn))
                }
            }
    }
}
