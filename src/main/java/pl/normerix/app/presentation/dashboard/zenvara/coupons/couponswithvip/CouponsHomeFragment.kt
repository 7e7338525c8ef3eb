/*
 * Shows a two-tab pager of coupons and vouchers whose setup is rebuilt each time the
 * activity-scoped signed-in state emits. Each rebuild sets the toolbar, an optional VIP loyalty
 * badge, a notification-permission check and the tabs. The permission check subscribes to
 * PermissionStateHolder and, on each emission, either requests the permission (Android 13 and up)
 * or opens the coupons list when notifications are off on older versions. It then calls complete.
 * The disposables container is shared by setupScreen, which resets it before each new
 * subscription, and onDestroyView, which clears it.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip

import app.analytics2.ScreenTracker
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.extensions.areNotificationsEnabled
import app.ui.extensions.navigate
import app.ui.extensions.notificationPermissionLauncher
import app.ui.extensions.requestNotificationPermission
import app.ui.extensions.setupToolbarWithView
import app.ui.extensions.show
import app.ui.extensions.trackFragmentScreen
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import coupons.vip.CouponsHomeFragmentArgs
import app.notifications2.NotificationPermissionViewModel
import app.notifications2.PermissionStateHolder
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.databinding.FragmentCouponsHomeBinding
import pl.normerix.app.presentation.dashboard.zenvara.coupons.CouponNavigation
import spans.SpannableBuilder
import spans.TextStyles
import app.viewbinding.viewBinding
import app.favorites.SignedInViewModel as SignedInActivityViewModel

/**
 * The opt-in covers the class's use of Koin internal API.
 */
@OptIn(KoinInternalApi::class)
class CouponsHomeFragment : Fragment(R.layout.fragment_coupons_home) {
    private val binding: FragmentCouponsHomeBinding by viewBinding(FragmentCouponsHomeBinding::bind)
    private val signedInViewModel: SignedInActivityViewModel by activityViewModel()

    /**
     * Resolved from the fragment's Koin scope on first access; SYNCHRONIZED makes concurrent first
     * reads share one lookup.
     */
    private val sessionViewModel by lazy(SYNCHRONIZED) { getKoinScope().get<ScreenTracker>() }
    private val couponsViewModel by lazy(SYNCHRONIZED) { getKoinScope().get<PermissionStateHolder>() }

    /**
     * Holds only the PermissionStateHolder subscription made in setupScreen.
     */
    private val disposables = CompositeDisposable()
    private val args: CouponsHomeFragmentArgs by navArgs()

    private val couponsListViewModel by lazy(SYNCHRONIZED) {
        getKoinScope().get<NotificationPermissionViewModel>()
    }

    /**
     * Three callbacks, in order: the first sets the ask-again flag to false, the second navigates
     * to the coupons list, and the third calls updateAskAgain with its default argument.
     */
    private var permissionLauncher = notificationPermissionLauncher(
        {
            couponsListViewModel.updateAskAgain(false)
        },
        {
            navigate(CouponNavigation.toCouponsList())
        },
        {
            couponsListViewModel.updateAskAgain()
        },
    )

    override fun onDestroyView() {
        super.onDestroyView()

        // clear, unlike dispose, leaves the container usable, so a later view of the same fragment
        // can add subscriptions again.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen is tracked again, not only on first
        // creation.
        trackFragmentScreen(sessionViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle; each emission rebuilds the screen, so setupScreen may run
        // several times per view.
        signedInViewModel.observeSignedInState(viewLifecycleOwner)
            .subscribe(this::handleSignedInState)
    }

    private fun handleSignedInState(state: SignedInActivityViewModel.SignedInState) {
        when (state) {
            SignedInActivityViewModel.SignedInState.SignedOut -> {
                setupScreen(true)
            }

            SignedInActivityViewModel.SignedInState.SignedIn -> {
                setupScreen(false)
            }
        }
    }

    private fun showLoyaltyBadge(status: LoyaltyProgramStatus) {
        binding.appBar.toolbarBinding.loyaltyBadge.run {
            setupBadge(status)
            show()
        }
    }

    /**
     * isSignedOut reaches the pager adapter as isGuest; the method is written to be re-run,
     * resetting subscriptions and tab listeners first.
     */
    private fun setupScreen(isSignedOut: Boolean) {
        setupToolbarWithView(getString(R.string.couponsTabTitle), binding.appBar.toolbarBinding.toolbar, toolbarTitle2 = binding.appBar.toolbarBinding.titleView)
        val loyaltyProgramStatus = args.status
        // The badge is shown only for a non-null VIP status; otherwise it is left untouched.
        if (loyaltyProgramStatus?.isVip == true) {
            showLoyaltyBadge(loyaltyProgramStatus)
        }
        // Ask for the notification permission where the system requires it, otherwise check whether notifications are enabled
        disposables.clear()
        disposables.add(couponsViewModel.observeState().subscribe {
            // The two SDK checks are exclusive, so at most one branch runs per emission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestNotificationPermission(permissionLauncher) {
                    navigate(CouponNavigation.toCouponsEmpty())
                }
            }
            if (!areNotificationsEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                navigate(CouponNavigation.toCouponsList())
            }
            // Called after every emission, whichever branch ran.
            couponsViewModel.complete()
        })
        setupTabs(isSignedOut)
        // Open the vouchers tab directly
        if (args.isVouchersDeepLink) binding.viewPager.setCurrentItem(1, false)
    }

    private fun setupTabs(isSignedOut: Boolean) {
        val currentViewPager = binding.viewPager
        currentViewPager.show()
        // Swiping is off, so pages change only through tab taps or the setCurrentItem call above.
        binding.viewPager.isUserInputEnabled = false

        val tabLayout = binding.tabLayout
        // Without this, each rebuild would stack another selection listener and titles would be
        // rewritten several times per tap.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.show()

        // Two parts: the unselected coupons text in grey6, followed by the coupons text styled in
        // redDark1.
        val couponTitle = SpannableBuilder().append(
            getString(R.string.couponsTabCouponsUnselected),
            TextStyles.color(ContextCompat.getColor(requireContext(), R.color.grey6)),
        ).appendStyled(
            getString(R.string.couponsTabCoupons),
            TextStyles.color(ContextCompat.getColor(requireContext(), R.color.redDark1)),
        )

        val vouchersTitleDefault = SpannableBuilder().append(
            getString(R.string.couponsTabVouchersUnselected),
            TextStyles.color(ContextCompat.getColor(requireContext(), R.color.grey6)),
        )

        // The mediator below throws for any position other than 0 or 1, so this adapter must not
        // report more than two pages.
        val adapter = CouponsPagerAdapter(
            fragment = this,
            status = args.status,
            isGuest = isSignedOut,
        )
        binding.viewPager.adapter = adapter

        // Sets the initial labels: position 0 gets the styled couponTitle and position 1 the plain
        // unselected vouchers string.
        TabLayoutMediator(tabLayout, currentViewPager) { tab, position ->
            tab.text = when (position) {
                0 -> couponTitle
                1 -> getString(R.string.couponsTabVouchersUnselected)
                else -> throw IllegalArgumentException("Invalid position")
            }
        }.attach()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            // A tab losing selection reverts to its plain unselected string; position 0 is coupons
            // and any other position is vouchers.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.text = when (tab.position) {
                    0 -> getString(R.string.couponsTabCouponsUnselected)
                    else -> getString(R.string.couponsTabVouchersUnselected)
                }
            }

            // Position 0 gets couponTitle again and any other position gets the grey
            // vouchersTitleDefault span.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.text = when (tab.position) {
                    0 -> couponTitle
                    else -> vouchersTitleDefault
                }
            }
        })
    }
}
