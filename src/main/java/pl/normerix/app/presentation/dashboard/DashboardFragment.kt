/*
 * Hosts the bottom-navigation shell: it wires one navigation graph per tab into a child nav host,
 * hides the bar and toggles the keep-screen-on flag as destinations change, and keeps two tab
 * badges in sync with favorites and cart counts. View models are shared through the activity's
 * store, while services come from the Koin scope on first use. In onViewCreated each badge is
 * created before the stream that updates it is observed, and the cart refresh is triggered only
 * after its handler is subscribed. Navigation setup runs once per view, either in onViewCreated
 * or, after a state restore, in onViewStateRestored.
 */
package pl.normerix.app.presentation.dashboard

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import ui.animation.LottieCrossfadeController
import app.cart2.CartViewModel
import app.cart2.RefreshSignal
import handler.Lifecycle
import app.attrs.CrashlyticsConfig
import app.attrs.NavigationPaths
import dashboard.DashboardFragmentArgs
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope
import app.ui.extensions.applyCarouselOffset
import app.ui.extensions.clearKeepScreenOn
import app.ui.extensions.configureCarousel
import app.ui.extensions.getColorCompat
import app.ui.extensions.getDimensionPx
import app.ui.extensions.keepScreenOn
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.setVisible
import app.ui.extensions.setupWithNavigation
import app.di.ext.getScope
import app.loyalty.ZenvaRaStatusStore
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavDestination
import pl.normerix.app.R
import pl.normerix.app.data.entities.ZenvaRaStatusUpdate
import pl.normerix.app.databinding.FragmentDashboardBinding
import app.favorites.FavoritesViewModel
import app.session.AppSessionConfigProvider
import app.viewbinding.viewBinding
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class DashboardFragment : Fragment(R.layout.fragment_dashboard), Lifecycle {

    /**
     * Fragment-bound Koin scope that satisfies the Lifecycle contract; it lives and closes with
     * this fragment.
     */
    override val model: Scope by fragmentScope()

    private val binding by viewBinding(FragmentDashboardBinding::bind)

    // Shared with the hosting activity.
    private val favoritesViewModel: FavoritesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Using the activity's ViewModelStore makes this the same instance that the activity and
        // its other fragments resolve.
        val owner: ViewModelStoreOwner = requireActivity()
        // Falls back to the fragment's own creation extras when the activity is not a
        // ComponentActivity.
        val extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: defaultViewModelCreationExtras
        resolveViewModel(
            FavoritesViewModel::class,
            owner.viewModelStore,
            extras = extras,
            qualifier = null,
            scope = getScope(),
            parameters = null
        )
    }

    // Shared with the hosting activity.
    private val cartViewModel: CartViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = requireActivity()
        val extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: defaultViewModelCreationExtras
        resolveViewModel(
            CartViewModel::class,
            owner.viewModelStore,
            extras = extras,
            qualifier = null,
            scope = getScope(),
            parameters = null
        )
    }

    /**
     * Resolved from getScope() on first access only, and the SYNCHRONIZED mode makes that first
     * resolution happen once even if threads race.
     */
    private val refreshService: RefreshSignal by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(RefreshSignal::class, null, null)
    }
    private val zenvaRaStatusService: ZenvaRaStatusStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(ZenvaRaStatusStore::class, null, null)
    }
    private val animationController: LottieCrossfadeController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(LottieCrossfadeController::class, null, null)
    }
    private val configProvider: AppSessionConfigProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(AppSessionConfigProvider::class, null, null)
    }
    /**
     * One navigation graph per bottom tab, in the order handed to setupWithNavigation.
     */
    private val tabMenuIds = listOf(
        R.navigation.nav_home,
        R.navigation.nav_favorites,
        R.navigation.nav_category,
        R.navigation.nav_notifications,
        R.navigation.nav_menu
    )

    /**
     * Throws IllegalStateException on first read if the fragment was created without arguments.
     */
    private val args: DashboardFragmentArgs by NavArgsLazy(DashboardFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val bottomBarHiddenIds = listOf(
        R.id.singleHitViewProductsScreen,
        R.id.changePasswordFragment,
        R.id.trackOrdersFragment,
        R.id.loginFragment,
        R.id.myEmailDetailsContainerFragment,
        R.id.newEmailFragment,
        R.id.trackWithEmailScreen,
        R.id.favoritesPicksScreen,
        R.id.manageTrackingListFragment,
        R.id.contactHelpCenterFragment,
        R.id.findStoresFragment,
        R.id.emailVerificationFragment,
        R.id.changeEmailFragment,
        R.id.orderDetailsFragment,
        R.id.storeDetailsFragment,
        R.id.discoverScreen,
        R.id.settingsContainerFragment,
        R.id.myInformationFragment,
        R.id.finishRegistrationFragment,
        R.id.userReportsFragment,
        R.id.notificationManagingCenterFragment,
        R.id.faqHebeFamilyFragment,
        R.id.termsAndConditionsFragment,
        R.id.loyaltyManagementFragment,
        R.id.allProductsFragment,
        R.id.notificationPreferencesFragment,
        R.id.screenPreorderViewProducts,
        2131297625,
        2131297445
    )

    /**
     * welcomeFragment appears only here, so it keeps the screen on without hiding the bar; the
     * other entries are also in bottomBarHiddenIds.
     */
    private val fullscreenDestinationIds = listOf(
        R.id.welcomeFragment,
        R.id.changePasswordFragment,
        R.id.trackOrdersFragment,
        R.id.finishRegistrationFragment,
        R.id.loginFragment,
        R.id.emailVerificationFragment,
        R.id.changeEmailFragment
    )

    /**
     * The safe call makes this a no-op if the shop badge has not been created yet.
     */
    private fun handleCartItemsQuantityState(count: Int) {
        binding.bottomNavigation.getBadge(R.id.dashboardShopFragment)?.applyCarouselOffset(count)
    }

    /**
     * setupWithNavigation returns an observable of nav controllers, and each controller it emits
     * gets its own destination listener, scoped to the view lifecycle.
     */
    private fun setupBottomNavigation() {
        binding.bottomNavigation
            .setupWithNavigation(
                tabMenuIds,
                childFragmentManager,
                R.id.nav_host_fragment,
                requireActivity().intent
            )
            .observe(viewLifecycleOwner) { navController ->
                navController.addOnDestinationChangedListener { _, destination, _ ->
                    updateBottomBarVisibility(destination)
                    // Runs on every destination change, so leaving loginFragment for an unlisted
                    // screen clears the keep-on flag again.
                    toggleFullscreen(destination)
                }
            }
    }

    /** Hides the bottom navigation on the destinations listed in [bottomBarHiddenIds]. */
    private fun updateBottomBarVisibility(destination: NavDestination) {
        // Every destination not in the list shows the bar again, so returning from a hidden screen
        // restores it.
        binding.bottomNavigation.setVisible(
            visibleOrInvisible = destination.id !in bottomBarHiddenIds
        )
    }

    /**
     * Keeps the screen on for the destinations listed in [fullscreenDestinationIds] while
     * [CrashlyticsConfig.enabled] is set, otherwise clears it.
     */
    private fun toggleFullscreen(destination: NavDestination) {
        // Both conditions must hold; with the flag off, even listed destinations clear the
        // screen-on state.
        if (CrashlyticsConfig.enabled && destination.id in fullscreenDestinationIds) {
            keepScreenOn()
        } else {
            clearKeepScreenOn()
        }
    }

    private fun initFirstBadge() {
        // getOrCreateBadge reuses an existing badge on the shop item, so calling this again on a
        // recreated view only restyles it.
        binding.bottomNavigation.getOrCreateBadge(R.id.dashboardShopFragment).configureCarousel(
            gravity = Gravity.TOP or Gravity.END,
            offset = getDimensionPx(R.dimen.mtrl_badge_text_horizontal_edge_offset),
            badgeColor = getColorCompat(R.color.bottom_nav_badge_first_color),
            textColor = getColorCompat(R.color.bottom_nav_badge_text_color)
        )
    }

    private fun setSecondBadgeCount(count: Int) {
        // Requires initSecondBadge to have run on this view, because getBadge returns null when no
        // badge exists and the !! then throws.
        binding.bottomNavigation.getBadge(R.id.dashboardWishlistFragment)!!.applyCarouselOffset(count)
    }

    private fun initSecondBadge() {
        binding.bottomNavigation.getOrCreateBadge(R.id.dashboardWishlistFragment).configureCarousel(
            gravity = Gravity.TOP or Gravity.END,
            offset = getDimensionPx(R.dimen.mtrl_badge_text_horizontal_edge_offset),
            badgeColor = getColorCompat(R.color.bottom_nav_badge_first_color),
            textColor = getColorCompat(R.color.bottom_nav_badge_text_color)
        )
    }

    private fun handleFavoriteState(state: FavoritesViewModel.FavoritesState) {
        // For example, a SuccessState with 3 items sets the badge to 3, while empty, guest-empty
        // and error states set it to 0.
        when (state) {
            is FavoritesViewModel.FavoritesState.SuccessState -> setSecondBadgeCount(state.items.size)
            FavoritesViewModel.FavoritesState.EmptyGuestState,
            FavoritesViewModel.FavoritesState.EmptyState,
            is FavoritesViewModel.FavoritesState.ErrorState -> setSecondBadgeCount(0)

            else -> {} // ignore
        }
    }

    private fun handleZenvaRaStatusChangedEvent(update: ZenvaRaStatusUpdate) {
        // When loyalty management is disabled in the session config, the status update is dropped
        // and no navigation happens.
        if (configProvider.config.featureFlags.isLoyaltyManagementEnabled) {
            navigateWithTracking(NavigationPaths.pathToZenvaRaStatusChanged(update))
        }
    }

    /**
     * The Unit payload only marks that a refresh is due; the cart view model is re-subscribed each
     * time.
     */
    private fun handleRefreshCartEvent(event: Unit) {
        cartViewModel.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a fresh view, the intro animation plays and navigation is set up here; on restore,
        // both are skipped and onViewStateRestored does the setup.
        if (savedInstanceState == null) {
            animationController.playSequence(
                binding.firstAnimationView, binding.secondAnimationView
            )
            setupBottomNavigation()
        }

        // -1 means no tab was requested; any other id preselects that bottom item, e.g. a deep
        // link opening a given tab.
        if (args.bottomNavItemId != -1) {
            binding.bottomNavigation.selectedItemId = args.bottomNavItemId
        }

        // Must precede the favorites subscription, since handleFavoriteState ends in
        // setSecondBadgeCount, which needs the badge to exist.
        initSecondBadge()
        favoritesViewModel.observeState(viewLifecycleOwner)
            .subscribe { handleFavoriteState(it) }
        // Requests a fresh favorites load so the badge reflects current data rather than whatever
        // state is cached.
        favoritesViewModel.refresh()

        // Created before the quantity stream is observed so that the first count lands on a styled
        // badge.
        initFirstBadge()
        refreshService.observe(viewLifecycleOwner).subscribe { handleRefreshCartEvent(it) }
        cartViewModel.observeQuantity(viewLifecycleOwner).subscribe { handleCartItemsQuantityState(it) }
        zenvaRaStatusService.observeStatus(viewLifecycleOwner).subscribe { handleZenvaRaStatusChangedEvent(it) }

        // Fired after the refresh observer above is registered, so this view's handler can start
        // the cart subscription.
        refreshService.trigger()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only the restore path sets up navigation here, after the saved view state has been
        // applied, which keeps setup to once per view.
        if (savedInstanceState != null) {
            setupBottomNavigation()
        }
    }
}
