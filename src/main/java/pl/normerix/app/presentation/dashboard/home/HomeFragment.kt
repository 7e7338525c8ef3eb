/*
 * Drives the dashboard home screen, which also serves as the search screen: one RecyclerView has
 * its adapter swapped according to the ShopStateViewModel screen state, between home sections,
 * search shortcuts and search results, with an empty-search view that shows a bestsellers
 * carousel. In onViewCreated, each view model's Rx stream is subscribed into one
 * CompositeDisposable, which onDestroyView clears. The search-text stream lives separately, from
 * onResume to onPause. Cart items and favorite marks are pushed into every product carousel. A
 * favorite click goes through a handler that the favorites state switches between toggling and
 * opening the guest sheet. Most clicks are reported to a tracker before navigating, usually with
 * the "Home page" content group.
 */
package pl.normerix.app.presentation.dashboard.home

import app.analytics.ProductAnalyticsTracker
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import ui.animation.LottieCrossfadeController
import app.bestsellers.BestsellersViewModel
import product.carousel.ProductCarouselAdapter
import app.cart2.CartViewModel
import dashboard.DashboardFragment
import app.ui.extensions.AutoScrollController
import app.ui.extensions.addBackPressedCallback
import app.ui.extensions.areNotificationsEnabled
import app.ui.extensions.resetSearch
import app.ui.extensions.createBackCallback
import app.ui.extensions.bindTouchListener
import app.ui.extensions.hideKeyboard
import app.ui.extensions.hide
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.navigate
import app.ui.extensions.navigateToWebView
import app.ui.extensions.openAuthFlow
import app.ui.extensions.openLoyaltyStatus
import app.ui.extensions.openProductDetails
import pl.normerix.app.data.entities.CartItem
import app.ui.extensions.openPromotion
import app.ui.extensions.openRecommendedProducts
import app.ui.extensions.openAuthFlowAction
import app.ui.extensions.addItemVisibleListener
import app.ui.extensions.observeResultForBackStack
import app.ui.extensions.openDeepLink
import app.ui.extensions.openUrl
import app.ui.extensions.openWebPage
import app.ui.extensions.notificationPermissionLauncher
import app.ui.extensions.requestNotificationPermission
import app.ui.extensions.cancelIfActive
import app.ui.extensions.setupRefresh
import app.ui.extensions.openProductPreview
import app.ui.extensions.showApiError
import app.ui.extensions.showError
import app.ui.extensions.openGuestSheet
import app.ui.extensions.openTutorial
import app.ui.extensions.show
import app.ui.extensions.setVisible
import app.ui.extensions.trackFragmentScreen
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.sentry.Sentry
import homepage.LoyaltyState
import orders.OrderRepository
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import app.notifications2.NotificationPermissionViewModel
import app.notifications2.PermissionStateHolder
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.Bestsellers
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.HomePageContent
import pl.normerix.app.data.entities.HomePageContentId
import pl.normerix.app.data.entities.InspirationItem
import pl.normerix.app.data.entities.MobilePaperItem
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.SearchProductsSection
import pl.normerix.app.data.entities.SearchSuggestionSection
import pl.normerix.app.data.entities.SeeMore
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.data.entities.TutorialPlace
import pl.normerix.app.data.entities.lbx.LBXActionType
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.quiz.MobileQuiz
import pl.normerix.app.data.entities.quiz.MobileScratch
import pl.normerix.app.data.entities.toSearchProductContent
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.data.entities.tracking.HomeTrackingData
import pl.normerix.app.databinding.FragmentHomeBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.getPromotionId
import pl.normerix.app.presentation.deeplink.isLoginDeepLink
import pl.normerix.app.presentation.deeplink.isRegisterDeepLink
import analytics.IntlRecommendationSlot
import analytics.PageType
import analytics.RecommendationPlacement
import app.analytics2.ScreenTracker
import app.search.adapter.SearchRecyclerAdapter
import app.search.adapter.SearchShortcutSectionsRecyclerAdapter
import app.home.sections.HomeSectionsAdapter
import session.AppSessionConfigProvider
import app.favorites.FavoritesViewModel
import app.favorites.ProductNotifyViewModel
import app.favorites.SearchViewModel2
import app.favorites.ProductSearchViewModel
import app.favorites.ShopStateViewModel
import app.favorites.SearchViewModel
import app.favorites.TutorialViewModel
import app.favorites.SignedInViewModel
import tracking.HomeTracker
import app.viewbinding.viewBinding
import pl.normerix.app.data.entities.SearchSuggestion

/**
 * Koin resolves fragment-scoped dependencies through the scope property required by
 * AndroidScopeComponent. The layout passed to DashboardFragment is the one whose generated
 * binding, FragmentHomeBinding, onCreateView inflates.
 */
class HomeFragment : DashboardFragment(R.layout.fragment_home), AndroidScopeComponent {

    override val scope: Scope by fragmentScope()
    /**
     * Only a fallback. onViewCreated takes it when onCreateView has not set binding, and every
     * other method reads binding, never this delegate.
     */
    private val autoBinding by viewBinding(FragmentHomeBinding::bind)
    private lateinit var binding: FragmentHomeBinding
    /**
     * Holds the search bar's text-change subscription, created in onResume and cancelled in
     * onPause. Text events are therefore handled only while the fragment is resumed, and onPause
     * relies on onResume having assigned it first.
     */
    private lateinit var disposable: Disposable

    /**
     * Handles favorite clicks on product tiles, depending on the current favorites state
     */
    private var favoriteClickHandler: ((ProductDetails, Int, PageType?, RecommendationPlacement?) -> Boolean)? = null

    /**
     * Scoped to this fragment, unlike the view models below: Koin's sharedViewModel takes those
     * from the activity, so their state is shared with other screens of the dashboard.
     */
    private val homeViewModel: DashboardHomeViewModel by viewModel()
    private val productSearchViewModel: ProductSearchViewModel by sharedViewModel()
    private val shopStateViewModel: ShopStateViewModel by sharedViewModel()
    private val recentSearchViewModel: SearchViewModel2 by sharedViewModel()
    private val suggestionsViewModel: SearchViewModel by sharedViewModel()
    private val favoritesViewModel: FavoritesViewModel by sharedViewModel()
    private val cartProductsViewModel: CartViewModel by sharedViewModel()
    private val addToCartViewModel: AddToCartViewModel by sharedViewModel()
    private val bestsellersViewModel: BestsellersViewModel by sharedViewModel()
    private val productNotifyViewModel: ProductNotifyViewModel by sharedViewModel()
    private val signedInViewModel: SignedInViewModel by sharedViewModel()
    private val notificationPermissionViewModel: NotificationPermissionViewModel by sharedViewModel()
    private val tutorialViewModel: TutorialViewModel by sharedViewModel()
    private val screenTracker: ScreenTracker by inject()
    private val homeTracker: HomeTracker by inject()
    /**
     * Despite its type, this is used here only for trackSearch calls, with a history flag and a
     * content group.
     */
    private val searchTracker: OrderRepository by inject()
    private val productTracker: ProductAnalyticsTracker by inject()
    private val lbxTracker: LBXTracker by inject()
    private val featuredProductsContentOptimizer: FeaturedProductsContentOptimizer by inject()
    private val dashboardDeepLinkState: DashboardDeepLinkState by inject()
    private val lottieCrossfadeController: LottieCrossfadeController by inject()
    private val permissionStateHolder: PermissionStateHolder by inject()
    private val appSessionConfigProvider: AppSessionConfigProvider by inject()

    /**
     * Lazy because it reads appSessionConfig and binds member callbacks, which is only valid once
     * the fragment exists. The first callback receives (position, details) while the favorite and
     * cart callbacks receive (details, position). Every action from this carousel is tagged
     * HOMEPAGE / HOMEPAGE_FOR_YOU, and tile clicks are reported under FEATURED_PRODUCTS.
     */
    private val immediateRecommendationsAdapter by lazy {
        ProductCarouselAdapter(
            { position, productDetails ->
                onRecommendedProductClicked(
                    position,
                    productDetails,
                    PageType.HOMEPAGE,
                    RecommendationPlacement.HOMEPAGE_FOR_YOU
                )
            },
            { productDetails, position ->
                onFavoriteClicked(
                    productDetails,
                    position,
                    PageType.HOMEPAGE,
                    RecommendationPlacement.HOMEPAGE_FOR_YOU
                )
            },
            { productDetails, position ->
                addToCart(productDetails, position, PageType.HOMEPAGE, RecommendationPlacement.HOMEPAGE_FOR_YOU)
            },
            ::onNotifyMeClicked,
            { trackProductClick(HomePageContentId.FEATURED_PRODUCTS, it) },
            featuredProductsContentOptimizer,
            appSessionConfig.featureFlags.areReviewsEnabled,
            ::openOmnibus,
            ::openOfferSource
        )
    }

    /**
     * Promotion carousel: tile clicks go to onPromotionProductClicked, and favorite and cart
     * actions carry null page type and placement, so no tab labels are sent for them.
     */
    private val productsPromotionAdapter by lazy {
        ProductCarouselAdapter(
            { position, productDetails -> onPromotionProductClicked(position, productDetails) },
            { productDetails, position -> onFavoriteClicked(productDetails, position, null, null) },
            { productDetails, position -> addToCart(productDetails, position, null, null) },
            ::onNotifyMeClicked,
            { trackProductClick(HomePageContentId.PRODUCTS_PROMOTION, it) },
            featuredProductsContentOptimizer,
            appSessionConfig.featureFlags.areReviewsEnabled,
            ::openOmnibus,
            ::openOfferSource
        )
    }

    /**
     * Same wiring as the featured carousel, but tagged HOMEPAGE_RECENTLY_VIEWED and reported under
     * RECENTLY_VIEWED.
     */
    private val recentProductsAdapter by lazy {
        ProductCarouselAdapter(
            { position, productDetails ->
                onRecommendedProductClicked(
                    position,
                    productDetails,
                    PageType.HOMEPAGE,
                    RecommendationPlacement.HOMEPAGE_RECENTLY_VIEWED
                )
            },
            { productDetails, position ->
                onFavoriteClicked(
                    productDetails,
                    position,
                    PageType.HOMEPAGE,
                    RecommendationPlacement.HOMEPAGE_RECENTLY_VIEWED
                )
            },
            { productDetails, position ->
                addToCart(
                    productDetails,
                    position,
                    PageType.HOMEPAGE,
                    RecommendationPlacement.HOMEPAGE_RECENTLY_VIEWED
                )
            },
            ::onNotifyMeClicked,
            { trackProductClick(HomePageContentId.RECENTLY_VIEWED, it) },
            featuredProductsContentOptimizer,
            appSessionConfig.featureFlags.areReviewsEnabled,
            ::openOmnibus,
            ::openOfferSource
        )
    }

    /**
     * Created eagerly and handed to the sections adapter as the banner rotator. setupViews
     * registers it as an observer of the view lifecycle, and onDestroyView unregisters it.
     */
    private val autoBulletImagePagerController = AutoScrollController()

    /**
     * Hosts the three carousels above as nested adapters and maps every home-section action to a
     * method of this fragment. A mobile banner click with a null URL is ignored.
     */
    private val homeSectionsAdapterDelegate by lazy {
        HomeSectionsAdapter(
            homePageBannersRotator = autoBulletImagePagerController,
            featuredProductsAdapter = immediateRecommendationsAdapter,
            productsPromotionAdapter = productsPromotionAdapter,
            recentProductsAdapter = recentProductsAdapter,
            categorySelectedAction = ::onCategoryClicked,
            showShopProductsAction = ::onSearchableClicked,
            openWebBrowserAppAction = ::onUrlClicked,
            openInspirationsWebView = ::onWebPageClicked,
            productSelectedAction = ::onProductClicked,
            addToCartAction = ::onAddToCartClicked,
            itemSelected = ::trackItemImpression,
            trackArticleClick = ::trackInspirationClick,
            seeMoreAction = ::onSeeMoreClicked,
            onOmnibusClick = ::openOmnibus,
            promoFlag = appSessionConfig.featureFlags.areReviewsEnabled,
            showMorePromotionsAction = ::onPromotionsSeeMoreClicked,
            showAllCategories = ::onCategoriesSeeMoreClicked,
            allBrandsSelectedAction = ::onListSeeMoreClicked,
            showAllRecentProductsAction = ::onTitledSeeMoreClicked,
            paperSelectedAction = ::openMobilePaper,
            quizSelectedAction = ::onQuizClicked,
            scratchSelectedAction = ::onScratchClicked,
            onSupplierClicked = ::openOfferSource,
            mobileBannerCarouselOnClick = { url -> url?.let(::onLinkClicked) }
        )
    }

    /**
     * Search result clicks are tracked with no page type or placement and the HOME_PAGE slot. They
     * are also logged as an LBX click by product id before the details screen opens.
     */
    private val searchRecyclerAdapter by lazy {
        SearchRecyclerAdapter(
            { productDetails, position ->
                productTracker.selectItemFromPlacement(
                    position,
                    productDetails,
                    null,
                    null,
                    listOf("Home page"),
                    IntlRecommendationSlot.HOME_PAGE
                )
                lbxTracker.logActionEvent(LBXActionType.CLICK, productDetails.id)
                openProductDetails(productDetails, null, null, arrayOf("Home page"))
            },
            ::openCategory,
            ::fillSearchQuery,
            ::openOmnibus
        )
    }

    /**
     * The four callbacks open a shortcut page, open a search shortcut, clear the history, and run
     * a category query through onSearchCategoryClicked.
     */
    private val shortcutsAdapter by lazy {
        SearchShortcutSectionsRecyclerAdapter(
            ::openShortcutPage,
            ::openSearchShortcut,
            ::clearSearchHistory,
            ::onSearchCategoryClicked
        )
    }

    /**
     * Shown inside the empty-search view. It passes null for the tile-click tracker, so bestseller
     * tiles report nothing through that hook; onBestsellerClicked does its own tracking.
     */
    private val bestsellersAdapter by lazy {
        ProductCarouselAdapter(
            ::onBestsellerClicked,
            { productDetails, position -> onFavoriteClicked(productDetails, position, null, null) },
            { productDetails, position -> addToCart(productDetails, position, null, null) },
            ::onNotifyMeClicked,
            null,
            featuredProductsContentOptimizer,
            appSessionConfig.featureFlags.areReviewsEnabled,
            ::openOmnibus,
            ::openOfferSource
        )
    }

    /**
     * Back closes the search. showSearchResults and showSearchShortcuts enable it, and showHome
     * disables it, so back on the plain home screen falls through to other handlers.
     */
    private val onBackPressedCallback = createBackCallback(::closeSearch)
    /**
     * Collects every view-lifecycle subscription. clear() in onDestroyView disposes them and keeps
     * the container usable for the next view, which dispose() would not.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built at construction with three callbacks, in the order the extension takes them: the first
     * resets the ask-again flag to false, the second opens the notifications-disabled screen, and
     * the third calls updateAskAgain with its default.
     */
    private val notificationPermissionLauncher = notificationPermissionLauncher(
        { notificationPermissionViewModel.updateAskAgain(false) },
        { navigate(HomePaths.actionToNotificationsDisabled()) },
        { notificationPermissionViewModel.updateAskAgain() }
    )

    /**
     * Home contents whose appearance on screen is reported to the view model
     */
    private val visibilityTrackedContentIds = listOf(
        HomePageContentId.MOBILE_QUIZ,
        HomePageContentId.MOBILE_SCRATCH,
        HomePageContentId.FEATURED_PRODUCTS,
        HomePageContentId.RECENTLY_VIEWED,
        HomePageContentId.INSPIRATIONS,
        HomePageContentId.SPECIAL_FEATURED_PRODUCTS_1,
        HomePageContentId.SPECIAL_FEATURED_PRODUCTS_2,
        HomePageContentId.SPECIAL_FEATURED_PRODUCTS_3
    )

    /**
     * Re-read from the provider on each access. The lazy adapters, however, capture the reviews
     * flag when first built, so a later config change does not reach them.
     */
    private val appSessionConfig: AppSessionConfig
        get() = appSessionConfigProvider.getConfig()

    /**
     * Bestseller taps report only selectItemFromPlacement, with the HOME_PAGE slot and no page
     * type or placement. They skip the trackRecommendedClick call that recommended carousels also
     * make.
     */
    private fun onBestsellerClicked(position: Int, details: ProductDetails) {
        productTracker.selectItemFromPlacement(
            position,
            details,
            null,
            null,
            listOf("Home page"),
            IntlRecommendationSlot.HOME_PAGE
        )
        openProductDetails(details, null, null, arrayOf("Home page"))
    }

    /**
     * The cart items go to every adapter that shows product tiles, including the bestsellers
     * shown on empty search.
     */
    private fun updateCartProducts(products: List<CartItem>) {
        recentProductsAdapter.setCartItems(products)
        immediateRecommendationsAdapter.setCartItems(products)
        productsPromotionAdapter.setCartItems(products)
        bestsellersAdapter.setCartItems(products)
        homeSectionsAdapterDelegate.setCartItems(products)
    }

    /**
     * Retry re-runs searchProducts with the bar's current text, so a retry on text shorter than
     * three characters does nothing.
     */
    private fun showSearchError(isNetworkError: Boolean) {
        binding.searchErrorStateLayout.setupErrorState(isNetworkError) {
            searchProducts(binding.header.search.getText())
        }
    }

    /**
     * Hides the list and every header widget that depends on loaded content, then arms the error
     * layout with a retry that refreshes the home view model.
     */
    private fun showHomeError(isNetworkError: Boolean) {
        with(binding) {
            homePageRecycler.hide()
            header.cardButton.hide()
            header.notificationsButton.hide()
            header.loyaltyBanner.hide()
            header.zenvaRaStatus.hide()
            header.mobileTopBanner.hide()
        }
        showHomeErrorState(isNetworkError)
    }

    /**
     * Success and Empty both make clicks toggle the favorite, differing only in whether marks are
     * set or cleared. Error shows an API error. Any other state, such as loading, leaves the
     * handler and the marks unchanged.
     */
    private fun handleFavoritesState(state: FavoritesViewModel.FavoritesState) {
        when (state) {
            is FavoritesViewModel.FavoritesState.SuccessState -> {
                favoriteClickHandler = ::toggleFavorite
                recentProductsAdapter.setFavorites(state.items)
                immediateRecommendationsAdapter.setFavorites(state.items)
                productsPromotionAdapter.setFavorites(state.items)
                bestsellersAdapter.setFavorites(state.items)
                homeSectionsAdapterDelegate.setFavorites(state.items)
            }

            is FavoritesViewModel.FavoritesState.EmptyGuestState -> {
                // A guest (also after a reset of the favorites): clicks open the guest sheet and every
                // adapter drops its favorite marks.
                favoriteClickHandler = ::showFavoritesGuestSheet
                recentProductsAdapter.clearFavorites()
                immediateRecommendationsAdapter.clearFavorites()
                productsPromotionAdapter.clearFavorites()
                bestsellersAdapter.clearFavorites()
                homeSectionsAdapterDelegate.clearFavorites()
            }

            is FavoritesViewModel.FavoritesState.EmptyState -> {
                favoriteClickHandler = ::toggleFavorite
                recentProductsAdapter.clearFavorites()
                immediateRecommendationsAdapter.clearFavorites()
                productsPromotionAdapter.clearFavorites()
                bestsellersAdapter.clearFavorites()
                homeSectionsAdapterDelegate.clearFavorites()
            }

            is FavoritesViewModel.FavoritesState.ErrorState -> showApiError(state.kind, false)
            else -> Unit
        }
    }

    /**
     * Only hides content. The progress bar is driven separately by handleSearchProductsState.
     */
    private fun showSearchLoading() {
        binding.homePageRecycler.hide()
        binding.searchErrorStateLayout.hide()
    }

    /**
     * Moving the shared state to Loading is what returns the screen to home: handleSearchState
     * maps Loading to showHome.
     */
    private fun closeSearch() {
        hideKeyboard()
        shopStateViewModel.updateState(ShopStateViewModel.ScreenState.Loading)
    }

    /**
     * Server time is set before the items, and the items are the bodies of state.items in the same
     * order. An adapter position therefore equals an index into state.items, which the visibility
     * callback relies on when it looks up the viewed content.
     */
    private fun showHomeContent(state: DashboardHomeViewModel.HomeState.Loaded) {
        setupLoyaltyBanner(state.banner)
        binding.homePageRecycler.show()
        homeSectionsAdapterDelegate.setCurrentTime(homeViewModel.serverTime)
        homeSectionsAdapterDelegate.setItems(state.items.map { it.body })
        binding.header.cardButton.setVisible(appSessionConfig.featureFlags.isMainPageHebeCardEnabled)
        binding.header.notificationsButton.setVisible(appSessionConfig.featureFlags.areNotificationsEnabled)
        binding.homePageRecycler.addItemVisibleListener(
            findContentPositions(state.items, visibilityTrackedContentIds)
        ) { position ->
            homeViewModel.onItemViewed(state.items[position])
        }
    }

    /**
     * Reached through the Empty screen state, which searchProducts sets after starting a search.
     */
    private fun showSearchResults() {
        binding.emptySearchView.hide()
        // The bar leaves its idle form: the touch listener set in showHome, which moves the screen
        // into the Shortcuts state, is removed and the cancel action shown.
        binding.header.search.resetSearch()
        // The results adapter replaces whatever the shared recycler held. Back is enabled so that
        // it returns to home.
        binding.homePageRecycler.adapter = searchRecyclerAdapter
        onBackPressedCallback.isEnabled = true
    }

    /**
     * Reached through the Failed screen state, which means the bar is active with no query: it
     * shows history and shortcut sections.
     */
    private fun showSearchShortcuts() {
        binding.emptySearchView.hide()
        binding.header.search.resetSearch()
        binding.homePageRecycler.adapter = shortcutsAdapter
        onBackPressedCallback.isEnabled = true
    }

    /**
     * Reports the category id as the tracked value, then opens it as any category would be.
     */
    private fun onCategoryClicked(id: HomePageContentId, category: ShopCategory) {
        homeTracker.onContentSelected(HomeTrackingData(id, category.id))
        openCategory(category)
    }

    private fun clearSearchHistory() {
        recentSearchViewModel.clearSearchHistory()
    }

    /**
     * The home error layout shows only when the screen is back at home (the Loading search state)
     * and the home view model has an error. Any other state shows the recycler. The search error
     * layout is hidden on every state change and is re-shown only by a later search error.
     */
    private fun updateErrorStateVisibility(isSearchIdle: Boolean) {
        with(binding) {
            if (isSearchIdle && homeViewModel.hasError) {
                errorStateLayout.show()
                homePageRecycler.hide()
            } else {
                errorStateLayout.hide()
                homePageRecycler.show()
            }
            searchErrorStateLayout.hide()
        }
    }

    /**
     * Reports an inspiration article click with its section name, titles, URL and position under
     * the "Home page" group.
     */
    private fun trackInspirationClick(item: InspirationItem, sectionName: String, position: Int) {
        homeTracker.onBlogArticleClick(
            sectionName,
            item.title,
            item.categoryTitle,
            item.articleUrl,
            position,
            listOf("Home page")
        )
    }

    /**
     * The URL itself is the tracked value. Opening is left to the openUrl extension.
     */
    private fun onUrlClicked(id: HomePageContentId, url: String) {
        homeTracker.onContentSelected(HomeTrackingData(id, url))
        openUrl(url)
    }

    private fun handleHomeState(state: DashboardHomeViewModel.HomeState) {
        // The pull-to-refresh spinner runs only while the home content is loading and stops on
        // Loaded or Error.
        binding.swipeRefresh.isRefreshing = state == DashboardHomeViewModel.HomeState.Loading
        when (state) {
            is DashboardHomeViewModel.HomeState.Loaded -> {
                binding.homePageRecycler.show()
                // Marks the screen as fully displayed for Sentry performance tracking once home
                // content is loaded.
                Sentry.reportFullyDisplayed()
                showHomeContent(state)
                lottieCrossfadeController.disablePlayback()
                // The consent popup opens only when the loaded content carries DMA text and the
                // view model says consent is still needed. Its result is handled by the back-stack
                // observer set in onViewCreated.
                if (state.dmaContent != null && homeViewModel.shouldShowConsent()) {
                    navigate(HomePaths.pathToConsentPopup(state.dmaContent.title, state.dmaContent.text))
                }
                // Each Loaded state adds a subscription to the permission state. Whatever branch
                // runs, complete() is called at the end of the handler.
                disposables += permissionStateHolder.observeState().subscribe {
                    val sdkVersion = Build.VERSION.SDK_INT
                    // From API 33 notifications need a runtime permission, so the launcher asks
                    // for it; the lambda opens the notifications-disabled screen.
                    if (sdkVersion >= 33) {
                        requestNotificationPermission(notificationPermissionLauncher) {
                            navigate(HomePaths.actionToNotificationsDisabled())
                        }
                    }
                    // Below API 33 there is no runtime prompt, so only a disabled notification
                    // setting leads to the notifications-disabled screen.
                    if (!areNotificationsEnabled() && sdkVersion < 33) {
                        navigate(HomePaths.actionToNotificationsDisabled())
                    }
                    permissionStateHolder.complete()
                }
            }

            is DashboardHomeViewModel.HomeState.Loading -> binding.errorStateLayout.hide()
            is DashboardHomeViewModel.HomeState.Error -> showHomeError(state.kind is ApiErrorKind.NETWORK)
        }
    }

    /**
     * Despite its name, the registered home-section callback reports clicks. Promo and
     * personalized entries require non-null details: the !! throws a NullPointerException when a
     * section passes none. Ids not listed here are not reported.
     */
    private fun trackItemImpression(id: HomePageContentId, position: Int, name: String?, details: ProductDetails?) {
        when (id) {
            HomePageContentId.FEATURED_CATEGORIES ->
                homeTracker.onPopularCategoryClick(position, name, listOf("Home page"))

            HomePageContentId.FEATURED_BRANDS ->
                homeTracker.onHomepageBrandClick(position, name, listOf("Home page"))

            HomePageContentId.FEATURED_PROMO ->
                productTracker.trackRecommendedClick(position, details!!, IntlRecommendationSlot.PROMO_OF_THE_DAY)

            HomePageContentId.PERSONALIZED_RECOMMENDATIONS ->
                productTracker.trackRecommendedClick(position, details!!, IntlRecommendationSlot.BUY_IT_AGAIN)

            else -> Unit
        }
    }

    /**
     * Called by the search adapter to put a suggested query into the bar.
     */
    private fun fillSearchQuery(query: String) {
        binding.header.search.setText(query)
    }

    private fun showSearchProducts(products: List<ProductDetails>) {
        searchRecyclerAdapter.setProductsSection(SearchProductsSection(products.toSearchProductContent()))
    }

    private fun trackProductClick(id: HomePageContentId, details: ProductDetails) {
        homeTracker.onContentSelected(HomeTrackingData(id, details.name))
    }

    private fun showSearchHistory(items: List<Any>) {
        shortcutsAdapter.setItems(items)
    }

    /**
     * Reports both a placement selection and a recommended click, each with the HOME_PAGE slot.
     * The page type and placement labels then go to the details screen.
     */
    private fun onRecommendedProductClicked(
        position: Int,
        details: ProductDetails,
        pageType: PageType,
        placement: RecommendationPlacement
    ) {
        val slot = IntlRecommendationSlot.HOME_PAGE
        productTracker.selectItemFromPlacement(position, details, pageType, placement, listOf("Home page"), slot)
        productTracker.trackRecommendedClick(position, details, slot)
        openProductDetails(details, pageType.label, placement.label, arrayOf("Home page"))
    }

    private fun showSearchSuggestions(suggestions: List<SearchSuggestion>) {
        searchRecyclerAdapter.setSuggestionsSection(SearchSuggestionSection(suggestions))
    }

    /**
     * A loading state leaves the banner as it is; only Empty hides it.
     */
    private fun handleTopBannerState(state: DashboardHomeViewModel.BannerState) {
        val banner = binding.header.mobileTopBanner
        when (state) {
            is DashboardHomeViewModel.BannerState.Success -> banner.bind(state.banner, ::onTopBannerClicked)
            is DashboardHomeViewModel.BannerState.Empty -> banner.hide()
            is DashboardHomeViewModel.BannerState.BannerLoading -> Unit
        }
    }

    /**
     * A SignedIn state opens the notify guest sheet, and NavToNotifyAvailable opens the
     * notify-available screen for that product.
     */
    private fun handleProductNotifyEvent(event: ProductNotifyViewModel.State) {
        when (event) {
            ProductNotifyViewModel.State.SignedIn -> openGuestSheet(GuestSheetKind.NOTIFY)
            is ProductNotifyViewModel.State.NavToNotifyAvailable ->
                navigate(HomePaths.pathToNotifyAvailable(event.product, arrayOf("Home page")))

            ProductNotifyViewModel.State.AlreadyNotifying -> navigate(HomePaths.actionToNotifyMeConfirmation())
            is ProductNotifyViewModel.State.Error -> showError(event.kind)
        }
    }

    /**
     * Reported under "Shop categories" rather than "Home page". The query counts as a history
     * query when it is among the popular items in the shortcuts, and it is saved to history before
     * the shop search opens.
     */
    private fun onSearchCategoryClicked(query: String) {
        val isHistoryQuery = shortcutsAdapter.containsPopularItem(query)
        searchTracker.trackSearch(query, isHistoryQuery, listOf("Shop categories"))
        lbxTracker.logActionEvent(LBXActionType.CLICK, query)
        recentSearchViewModel.saveSearchQuery(query)
        openShopSearch(query)
    }

    /**
     * For deep links, register is checked before login, and either one stops further handling. Any
     * other URL is opened as a plain link.
     */
    private fun handleHomeEvent(event: DashboardHomeViewModel.HomeNavigation) {
        when (event) {
            is DashboardHomeViewModel.HomeNavigation.NavigateToQuiz ->
                navigate(HomePaths.pathToQuiz(event.quiz), animated = true)

            is DashboardHomeViewModel.HomeNavigation.HandleDeeplink -> {
                if (isRegisterDeepLink(event.url)) {
                    openAuthFlowAction(AuthFlow.DASHBOARD)
                    return
                }
                if (isLoginDeepLink(event.url)) {
                    openAuthFlow(AuthFlow.DASHBOARD)
                    return
                }
                openUrl(event.url)
            }
        }
    }

    private fun onWebPageClicked(id: HomePageContentId, title: String, url: String) {
        homeTracker.onContentSelected(HomeTrackingData(id, url))
        openWebPage(title, url)
    }

    /**
     * Only queries of three or more characters start a search: "ab" is ignored, while "abc" is
     * tracked and then sent to suggestions and product search. The query is also saved to history.
     * Setting the Empty state last switches the recycler to the results adapter.
     */
    private fun searchProducts(query: String) {
        if (query.isNotEmpty() && query.length >= 3) {
            val isHistoryQuery = shortcutsAdapter.containsPopularItem(query)
            searchTracker.trackSearch(query, isHistoryQuery, listOf("Home page"))
            suggestionsViewModel.search(query)
            productSearchViewModel.reloadSearchProducts(ShopQuery(query, null), true)
            recentSearchViewModel.saveSearchQuery(query)
            shopStateViewModel.updateState(ShopStateViewModel.ScreenState.Empty)
        }
    }

    /**
     * The promotion click is passed to the home view model for tracking, and also reported as a
     * recommended click in the HOME_PAGE slot.
     */
    private fun onPromotionProductClicked(position: Int, details: ProductDetails) {
        homeViewModel.trackPromotionClick(position, details)
        productTracker.trackRecommendedClick(position, details, IntlRecommendationSlot.HOME_PAGE)
        openProductDetails(details, null, null, arrayOf("Home page"))
    }

    /**
     * Only a successful load replaces the shortcut sections; other states keep the last shown
     * ones.
     */
    private fun handleSearchHistoryState(state: SearchViewModel2.SearchState) {
        if (state is SearchViewModel2.SearchState.Success) {
            showSearchHistory(state.sections)
        }
    }

    private fun onProductClicked(id: HomePageContentId, details: ProductDetails) {
        homeTracker.onContentSelected(HomeTrackingData(id, details.name))
        openProductDetails(details, null, null, arrayOf("Home page"))
    }

    /**
     * The progress bar is visible only during Loading. Unavailable sets the Content state, which
     * handleSearchState shows as the empty-search view and answers by loading bestsellers.
     */
    private fun handleSearchProductsState(state: ProductSearchViewModel.SearchState) {
        binding.progressBar.setVisible(state == ProductSearchViewModel.SearchState.Loading)
        when (state) {
            is ProductSearchViewModel.SearchState.Success -> {
                showSearchProducts(state.results)
                binding.homePageRecycler.show()
            }

            is ProductSearchViewModel.SearchState.Error -> showSearchError(state.kind is ApiErrorKind.NETWORK)
            is ProductSearchViewModel.SearchState.Unavailable -> shopStateViewModel.updateState(ShopStateViewModel.ScreenState.Content)
            is ProductSearchViewModel.SearchState.Loading -> showSearchLoading()
            else -> Unit
        }
    }

    private fun handleSearchSuggestionsState(state: SearchViewModel.SearchState) {
        if (state is SearchViewModel.SearchState.Success) {
            showSearchSuggestions(state.suggestions)
        }
    }

    /**
     * The state names do not describe the screen. Loading shows home, Failed shows shortcuts,
     * Empty shows results, and Content shows the empty-search view and loads bestsellers. The
     * error layouts are settled before the adapter is switched.
     */
    private fun handleSearchState(state: ShopStateViewModel.ScreenState) {
        updateErrorStateVisibility(state is ShopStateViewModel.ScreenState.Loading)
        when (state) {
            ShopStateViewModel.ScreenState.Loading -> showHome()
            ShopStateViewModel.ScreenState.Failed -> showSearchShortcuts()
            ShopStateViewModel.ScreenState.Empty -> showSearchResults()
            ShopStateViewModel.ScreenState.Content -> {
                showEmptySearch()
                bestsellersViewModel.loadBestsellers()
            }
        }
    }

    /**
     * Category and promotion links open the shop listing, while recommender and product links open
     * the recommended products list. showBestsellers uses the same mapping.
     */
    private fun onSeeMoreClicked(seeMore: SeeMore) {
        when (seeMore) {
            is SeeMore.Category -> openShop(seeMore)
            is SeeMore.Recommender -> openRecommendedProducts(seeMore)
            is SeeMore.Promotion -> openShop(seeMore)
            is SeeMore.Products -> openRecommendedProducts(seeMore)
        }
    }

    /**
     * Any state other than SignedIn is ignored.
     */
    private fun handleUserSessionEvent(event: SignedInViewModel.SignedInState) {
        // After a session change, the notify state is refreshed.
        if (event == SignedInViewModel.SignedInState.SignedIn) {
            productNotifyViewModel.retryAfterError()
        }
    }

    /**
     * The main-page tutorial follows the finished intro animation only when no consent is pending.
     * Otherwise it is shown after the consent result arrives through the back-stack observer in
     * onViewCreated.
     */
    private fun handleAnimationState(finished: Boolean) {
        if (finished && !homeViewModel.shouldShowConsent()) {
            tutorialViewModel.showTutorial(
                TutorialPlace.MAIN_PAGE,
                appSessionConfig.featureFlags.isMainPageHebeCardEnabled
            )
        }
    }

    /**
     * The view model decides what happens next; a resulting navigation comes back through
     * handleHomeEvent as NavigateToQuiz.
     */
    private fun onQuizClicked(quiz: MobileQuiz) {
        homeViewModel.handleQuiz(quiz)
    }

    private fun handleTutorialEvent(event: TutorialViewModel.TutorialEvent) {
        when (event) {
            is TutorialViewModel.TutorialEvent.Show -> openTutorial(event.flow)
        }
    }

    private fun onLinkClicked(url: String) {
        openUrl(url)
    }

    private fun onTopBannerClicked(url: String) {
        onUrlClicked(HomePageContentId.TOP_BANNER, url)
    }

    private fun navigateToCategories() {
        navigate(HomePaths.actionToCategories(arrayOf("Home page")), animated = true)
    }

    private fun onCardButtonClicked() {
        navigate(HomePaths.actionToLoyaltyCard(), animated = true)
    }

    /**
     * A category with subcategories opens the category tree, using its name as the content group
     * ("" when the name is null). A leaf category opens its product listing under "Home page".
     */
    private fun openCategory(category: ShopCategory) {
        when (category.hasSubcategories()) {
            true -> navigate(
                HomePaths.pathToCategories(category, arrayOf(category.name ?: "")),
                animated = true
            )

            false -> navigate(HomePaths.pathToShopProducts(arrayOf("Home page"), category), animated = true)
        }
    }

    /**
     * The title and the URL both come from string resources.
     */
    private fun openLoyaltyInfo() {
        val title = getString(2131952378)
        val url = getString(2131951620)
        openWebPage(title, url)
    }

    /**
     * The promotion id is read from the current session config when the click happens.
     */
    private fun onPromotionsSeeMoreClicked(id: HomePageContentId) {
        homeTracker.onContentSelected(HomeTrackingData(id, "see_more"))
        openPromotion(dashboardDeepLinkState, appSessionConfig.getPromotionId())
    }

    private fun openNotifications() {
        navigate(HomePaths.actionToNotifications(), animated = true)
    }

    private fun openMobilePaper(item: MobilePaperItem) {
        navigate(HomePaths.pathToPaper(item), title = item.title, animated = true)
    }

    private fun openSearchShortcut(title: String) {
        hideKeyboard()
        navigate(HomePaths.actionToSearchShortcut(), title = title, animated = true)
    }

    private fun onCategoriesSeeMoreClicked(id: HomePageContentId) {
        homeTracker.onContentSelected(HomeTrackingData(id, "see_more"))
        navigateToCategories()
    }

    private fun openShopSearch(query: String) {
        hideKeyboard()
        navigate(HomePaths.pathToShopProducts(arrayOf("Home page"), query = ShopQuery(query, null)), animated = true)
    }

    /**
     * The greeting is set only when a first name is known; otherwise the title keeps its current
     * text. ManagementEnabled sets up the guest banner without calling show(), and any state not
     * listed hides both the banner and the status view.
     */
    private fun setupLoyaltyBanner(loyaltyState: LoyaltyState) {
        val header = binding.header
        val userName = homeViewModel.customerFirstName
        if (userName != null) {
            header.titleView.text = getString(2131953299, userName)
        }
        when (loyaltyState) {
            is LoyaltyState.VipInProgress -> {
                header.loyaltyBanner.show()
                header.loyaltyBanner.setupEmptyState()
            }

            is LoyaltyState.ManagementEnabled -> {
                header.loyaltyBanner.setupGuestLoyaltyBanner(::openLoyaltyInfo)
                header.zenvaRaStatus.hide()
            }

            is LoyaltyState.Status -> {
                val status = loyaltyState.status
                header.loyaltyBanner.show()
                header.loyaltyBanner.setupStatus(
                    status.isVip,
                    status.displayableDiamonds(),
                    status.calculateDiamondsToVip(),
                    status.isVip
                ) {
                    openLoyaltyStatus(status, dashboardDeepLinkState)
                }
            }

            else -> {
                header.loyaltyBanner.hide()
                header.zenvaRaStatus.hide()
            }
        }
    }

    private fun onSearchableClicked(id: HomePageContentId, searchable: ShopSearchable) {
        homeTracker.onContentSelected(HomeTrackingData(id, searchable.name))
        openShop(searchable)
    }

    private fun openShop(searchable: ShopSearchable) {
        navigate(HomePaths.pathToShopProducts(arrayOf("Home page"), searchable), animated = true)
    }

    /**
     * Called once per view, before any subscription in onViewCreated, so handlers find the
     * listeners and adapters already attached. The bar's text listener tracks the query, saves it
     * to history, and opens the shop search directly, without the three-character rule of
     * searchProducts.
     */
    private fun setupViews() {
        with(binding) {
            swipeRefresh.setupRefresh { homeViewModel.refresh() }
            viewLifecycleOwner.lifecycle.addObserver(autoBulletImagePagerController)
            autoBulletImagePagerController.attachTouchListener(homePageRecycler)
            homePageRecycler.elevateAppBarOnScroll(header.root)
            val search = header.search
            search.setOnActionClicked { closeSearch() }
            search.setTextListener { query ->
                val isHistoryQuery = shortcutsAdapter.containsPopularItem(query)
                searchTracker.trackSearch(query, isHistoryQuery, listOf("Home page"))
                recentSearchViewModel.saveSearchQuery(query)
                openShopSearch(query)
            }
            header.cardButton.setOnClickListener { onCardButtonClicked() }
            header.notificationsButton.setOnClickListener { openNotifications() }
            // The empty-search carousel is given the bestsellers adapter and a title from a string
            // resource; its visibility is handled by the bestsellers state.
            emptySearchView.setCarouselAdapter(2131951932, bestsellersAdapter)
        }
    }

    private fun openShortcutPage(title: String) {
        navigate(HomePaths.actionToShortcutPage(), title = title, animated = true)
    }

    private fun openOmnibus(event: OmnibusEvent) {
        navigate(HomePaths.pathToOmnibusSheet(event), animated = true)
    }

    private fun onTitledSeeMoreClicked(id: HomePageContentId, title: String?) {
        homeTracker.onContentSelected(HomeTrackingData(id, "see_more"))
        navigate(HomePaths.actionToSeeMore(), title = title, animated = true)
    }

    /**
     * The scratch link's path goes through the same register and login checks as deep links. Only
     * a link that matches neither opens the scratch screen.
     */
    private fun onScratchClicked(scratch: MobileScratch) {
        val uri = Uri.parse(scratch.link)
        if (isRegisterDeepLink(uri.path)) {
            openAuthFlowAction(AuthFlow.DASHBOARD)
            return
        }
        if (isLoginDeepLink(uri.path)) {
            openAuthFlow(AuthFlow.DASHBOARD)
            return
        }
        navigate(HomePaths.pathToScratch(scratch), animated = true)
    }

    private fun openOfferSource(productId: String?, source: ProductOfferSource) {
        navigate(HomePaths.pathToMarketplaceSupplierInfo(productId, source))
    }

    /**
     * Matches the favorite-click handler signature, so all four parameters go unused. Returning
     * false reports that no favorite was toggled.
     */
    private fun showFavoritesGuestSheet(
        details: ProductDetails,
        position: Int,
        pageType: PageType?,
        placement: RecommendationPlacement?
    ): Boolean {
        openGuestSheet(GuestSheetKind.FAVORITES)
        return false
    }

    private fun onListSeeMoreClicked(id: HomePageContentId) {
        homeTracker.onContentSelected(HomeTrackingData(id, "see_more"))
        navigate(HomePaths.pathToBrands(arrayOf("Home page")), animated = true)
    }

    /**
     * The page type and placement labels are passed as tab data, and returning true reports that a
     * toggle was requested.
     */
    private fun toggleFavorite(
        details: ProductDetails,
        position: Int,
        pageType: PageType?,
        placement: RecommendationPlacement?
    ): Boolean {
        favoritesViewModel.toggleFavorite(details, position, listOf("Home page"), pageType?.label, placement?.label)
        return true
    }

    /**
     * A "see more" action is added only when the bestsellers carry a link. It uses the same
     * mapping as onSeeMoreClicked.
     */
    private fun showBestsellers(bestsellers: Bestsellers) {
        binding.emptySearchView.setCarouselVisible(true)
        bestsellersAdapter.setItems(bestsellers.products)
        val seeMore = bestsellers.seeMore
        if (seeMore != null) {
            binding.emptySearchView.setCarouselAction(2131953555) {
                when (seeMore) {
                    is SeeMore.Category -> openShop(seeMore)
                    is SeeMore.Recommender -> openRecommendedProducts(seeMore)
                    is SeeMore.Promotion -> openShop(seeMore)
                    is SeeMore.Products -> openRecommendedProducts(seeMore)
                }
            }
        }
    }

    /**
     * Delegates to the handler chosen by handleFavoritesState; it answers false before any
     * favorites state has been received.
     */
    private fun onFavoriteClicked(
        details: ProductDetails,
        position: Int,
        pageType: PageType?,
        placement: RecommendationPlacement?
    ): Boolean {
        return favoriteClickHandler?.invoke(details, position, pageType, placement) ?: false
    }

    private fun onNotifyMeClicked(details: ProductDetails) {
        productNotifyViewModel.checkProductNotifyStatus(details)
    }

    /**
     * handleBestsellersState calls this before its branch. Loading shows the carousel with a
     * spinner; every other state hides both, and Success then shows the carousel again through
     * showBestsellers.
     */
    private fun setBestsellersLoading(isLoading: Boolean) {
        binding.emptySearchView.setCarouselVisible(isLoading)
        binding.emptySearchView.setCarouselLoading(isLoading)
    }

    /**
     * Clearing the text while search is active moves the screen to shortcuts (Failed); when
     * already at home (Loading) it does not. Empty text also resets both search view models and
     * skips the query update. Non-empty text only updates the results adapter's query, while the
     * search itself is started by searchProducts.
     */
    private fun onSearchTextChanged(text: String) {
        if (shopStateViewModel.state != ShopStateViewModel.ScreenState.Loading && text.isEmpty()) {
            shopStateViewModel.updateState(ShopStateViewModel.ScreenState.Failed)
        }
        if (text.isEmpty()) {
            productSearchViewModel.reset()
            suggestionsViewModel.reset()
            return
        }
        searchRecyclerAdapter.query = text
    }

    /**
     * Hides the carousel and drops its items and favorite marks.
     */
    private fun hideBestsellers() {
        binding.emptySearchView.setCarouselVisible(false)
        bestsellersAdapter.clear2()
        bestsellersAdapter.clearFavorites()
    }

    /**
     * Shown for the Content state: results are cleared and the view is shown with the carousel
     * hidden until bestsellers report their state.
     */
    private fun showEmptySearch() {
        binding.header.search.resetSearch()
        searchRecyclerAdapter.clear2()
        binding.emptySearchView.setVisible(true)
        binding.emptySearchView.setCarouselVisible(false)
    }

    private fun showHomeErrorState(isNetworkError: Boolean) {
        binding.errorStateLayout.setupErrorState(isNetworkError) { homeViewModel.refresh() }
    }

    /**
     * The page type label travels as the tab and the placement label as the tab index; both are
     * null for carousels without a placement.
     */
    private fun addToCart(
        details: ProductDetails,
        position: Int,
        pageType: PageType?,
        placement: RecommendationPlacement?
    ) {
        addToCartViewModel.addProductToCart(
            details,
            position,
            contentGroup = listOf("Home page"),
            tab = pageType?.label,
            tabIndex = placement?.label
        )
    }

    /**
     * Home-section cart clicks are reported with the product name and carry no page type or
     * placement.
     */
    private fun onAddToCartClicked(id: HomePageContentId, details: ProductDetails, position: Int) {
        homeTracker.onContentSelected(HomeTrackingData(id, details.name))
        addToCart(details, position, null, null)
    }

    /**
     * A successful add opens the product preview; other results are ignored.
     */
    private fun handleAddToCartEvent(event: AddToCartViewModel.AddToCartResult) {
        when (event) {
            is AddToCartViewModel.AddToCartResult.Error -> showApiError(event.kind)
            is AddToCartViewModel.AddToCartResult.Added -> openProductPreview(event.productDetails, arrayOf("Home page"))
            else -> Unit
        }
    }

    /**
     * At home, touching the bar moves to the shortcuts state (Failed). Search results are cleared,
     * the sections adapter is put back, and back handling is disabled.
     */
    private fun showHome() {
        binding.emptySearchView.hide()
        binding.header.search.bindTouchListener {
            shopStateViewModel.updateState(ShopStateViewModel.ScreenState.Failed)
        }
        searchRecyclerAdapter.clear2()
        binding.homePageRecycler.adapter = homeSectionsAdapterDelegate
        onBackPressedCallback.isEnabled = false
    }

    /**
     * Same loading-first order as the other handlers. An error shows an API error with false, and
     * other states are ignored.
     */
    internal fun handleBestsellersState(state: BestsellersViewModel.BestsellersState) {
        setBestsellersLoading(state == BestsellersViewModel.BestsellersState.Loading)
        when (state) {
            is BestsellersViewModel.BestsellersState.Success -> showBestsellers(state.bestsellers)
            is BestsellersViewModel.BestsellersState.Empty -> hideBestsellers()
            is BestsellersViewModel.BestsellersState.Error -> showApiError(state.kind, false)
            else -> Unit
        }
    }

    /**
     * Returns, for every id, the position of the first content with that id, or -1 when missing
     */
    private fun findContentPositions(
        contents: List<HomePageContent>,
        ids: List<HomePageContentId>
    ): List<Int> {
        val positions = ArrayList<Int>()
        for (id in ids) {
            positions.add(contents.indexOfFirst { it.id == id })
        }
        return positions
    }

    /**
     * Inflating here sets binding before onViewCreated, so the view-binding fallback there is
     * skipped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes every subscription made for this view so none outlives it; the detached view's
        // observer is removed next.
        disposables.clear()
        viewLifecycleOwner.lifecycle.removeObserver(autoBulletImagePagerController)
    }

    override fun onPause() {
        super.onPause()
        // Stops the search-text stream bound in onResume.
        disposable.cancelIfActive()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
        // Rebound on every resume, paired with the cancel in onPause. Empty text goes to
        // onSearchTextChanged, and searches go to searchProducts.
        disposable = binding.header.search.bindSearchTextChanges(
            ::onSearchTextChanged,
            ::searchProducts,
            clearTextAllowed = true
        )
        // Applies the system bar insets as left, right and top margins of the content layout.
        // Returning CONSUMED keeps them from being applied again further down the view tree.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = insets.left
                rightMargin = insets.right
                topMargin = insets.top
            }
            WindowInsetsCompat.CONSUMED
        }
        homeViewModel.observeUserState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Normally already set by onCreateView.
        if (!::binding.isInitialized) {
            binding = autoBinding
        }
        setupViews()
        addBackPressedCallback(onBackPressedCallback)
        val searchStateViewModel = shopStateViewModel
        disposables += searchStateViewModel.observeState(viewLifecycleOwner).subscribe(::handleSearchState)
        // observeSelection receives the home, history, suggestion and product-search streams
        // together. The unchecked cast widens them to Flowable<Any>, and its subscription is kept
        // only so it can be disposed with the view.
        @Suppress("UNCHECKED_CAST")
        disposables += searchStateViewModel.observeSelection(
            viewLifecycleOwner,
            setOf(
                homeViewModel.observeContents(viewLifecycleOwner),
                recentSearchViewModel.observeState(viewLifecycleOwner),
                suggestionsViewModel.observeState(viewLifecycleOwner),
                productSearchViewModel.observeState(viewLifecycleOwner)
            ) as Set<Flowable<Any>>
        ).subscribe()
        disposables += homeViewModel.observeContents(viewLifecycleOwner).subscribe(::handleHomeState)
        homeViewModel.observeUserState()
        disposables += homeViewModel.observeBanner(viewLifecycleOwner).subscribe(::handleTopBannerState)
        disposables += recentSearchViewModel.observeState(viewLifecycleOwner).subscribe(::handleSearchHistoryState)
        disposables += suggestionsViewModel.observeState(viewLifecycleOwner).subscribe(::handleSearchSuggestionsState)
        disposables += productSearchViewModel.observeState(viewLifecycleOwner).subscribe(::handleSearchProductsState)
        disposables += addToCartViewModel.observe(viewLifecycleOwner).subscribe(::handleAddToCartEvent)
        disposables += favoritesViewModel.observeState(viewLifecycleOwner).subscribe(::handleFavoritesState)
        // Subscribes to the favorites stream first, then asks for a refresh.
        favoritesViewModel.refresh()
        disposables += bestsellersViewModel.observeState(viewLifecycleOwner).subscribe(::handleBestsellersState)
        disposables += productNotifyViewModel.observeState(viewLifecycleOwner).subscribe(::handleProductNotifyEvent)
        disposables += signedInViewModel.observeSignedInState(viewLifecycleOwner).subscribe(::handleUserSessionEvent)
        disposables += cartProductsViewModel.observeItems(viewLifecycleOwner).subscribe(::updateCartProducts)
        disposables += lottieCrossfadeController.observeState(viewLifecycleOwner).subscribe(::handleAnimationState)
        disposables += tutorialViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleTutorialEvent)
        disposables += homeViewModel.observeNavigation(viewLifecycleOwner).subscribe(::handleHomeEvent)
        // Any consent result, true or false, leads to the main-page tutorial, which
        // handleAnimationState skips while consent is pending.
        observeResultForBackStack(2131297144, "DMA_CONSENT_RESULT") { _: Boolean ->
            tutorialViewModel.showTutorial(
                TutorialPlace.MAIN_PAGE,
                appSessionConfig.featureFlags.isMainPageHebeCardEnabled
            )
        }
    }

    /**
     * Unlike the other navigation here, this calls the NavController directly and passes no
     * animation flag.
     */
    private fun navToShopProducts(contentId: HomePageContentId, searchable: ShopSearchable) {
        // The home section's id travels on as the content group, so the product screen can
        // attribute later events to that list.
        findNavController().navigate(
            HomePaths.pathToShopProducts(
                searchable = searchable,
                contentGroup = arrayOf(contentId.id)
            )
        )
    }

    private fun deeplinkItemSelected(contentId: HomePageContentId, deeplink: String) {
        // NavController resolves the URI against the navigation graph's deep links and throws
        // IllegalArgumentException when no destination matches.
        findNavController().navigate(deeplink.toUri())
    }

    private fun openInspirationsWebView(
        contentId: HomePageContentId,
        url: String,
        title: String
    ) {
        // The title and URL go to the web-view navigation extension.
        navigateToWebView(
            url = url,
            title = title
        )
    }

    private fun performSearch(query: String) {
    }
}
