/*
 * Drives the dashboard home screen by loading page contents and the loyalty banner, turning them
 * into loading, loaded and error states, and tracking what the user views and taps.
 * observeUserState starts or restarts loadContent, which merges the contents stream with a banner
 * stream that refresh can restart. When consent must be asked, DMA content is loaded before the
 * items are published. Results go out through relays that the screen observes per lifecycle owner.
 * serverTime, set by the contents stream, is read later by handleQuiz, and the kept promotion item
 * is read later by trackPromotionClick.
 */
package pl.normerix.app.presentation.dashboard.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.analytics.ProductAnalyticsTracker
import app.auth.GuestChecker
import app.errors.ErrorMapper
import app.scratch.ScratchOfferStatusUseCase
import app.scratch2.ScratchAnalytics
import app.tracking2.ProductListTracker
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineFlowable
import app.ui.extensions.retryFlowableWithDefaultDelay
import app.account.AccountPrefs
import analytics.IntlRecommendationSlot
import analytics.PageType
import analytics.RecommendationPlacement
import analytics.RecommendationSection
import app.retry.RetryForwarder
import consent.DmaConsentRepository
import homepage.GetLoyaltyStateUseCase
import homepage.HomePageWithRecentlyViewedUseCase
import homepage.LoyaltyState
import lastvisited.LatestVisitedProductUseCase
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import events.EventRelay
import events.OneShotEventRelay
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.DMAContent
import pl.normerix.app.data.entities.FeaturedProducts
import pl.normerix.app.data.entities.HomePageContent
import pl.normerix.app.data.entities.HomePageContentId
import pl.normerix.app.data.entities.HomePageContents
import pl.normerix.app.data.entities.Inspirations
import pl.normerix.app.data.entities.MobileTopBanner
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductsPromotion
import pl.normerix.app.data.entities.RecentProducts
import pl.normerix.app.data.entities.ScratchOfferStatus
import pl.normerix.app.data.entities.SpecialFeaturedProducts
import pl.normerix.app.data.entities.quiz.MobileQuiz
import pl.normerix.app.data.entities.quiz.MobileScratch
import pl.normerix.app.data.entities.quiz.ScratchDataType
import pl.normerix.app.data.entities.shouldShowConsentRequest
import app.scratch3.ScratchOfferStatusUseCase as QuizStatusUseCase
import app.scratch2.ScratchOfferVariant

/**
 * Nothing loads until observeUserState or reload is called, because loadContent runs only from
 * those two paths.
 */
class DashboardHomeViewModel(
    private val getHomePageContentsWithRecentlyViewedUseCase: HomePageWithRecentlyViewedUseCase,
    private val getLatestVisitedProduct: LatestVisitedProductUseCase,
    private val checkSignedInStateUseCase: GuestChecker,
    private val mapErrorUseCase: ErrorMapper,
    private val getDMAContentUseCase: DmaConsentRepository,
    private val accountManager: AccountPrefs,
    private val getHomePageBannerUseCase: GetLoyaltyStateUseCase,
    private val getScratchOfferStatusUseCase: ScratchOfferStatusUseCase,
    private val getQuizStatusUseCase: QuizStatusUseCase,
    private val scratchOfferTracker: ScratchAnalytics,
    private val productsListTracker: ProductListTracker,
    private val productTracker: ProductAnalyticsTracker,
) : ViewModel() {

    /**
     * Each stream has its own handle, so restarting one stream cancels only its own earlier
     * subscription.
     */
    private var contentDisposable: Disposable? = null
    private var userStateDisposable: Disposable? = null
    private var contentsDisposable: Disposable? = null
    private var quizStatusDisposable: Disposable? = null
    private var scratchStatusDisposable: Disposable? = null

    /**
     * Despite its name, this holds the last visited product value from the previous user-state
     * result. It stays null until a result carries one.
     */
    private var lastCustomerCount: String? = null
    /**
     * Null until the first user-state result, so that first result always counts as a change.
     */
    private var lastIsGuest: Boolean? = null

    /**
     * Fed both to RetryForwarder and to the retry operator, so the two share one trigger for
     * restarting the content stream.
     */
    private val visibilitySubject = PublishSubject.create<Unit>()
    private val visibilityTracker = RetryForwarder(visibilitySubject)
    /**
     * A PublishSubject drops emissions made while nothing is subscribed. refresh therefore only
     * reloads the banner once loadContent has subscribed.
     */
    private val refreshSubject = PublishSubject.create<Unit>()

    /**
     * Contents and banner states go through separate relays, so the banner can show Empty or
     * Success independently of the item list.
     */
    private val contentsStateRelay = EventRelay<HomeState>()
    private val bannerStateRelay = EventRelay<BannerState>()
    private val navigationRelay = OneShotEventRelay<HomeNavigation>()

    /**
     * Set by handleError and reset on each new subscription of the content stream. It reflects
     * only the latest attempt.
     */
    var hasError = false
        private set

    /**
     * Ids recorded here stop onItemViewed from tracking that item again for the life of this
     * ViewModel.
     */
    private val shownContentIds = mutableListOf<String>()
    private var productsPromotionItems: MutableList<HomePageContent> = mutableListOf()

    fun shouldShowConsent(): Boolean = accountManager.dmaStatus.shouldShowConsentRequest()

    val customerFirstName: String? get() = accountManager.customer?.firstName

    /**
     * Falls back to the device clock until the first contents emission replaces it with the server
     * time.
     */
    var serverTime: LocalDateTime = LocalDateTime.now()
        private set

    /**
     * Cancels any running pipeline first, so repeated calls leave a single active content
     * subscription.
     */
    private fun loadContent() {
        contentDisposable.cancelIfActive()
        val contentsObservable =
            getHomePageContentsWithRecentlyViewedUseCase.observeHomePageContents()
        // startWithItem loads the banner once without waiting for a refresh. switchMapSingle drops
        // an in-flight loyalty request when a newer refresh arrives. LATEST keeps only the newest
        // banner if downstream falls behind.
        val bannerObservable = refreshSubject.startWithItem(Unit).switchMapSingle {
            getHomePageBannerUseCase.observeLoyaltyState()
        }.toFlowable(BackpressureStrategy.LATEST)
        // combineLatest emits nothing until both the contents and the banner have produced a
        // value. After that, a new value from either side is paired with the latest value of the
        // other. The server time is stored as a side effect of each pairing.
        val contentObservable = Flowable.combineLatest(
            contentsObservable,
            bannerObservable,
        ) { homePageContentsWithServerTime, homePageBanner ->
            serverTime = homePageContentsWithServerTime.second
            HomePageResult(homePageContentsWithServerTime.first, homePageBanner)
        }.doOnSubscribe {
            // Every (re)subscription starts from a clean loading state
            hasError = false
            contentsStateRelay.accept(HomeState.Loading)
            bannerStateRelay.accept(BannerState.BannerLoading)
        }.doOnError { handleError(it) }

        // Errors reach handleError through doOnError before the retry operator sees them, so an
        // Error state is published before any retry.
        contentDisposable = contentObservable
            .observeServiceOfflineFlowable(visibilityTracker)
            .retryFlowableWithDefaultDelay(visibilitySubject)
            .subscribeBy { result ->
                if (shouldShowConsent()) {
                    // When consent must be requested, publishing is delegated so the DMA content
                    // can be loaded first.
                    onContentsLoaded(result.homePageContents, result.homePageBanner)
                } else {
                    // Without a consent request, items are published at once with no DMA content.
                    publishTopBanner(result.homePageContents.topBanner)
                    publishHomeItems(result.homePageContents.homeListItems, result.homePageBanner, null)
                }
            }
    }

    /**
     * Only the mapped error kind reaches the screen. The throwable itself is not passed on.
     */
    private fun handleError(throwable: Throwable) {
        val error = mapErrorUseCase.map(throwable)
        hasError = true
        contentsStateRelay.accept(HomeState.Error(error.kind))
    }

    private fun publishHomeItems(
        items: List<HomePageContent>,
        banner: LoyaltyState,
        dmaContent: DMAContent?,
    ) {
        // Only the first PRODUCTS_PROMOTION of each published list is kept. It replaces whatever
        // an earlier publish kept.
        productsPromotionItems.clear()
        // firstOrNull means a list with two promotions keeps only the earlier one, and a list with
        // none leaves the kept list empty.
        items.firstOrNull { it.id == HomePageContentId.PRODUCTS_PROMOTION }?.let { promotion ->
            productsPromotionItems.add(promotion)
        }
        contentsStateRelay.accept(HomeState.Loaded(items, dmaContent, banner))
    }

    /**
     * A missing top banner is published as Empty rather than left in BannerLoading.
     */
    private fun publishTopBanner(topBannerModel: MobileTopBanner?) {
        if (topBannerModel == null) {
            bannerStateRelay.accept(BannerState.Empty)
        } else {
            bannerStateRelay.accept(BannerState.Success(topBannerModel))
        }
    }

    private fun navigate(navigation: HomeNavigation) {
        navigationRelay.accept(navigation)
    }

    // Loads the DMA consent content; the home items are published with or without it
    private fun onContentsLoaded(
        contents: HomePageContents,
        banner: LoyaltyState,
    ) {
        // The consent status is read again here. If it no longer asks for consent, nothing is
        // published from this call.
        if (shouldShowConsent()) {
            contentsDisposable.cancelIfActive()
            // Only the newest DMA request may publish, because the previous one is cancelled
            // before subscribing.
            contentsDisposable = getDMAContentUseCase.load().subscribeBy(
                {
                    publishTopBanner(contents.topBanner)
                    publishHomeItems(contents.homeListItems, banner, null)
                },
                { dmaContent ->
                    publishTopBanner(contents.topBanner)
                    publishHomeItems(contents.homeListItems, banner, dmaContent.value)
                },
            )
        }
    }

    /**
     * Each observe method returns the relay stream bound to the given lifecycle owner.
     */
    fun observeContents(lifecycleOwner: LifecycleOwner): Flowable<HomeState> =
        contentsStateRelay.observe(lifecycleOwner)

    fun observeBanner(lifecycleOwner: LifecycleOwner): Flowable<BannerState> =
        bannerStateRelay.observe(lifecycleOwner)

    fun observeNavigation(lifecycleOwner: LifecycleOwner): Flowable<HomeNavigation> =
        navigationRelay.observe(lifecycleOwner)

    /**
     * Tracks a promotion view for the tapped quiz, then picks a navigation target from guest
     * status, whether the scratch is active, and whether it is a quiz type.
     */
    fun handleQuiz(quiz: MobileQuiz) {
        val isProductListScratch = quiz.scratchData?.getType() == ScratchDataType.PRODUCTS_LIST
        // Products-list scratches report no product id to analytics.
        val analyticsProductId = if (isProductListScratch) null else quiz.underScratchProductId
        scratchOfferTracker.trackPromotionView(
            quiz.scratchType.value,
            quiz.id,
            false,
            analyticsProductId,
            quiz.imageUrl(serverTime),
        )
        // blockingGet waits on the calling thread until the guest status is available.
        val isGuest = checkSignedInStateUseCase.observeGuest().blockingGet()
        val isActive = quiz.isScratchActive(serverTime)
        val isCompletable = quiz.scratchType.isQuizType()
        val actionLink = quiz.actionLink(serverTime)
        // Signed-in users go to the quiz while it is active and otherwise follow the action link.
        // Guests follow the link for an active quiz-type scratch and for any inactive one, and go
        // to the quiz for an active non-quiz type. For example, a guest with an active quiz-type
        // scratch gets HandleDeeplink. A null action link means no navigation.
        if (!isGuest && isActive) {
            navigate(HomeNavigation.NavigateToQuiz(quiz))
        } else if (!isGuest && !isActive && isCompletable) {
            actionLink?.let { deepLink ->
                navigate(HomeNavigation.HandleDeeplink(deepLink))
            }
        } else if (!isGuest && !isActive) {
            actionLink?.let { deepLink -> navigate(HomeNavigation.HandleDeeplink(deepLink)) }
        } else if (isGuest && isActive && isCompletable) {
            actionLink?.let { deepLink -> navigate(HomeNavigation.HandleDeeplink(deepLink)) }
        } else if (isGuest && isActive && !isCompletable) {
            navigate(HomeNavigation.NavigateToQuiz(quiz))
        } else if (isGuest && !isActive) {
            actionLink?.let { deepLink -> navigate(HomeNavigation.HandleDeeplink(deepLink)) }
        }
    }

    /**
     * Pairs one contents value with one banner value, as produced by combineLatest.
     */
    private data class HomePageResult(
        val homePageContents: HomePageContents,
        val homePageBanner: LoyaltyState,
    )

    /**
     * Screen states for the item list. Loaded carries null dmaContent whenever consent content was
     * not loaded or not needed.
     */
    sealed class HomeState {
        data object Loading : HomeState()
        data class Loaded(
            val items: List<HomePageContent>,
            val dmaContent: DMAContent?,
            val banner: LoyaltyState,
        ) : HomeState()

        data class Error(val kind: ApiErrorKind) : HomeState()
    }

    /**
     * Top-banner states, published apart from the list state.
     */
    sealed interface BannerState {
        object BannerLoading : BannerState
        object Empty : BannerState
        data class Success(val banner: MobileTopBanner) : BannerState
    }

    /**
     * One-shot navigation requests sent through navigationRelay.
     */
    sealed class HomeNavigation {
        data class NavigateToQuiz(val quiz: MobileQuiz) : HomeNavigation()
        data class HandleDeeplink(val url: String) : HomeNavigation()
    }

    /**
     * Restarts the whole content pipeline, which also resets the error flag and emits fresh
     * loading states.
     */
    fun reload() {
        loadContent()
    }

    /**
     * Asks the contents use case to refresh, and restarts the banner request through
     * refreshSubject.
     */
    fun refresh() {
        getHomePageContentsWithRecentlyViewedUseCase.refresh()
        refreshSubject.onNext(Unit)
    }

    fun trackPromotionClick(
        index: Int,
        product: ProductDetails,
    ) {
        val content =
            productsPromotionItems.firstOrNull { it.id == HomePageContentId.PRODUCTS_PROMOTION }
        content?.let {
            val promotion = content.body
            if (promotion is ProductsPromotion) {
                // Only a kept item whose body is a ProductsPromotion is tracked. Spaces in its
                // title become hyphens, so "Summer Deals" is sent as "Summer-Deals".
                productTracker.selectItem(
                    index,
                    product,
                    PageType.HOMEPAGE.label,
                    promotion.title.replace(" ", "-"),
                    listOf("Home page"),
                    IntlRecommendationSlot.HOME_PAGE,
                )
            }
        }
    }

    /**
     * Sends one analytics view event per content type. Only the quiz and scratch branches record
     * their id, so the list-type views are sent again on every call.
     */
    fun onItemViewed(item: HomePageContent) {
        // A quiz or scratch whose id was recorded after an earlier status result is skipped.
        if (shownContentIds.contains(item.id.id)) return
        when (item.id) {
            HomePageContentId.MOBILE_QUIZ -> {
                val quiz = item.body as? MobileQuiz
                quiz?.let { quiz ->
                    quiz.underScratchProductId?.let { productId ->
                        quizStatusDisposable.cancelIfActive()
                        // The id is recorded only once the status arrives, whether it succeeds or
                        // fails. A repeat view before that cancels and restarts the lookup, and a
                        // quiz without an underScratchProductId is never tracked here.
                        quizStatusDisposable = getQuizStatusUseCase.getScratchOfferStatus(quiz)
                            .subscribeBy(
                                {
                                    scratchOfferTracker.trackPromotionView(
                                        ScratchOfferVariant.QUIZ.value, quiz.id, false, productId, quiz.imageUrl
                                    )
                                    // On error the view is tracked as not scratched.
                                    shownContentIds.add(item.id.id)
                                },
                                { scratchStatus ->
                                    scratchOfferTracker.trackPromotionView(
                                        ScratchOfferVariant.QUIZ.value, quiz.id, scratchStatus is ScratchOfferStatus.Scratched, productId, quiz.imageUrl
                                    )
                                    shownContentIds.add(item.id.id)
                                },
                            )
                    }
                }
            }

            HomePageContentId.MOBILE_SCRATCH -> {
                val scratch = item.body as? MobileScratch
                scratch?.let { scratch ->
                    scratchStatusDisposable.cancelIfActive()
                    // The scratched flag comes from whether a scratch happened today. On error it
                    // is sent as false.
                    scratchStatusDisposable = getScratchOfferStatusUseCase.observeScratchedToday()
                        .subscribeBy(
                            {
                                scratchOfferTracker.trackPromotionView(
                                    ScratchOfferVariant.STANDARD.value, scratch.id, false, scratch.underScratchProductId, scratch.imageUrl
                                )
                                shownContentIds.add(item.id.id)
                            },
                            { isScratched ->
                                scratchOfferTracker.trackPromotionView(
                                    ScratchOfferVariant.STANDARD.value, scratch.id, isScratched, scratch.underScratchProductId, scratch.imageUrl
                                )
                                shownContentIds.add(item.id.id)
                            }
                        )
                }
            }

            HomePageContentId.FEATURED_PRODUCTS -> {
                val featured = item.body as? FeaturedProducts
                featured?.let {
                    productsListTracker.trackProductListView(
                        it.products,
                        PageType.HOMEPAGE,
                        RecommendationPlacement.HOMEPAGE_FOR_YOU,
                        RecommendationSection.SELECTED_FOR_YOU,
                        listOf("Home page"),
                    )
                }
            }

            HomePageContentId.RECENTLY_VIEWED -> {
                val items = item.body as? RecentProducts
                items?.let {
                    productsListTracker.trackProductListView(
                        it.products,
                        PageType.HOMEPAGE,
                        RecommendationPlacement.HOMEPAGE_RECENTLY_VIEWED,
                        RecommendationSection.RECENTLY_VIEWED,
                        listOf("Home page"),
                    )
                }
            }

            HomePageContentId.PRODUCTS_PROMOTION -> {
                val promotion = item.body as? ProductsPromotion
                promotion?.let {
                    // The list id joins the page label and the promotion id. With promotionId 42
                    // it is the homepage label followed by "_42".
                    productsListTracker.trackCustomListView(
                        it.products,
                        "${PageType.HOMEPAGE.label}_${it.promotionId}",
                        it.title.replace(" ", "-"),
                        RecommendationSection.LISTING,
                        listOf("Home page"),
                    )
                }
            }

            // All three special featured slots share one tracking shape and are told apart by
            // their own id in the list name.
            HomePageContentId.SPECIAL_FEATURED_PRODUCTS_1,
            HomePageContentId.SPECIAL_FEATURED_PRODUCTS_2,
            HomePageContentId.SPECIAL_FEATURED_PRODUCTS_3,
                -> {
                val special = item.body as? SpecialFeaturedProducts
                special?.let {
                    productsListTracker.trackCustomListView(
                        it.products,
                        "${PageType.HOMEPAGE.label}_${it.id}",
                        it.title.replace(" ", "-"),
                        RecommendationSection.LISTING,
                        listOf("Home page"),
                    )
                }
            }

            HomePageContentId.INSPIRATIONS -> {
                val inspirations = item.body as? Inspirations
                inspirations?.let {
                    productsListTracker.trackInspirationListView(
                        it.items,
                        PageType.HOMEPAGE,
                        RecommendationPlacement.BLOG,
                        RecommendationSection.LISTING,
                        listOf("Home page"),
                    )
                }
            }

            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        // All subscriptions are cancelled so no callback reaches the relays after the
        // ViewModel is gone.
        contentDisposable.cancelIfActive()
        userStateDisposable.cancelIfActive()
        contentsDisposable.cancelIfActive()
        quizStatusDisposable.cancelIfActive()
        scratchStatusDisposable.cancelIfActive()
    }

    /**
     * Pairs the guest status with the last visited product and reloads content only on a change.
     * Errors go to handleError, which publishes an Error state.
     */
    fun observeUserState() {
        userStateDisposable.cancelIfActive()
        userStateDisposable = checkSignedInStateUseCase.observeGuest()
            .zipWith(getLatestVisitedProduct.observeLastVisitedProduct()) { isGuest, optional ->
                (isGuest to optional)
            }
            .subscribeBy(
                { handleError(it) },
                { (isGuest, lastVisitedProduct) ->
                    // Reload only when the guest state or the last visited product has changed
                    val isChangedUserState = lastCustomerCount?.let { lastCustomerCount ->
                        lastCustomerCount != lastVisitedProduct.value
                    } ?: false || lastIsGuest != isGuest

                    // Trace: the first result with guest false and product "X" reloads because
                    // lastIsGuest was null. Repeating it does not reload. Product "Y" then reloads
                    // because "X" differs from "Y". While the stored product value is null, only a
                    // guest change counts.
                    lastIsGuest = isGuest
                    lastCustomerCount = lastVisitedProduct.value

                    // A new pipeline is built only on change, so an unchanged user state keeps the
                    // current subscription running.
                    if (isChangedUserState) {
                        loadContent()
                    }
                },
            )
    }
}
