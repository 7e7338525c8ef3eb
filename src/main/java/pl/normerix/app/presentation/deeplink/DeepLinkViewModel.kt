/*
 * Turns an incoming deep link, given as a raw URI string or as a OneLink object, into
 * DeepLinkState events published on a one-shot relay that a lifecycle owner observes. A router
 * first picks a HebeDeepLink variant. Dashboard links are then often enriched through RxJava
 * Singles that load a category, promotion, store, coupon, loyalty status, voucher list or site
 * preferences, emitting Loading on subscribe and Success afterwards. Failures never produce an
 * error state: each path falls back to the unenriched link, the Account screen or the store list.
 * Every subscription is held in one CompositeDisposable that is disposed when the ViewModel is
 * cleared.
 */
package pl.normerix.app.presentation.deeplink

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.auth3.AuthTokenManager
import app.home.GetShopCategory
import app.zenvara.LoyaltyStatusSync
import app.jalranix.LoyaltyCouponRepository
import app.promo.PromotionRepository
import app.store.StoreRepository
import app.jalranix.VoucherRepository
import events.OneShotEventRelay
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.lbx.toLBXSearchDeepLink
import pl.normerix.app.data.entities.oneLinkDeepLink.OneLinkDeepLink
import pl.normerix.app.data.market.Market
import pl.normerix.app.presentation.deeplink.DeepLinkRouter.DashboardDeepLinkType
import pl.normerix.app.presentation.deeplink.DeepLinkRouter.HebeDeepLink

/**
 * Uses the repositories and use cases only for post-routing enrichment. The auth token decides
 * between guest and logged-in targets, and the stored market string is resolved into a Market
 * before each routing call.
 */
class DeepLinkViewModel(
    private val router: DeepLinkRouter,
    private val oneLinkDeepLinkRouter: OneLinkDeepLinkRouter,

    private val getCategoryUseCase: GetShopCategory,
    private val getPromotionByIdUseCase: PromotionRepository,
    private val getVouchersUseCase: VoucherRepository,
    private val getLoyaltyProgramUseCase : LoyaltyStatusSync,
    private val getVipCouponDetailsUseCase: LoyaltyCouponRepository,
    private val getStoresUseCase: StoreRepository,
    private val authTokenManager: AuthTokenManager,
    private val appStorage: AppStorage,
    private val sitePreferencesStorage: SitePreferencesRepository,
    private val parametersMapper: DeepLinkParametersMapper,
) : ViewModel() {

    /**
     * A null input yields a null Uri and a null path, and both are still handed to the router,
     * which decides what an absent link means.
     */
    fun handleRawDeepLink(rawDeepLink: String?) {
        val deepLinkUri = rawDeepLink?.let { Uri.parse(it) }
        val deepLinkPath = deepLinkUri?.path?.removePrefix("")
        routeDeepLink(deepLinkPath, deepLinkUri)
    }

    /**
     * All routing outcomes leave through this relay. The public routing methods return nothing, so
     * callers must observe it to see any result.
     */
    private val deepLinkState = OneShotEventRelay<DeepLinkState>()

    /**
     * Exposes the relay to an observer bound to the given lifecycle owner. Several events can
     * arrive for one link, such as Loading followed by Success.
     */
    fun observeDeepLinkState(lifecycleOwner: LifecycleOwner) =
        deepLinkState.observe(lifecycleOwner)

    /**
     * Every asynchronous lookup below, including the nested guest checks, is added here so that it
     * is cancelled together with the ViewModel.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // After disposal, pending lookups are cancelled and their callbacks no longer emit states.
        disposables.dispose()
    }

    /**
     * Public entry point, also reached through handleRawDeepLink. If the router returns a variant
     * other than the five tested here, nothing is emitted at all.
     */
    fun routeDeepLink(deepLinkPath: String?, deepLinkUri: Uri?) {
        // The stored market is read through Market.getMarket, as in routeOneLinkDeepLink.
        val market = Market.getMarket(appStorage.market)

        val dashboardDeepLink = router.routeDeepLink(market, deepLinkPath, deepLinkUri)
        if (dashboardDeepLink is HebeDeepLink.HandleGuestDeepLink) {
            // Only market.name is passed on. Among the enrichment steps, it reaches
            // handleVouchersDeepLink and fetchCoupons.
            mapGuestDeepLinkToDashboardDeepLink(dashboardDeepLink, market.name)
        } else if (dashboardDeepLink is HebeDeepLink.DashboardDeepLink) {
            mapDashboardDeepLink(dashboardDeepLink, market.name)
        } else if (dashboardDeepLink is HebeDeepLink.OpenBrowserDeepLink) {
            deepLinkState.emit(DeepLinkState.OpenBrowser(dashboardDeepLink.uri))
        } else if (dashboardDeepLink is HebeDeepLink.FallbackDeepLink) {
            deepLinkState.emit(DeepLinkState.Success(dashboardDeepLink))
        } else if (dashboardDeepLink is HebeDeepLink.UnhandledDeepLink) {
            // Unhandled links still give the screen a destination to fall back to, namely the main
            // page link, instead of leaving it with no event.
            deepLinkState.emit(DeepLinkState.Unhandled(fallbackDeepLink = mainPageDeepLink()))
        }
    }

    /**
     * Applies the same dispatch as routeDeepLink, but the HebeDeepLink comes from the OneLink
     * router. Changes to one branch chain must be mirrored in the other.
     */
    fun routeOneLinkDeepLink(oneLinkDeepLink: OneLinkDeepLink) {
        val market = Market.getMarket(appStorage.market)
        val dashboardDeepLink = oneLinkDeepLinkRouter.routeDeepLink(oneLinkDeepLink, market)
        if (dashboardDeepLink is HebeDeepLink.HandleGuestDeepLink) {
            mapGuestDeepLinkToDashboardDeepLink(dashboardDeepLink, market.name)
        } else if (dashboardDeepLink is HebeDeepLink.DashboardDeepLink) {
            mapDashboardDeepLink(dashboardDeepLink, market.name)
        } else if (dashboardDeepLink is HebeDeepLink.OpenBrowserDeepLink) {
            deepLinkState.emit(DeepLinkState.OpenBrowser(dashboardDeepLink.uri))
        } else if (dashboardDeepLink is HebeDeepLink.FallbackDeepLink) {
            deepLinkState.emit(DeepLinkState.Success(dashboardDeepLink))
        } else if (dashboardDeepLink is HebeDeepLink.UnhandledDeepLink) {
            deepLinkState.emit(DeepLinkState.Unhandled(fallbackDeepLink = mainPageDeepLink()))
        }
    }

    /**
     * Resolves a link that has separate guest and logged-in targets into a plain
     * DashboardDeepLink, then runs it through the normal dashboard enrichment.
     */
    private fun mapGuestDeepLinkToDashboardDeepLink(
        deepLink: HebeDeepLink.HandleGuestDeepLink,
        market: String,
    ) {
        disposables += Single
            .fromCallable {
                // fromCallable defers the token read until subscription. With no subscribeOn in
                // this chain, the read runs on the subscribing thread.
                val token = authTokenManager.getToken()
                // A null token evaluates to false here, so with no token at all the logged-in
                // target is chosen. Only a present guest token selects the guest target.
                token != null && token.isGuest
            }
            // A token that cannot be read is treated as a guest session
            .onErrorReturnItem(true)
            .subscribeBy { isGuest ->
                mapDashboardDeepLink(
                    deepLink = HebeDeepLink.DashboardDeepLink(
                        type = if (isGuest == true) {
                            deepLink.guestDeepLinkType
                        } else {
                            deepLink.loggedInDeepLinkType
                        }
                    ),
                    market = market,
                )
            }
    }

    /**
     * Dispatches on the dashboard type to the matching enrichment method. Each of those methods
     * casts deepLink.type back to the type checked here, so this check is their precondition.
     */
    private fun mapDashboardDeepLink(
        deepLink: HebeDeepLink.DashboardDeepLink,
        market: String,
    ) {
        val deepLinkType = deepLink.type

        if (deepLinkType is DashboardDeepLinkType.Category) {
            fetchCategory(deepLink)
        } else if (deepLinkType is DashboardDeepLinkType.Promotion) {
            fetchPromotion(deepLink)
        } else if (deepLinkType is DashboardDeepLinkType.Vouchers) {
            handleVouchersDeepLink(deepLink, market)
        } else if (deepLinkType is DashboardDeepLinkType.Stores) {
            fetchStore(deepLink)
        } else if (deepLinkType is DashboardDeepLinkType.LoyaltyCoupons) {
            handleLoyaltyCouponsDeepLink(deepLink)
        } else if (deepLinkType is DashboardDeepLinkType.LoyaltyCouponId) {
            fetchCouponDetails(deepLink)
        } else if (deepLinkType is DashboardDeepLinkType.LoyaltyHistory ||
            deepLinkType is DashboardDeepLinkType.LoyaltyStatus
        ) {
            // Both types share one loader. fetchLoyaltyStatus rebuilds the same type around the
            // loaded status.
            fetchLoyaltyStatus(deepLink)
        } else if (deepLinkType is DashboardDeepLinkType.Search) {
            handleSearchDeeplLink(deepLink)
        } else {
            // Any other dashboard type needs no extra data and is delivered as it is.
            deepLinkState.emit(DeepLinkState.Success(deepLink))
        }
    }

    /**
     * Decides whether a search link should be converted into its LBX form, based on the site
     * preferences.
     */
    private fun handleSearchDeeplLink(deepLink: HebeDeepLink.DashboardDeepLink) {
        // Loading is emitted when the preferences request is subscribed. If the preferences fail
        // to load, the search link is delivered unchanged.
        disposables += sitePreferencesStorage
            .getPreferences()
            .doOnSubscribe { deepLinkState.emit(DeepLinkState.Loading) }
            .subscribeBy(
                onError = { deepLinkState.emit(DeepLinkState.Success(deepLink)) },
                onSuccess = { sitePreferences ->
                    val deepLinkType = deepLink.type as DashboardDeepLinkType.Search
                    val searchDeepLink = if (sitePreferences.isLBXEnabled &&
                        deepLinkType.fullQuery != null
                    ) {
                        // The conversion happens only when LBX is enabled and a full query exists.
                        // For example, with isLBXEnabled true but fullQuery null, the original
                        // link is delivered.
                        deepLink.copy(
                            type = deepLinkType.toLBXSearchDeepLink(
                                sitePreferences = sitePreferences,
                                parametersMapper = parametersMapper,
                            )
                        )
                    } else {
                        deepLink
                    }
                    deepLinkState.emit(DeepLinkState.Success(searchDeepLink))
                }
            )
    }

    /**
     * When loyalty management is disabled, the link is redirected to Account. Otherwise guests get
     * the coupon screen without a status, and logged-in users get it with their loaded loyalty
     * status.
     */
    private fun handleLoyaltyCouponsDeepLink(deepLink: HebeDeepLink.DashboardDeepLink) {
        disposables += sitePreferencesStorage.getPreferences()
            .flatMap { preferences ->
                Single.just(
                    if (!preferences.isLoyaltyManagementEnabled) {
                        // After this replacement the type is Account, so onSuccess takes the else
                        // branch and delivers the Account link directly.
                        HebeDeepLink.DashboardDeepLink(type = DashboardDeepLinkType.Account)
                    } else {
                        deepLink
                    }
                )
            }
            .subscribeBy(
                onError = {
                    deepLinkState.emit(
                        DeepLinkState.Success(
                            deepLink = HebeDeepLink.DashboardDeepLink(
                                type = DashboardDeepLinkType.Account
                            )
                        )
                    )
                },
                onSuccess = {
                    if (it.type is DashboardDeepLinkType.LoyaltyCoupons) {
                        // Repeats the guest check from mapGuestDeepLinkToDashboardDeepLink. A read
                        // failure counts as guest, and a null token counts as logged in.
                        disposables += Single.fromCallable {
                            val token = authTokenManager.getToken()
                            token != null && token.isGuest
                        }
                            .onErrorReturnItem(true)
                            .subscribeBy { isGuest ->
                                if (isGuest) {
                                    // Guests get LoyaltyCoupons with a null status, because no
                                    // status is fetched for them.
                                    deepLinkState.emit(
                                        DeepLinkState.Success(
                                            deepLink = HebeDeepLink.DashboardDeepLink(
                                                type = DashboardDeepLinkType.LoyaltyCoupons(null)
                                            )
                                        )
                                    )
                                } else {
                                    // Passes the original link, whose type is LoyaltyCoupons, so
                                    // fetchLoyaltyStatus keeps its isVouchersDeepLink flag.
                                    fetchLoyaltyStatus(deepLink)
                                }
                            }
                    } else {
                        deepLinkState.emit(DeepLinkState.Success(it))
                    }
                },
            )
    }

    /**
     * Loads the loyalty status and wraps it in a fresh link of the caller's type. Any load error
     * sends the user to Account.
     */
    private fun fetchLoyaltyStatus(deepLink: HebeDeepLink.DashboardDeepLink) {
        disposables += getLoyaltyProgramUseCase.loadLoyaltyStatus()
            .doOnSubscribe {
                deepLinkState.emit(DeepLinkState.Loading)
            }
            .subscribe({
                // The else branch catches non-loyalty types. For example, when fetchCouponDetails
                // fails it calls this with a LoyaltyCouponId link, which ends here and becomes
                // Account.
                val deepLinkType = when (deepLink.type) {
                    is DashboardDeepLinkType.LoyaltyCoupons -> HebeDeepLink.DashboardDeepLink(
                        type = DashboardDeepLinkType.LoyaltyCoupons(it, deepLink.type.isVouchersDeepLink)
                    )
                    is DashboardDeepLinkType.LoyaltyStatus -> HebeDeepLink.DashboardDeepLink(
                        type = DashboardDeepLinkType.LoyaltyStatus(it)
                    )
                    is DashboardDeepLinkType.LoyaltyHistory -> HebeDeepLink.DashboardDeepLink(
                        type = DashboardDeepLinkType.LoyaltyHistory(it)
                    )
                    else -> HebeDeepLink.DashboardDeepLink(
                        type = DashboardDeepLinkType.Account
                    )
                }

                deepLinkState.emit(
                    DeepLinkState.Success(
                        deepLink = deepLinkType
                    )
                )
            }, {
                // A status load failure does not keep the original loyalty type. It always
                // redirects to Account.
                deepLinkState.emit(
                    DeepLinkState.Success(
                        deepLink = HebeDeepLink.DashboardDeepLink(
                            type = DashboardDeepLinkType.Account
                        )
                    )
                )
            })
    }

    /**
     * Works as the inverse of handleLoyaltyCouponsDeepLink. With loyalty management on, a voucher
     * link becomes the loyalty coupon screen flagged as coming from vouchers; with it off, the
     * voucher list is fetched.
     */
    private fun handleVouchersDeepLink(deepLink: HebeDeepLink.DashboardDeepLink, market: String) {
        disposables += sitePreferencesStorage.getPreferences()
            .flatMap { preferences ->
                Single.just(
                    if (preferences.isLoyaltyManagementEnabled) {
                        // The true argument is the isVouchersDeepLink flag that fetchLoyaltyStatus
                        // copies into its result.
                        HebeDeepLink.DashboardDeepLink(
                            type = DashboardDeepLinkType.LoyaltyCoupons(null, true)
                        )
                    } else {
                        deepLink
                    }
                )
            }
            .subscribeBy(
                onError = {
                    deepLinkState.emit(
                        DeepLinkState.Success(
                            deepLink = HebeDeepLink.DashboardDeepLink(
                                type = DashboardDeepLinkType.Account
                            )
                        )
                    )
                },
                onSuccess = {
                    if (it.type is DashboardDeepLinkType.LoyaltyCoupons) {
                        disposables += Single.fromCallable {
                            val token = authTokenManager.getToken()
                            token != null && token.isGuest
                        }
                            .onErrorReturnItem(true)
                            .subscribeBy { isGuest ->
                                if (isGuest) {
                                    deepLinkState.emit(
                                        DeepLinkState.Success(
                                            deepLink = HebeDeepLink.DashboardDeepLink(
                                                type = DashboardDeepLinkType.LoyaltyCoupons(null, true)
                                            )
                                        )
                                    )
                                } else {
                                    // Here it is the replaced LoyaltyCoupons(null, true) link, not
                                    // the original Vouchers link, so the vouchers flag survives
                                    // into the loaded result.
                                    fetchLoyaltyStatus(it)
                                }
                            }
                    } else {
                        // Uses the original link, because the preference check left it unchanged
                        // when management is off, and fetchCoupons casts its type to Vouchers.
                        fetchCoupons(deepLink, market)
                    }
                },
            )
    }

    /**
     * Loads one loyalty coupon by the id in the link and opens its details. On failure it falls
     * back through fetchLoyaltyStatus, which ends at Account for this link type.
     */
    private fun fetchCouponDetails(deepLink: HebeDeepLink.DashboardDeepLink) {
        // The cast relies on mapDashboardDeepLink having already checked the type. A link of any
        // other type would throw here.
        val couponId = (deepLink.type as DashboardDeepLinkType.LoyaltyCouponId).couponId
        disposables += getVipCouponDetailsUseCase
            .getLoyaltyCoupon(couponId = couponId)
            .doOnSubscribe {
                deepLinkState.emit(DeepLinkState.Loading)
            }
            .subscribe(
                { coupon ->
                    deepLinkState.emit(
                        DeepLinkState.Success(
                            deepLink = HebeDeepLink.DashboardDeepLink(
                                type = DashboardDeepLinkType.LoyaltyCouponDetails(coupon = coupon)
                            )
                        )
                    )
                },
                {
                    fetchLoyaltyStatus(deepLink)
                }
            )
    }

    /**
     * Fetches vouchers so that a link to a single campaign can carry the matching voucher object.
     */
    private fun fetchCoupons(deepLink: HebeDeepLink.DashboardDeepLink, market: String) {
        val type = deepLink.type as DashboardDeepLinkType.Vouchers
        val vouchersDeeplinkType = type.vouchersDeepLink

        // Errors become an empty list. A single-voucher link then finds no match and is delivered
        // unenriched rather than failing.
        disposables += getVouchersUseCase.getVouchersV2()
            .doOnSubscribe { deepLinkState.emit(DeepLinkState.Loading) }
            .onErrorReturnItem(emptyList())
            .subscribeBy { vouchers ->
                when (vouchersDeeplinkType) {
                    is VouchersDeepLink.Vouchers -> {
                        deepLinkState.emit(DeepLinkState.Success(deepLink))
                    }
                    is VouchersDeepLink.Voucher -> {
                        // Matches on campaignName and takes the first hit. If several vouchers
                        // share a name, only the first one is attached.
                        val voucher = vouchers.find {
                            it.campaignName == vouchersDeeplinkType.campaignName
                        }

                        deepLinkState.emit(
                            DeepLinkState.Success(
                                deepLink = if (voucher != null) {
                                    HebeDeepLink.DashboardDeepLink(
                                        type = DashboardDeepLinkType.Vouchers(
                                            vouchersDeepLink = vouchersDeeplinkType.copy(
                                                voucher = voucher
                                            )
                                        )
                                    )
                                } else {
                                    deepLink
                                }
                            )
                        )
                    }
                }
            }
    }

    /**
     * Replaces the promotion stub carried by the link with the full promotion fetched by its id.
     */
    private fun fetchPromotion(deepLink: HebeDeepLink.DashboardDeepLink) {
        val promotionDeepLink = (deepLink.type as DashboardDeepLinkType.Promotion)
        val promotionId = promotionDeepLink.promotion.id
        // The result is a list, so it is searched for the requested id. For example, if id 42 is
        // absent from the returned list, the link keeps its original stub promotion.
        disposables += getPromotionByIdUseCase.fetchPromotions(promotionId)
            .doOnSubscribe { deepLinkState.emit(DeepLinkState.Loading) }
            .subscribeBy(
                onError = { deepLinkState.emit(DeepLinkState.Success(deepLink)) },
                onSuccess = { promotions ->
                    val promotion = promotions.find { it.id == promotionId }

                    deepLinkState.emit(
                        DeepLinkState.Success(
                            deepLink = deepLink.copy(
                                type =
                                    promotionDeepLink.copy(promotion = promotion ?: promotionDeepLink.promotion)
                            )
                        )
                    )
                }
            )
    }

    /**
     * Builds one Single for either store variant, so the Loading, error and success handling below
     * is shared.
     */
    private fun fetchStore(deepLink: HebeDeepLink.DashboardDeepLink) {
        val storesDeepLink = (deepLink.type as DashboardDeepLinkType.Stores).storesDeepLink
        val single: Single<HebeDeepLink.DashboardDeepLink> = when (storesDeepLink) {
            is StoresDeepLink.Stores -> {
                // The store list needs no network call, yet it still passes through the shared
                // chain and emits Loading before Success.
                Single.just(deepLink)
            }
            is StoresDeepLink.StoreDetails -> {
                // Loads the store by id and copies it into the details link.
                getStoresUseCase.getStore(storeId = storesDeepLink.storeId)
                    .map { store ->
                        HebeDeepLink.DashboardDeepLink(
                            type = DashboardDeepLinkType.Stores(
                                storesDeepLink = storesDeepLink.copy(
                                    store = store
                                )
                            )
                        )
                    }
            }
        }

        // A failed store lookup falls back to the store list, not to the original details link.
        disposables += single
            .doOnSubscribe { deepLinkState.emit(DeepLinkState.Loading) }
            .subscribeBy(
                onError = {
                    deepLinkState.emit(
                        DeepLinkState.Success(
                            deepLink = HebeDeepLink.DashboardDeepLink(
                                type = DashboardDeepLinkType.Stores(
                                    storesDeepLink = StoresDeepLink.Stores
                                )
                            )
                        )
                    )
                },
                onSuccess = { deepLinkState.emit(DeepLinkState.Success(it)) }
            )
    }

    /**
     * Loads the category by the id in the link and swaps the loaded value into a copy of the link.
     * If the load fails, the original link is delivered.
     */
    private fun fetchCategory(deepLink: HebeDeepLink.DashboardDeepLink) {
        val categoryDeepLink = (deepLink.type as DashboardDeepLinkType.Category)
        disposables += getCategoryUseCase.getShopCategory(categoryDeepLink.category.id)
            .doOnSubscribe {
                deepLinkState.emit(DeepLinkState.Loading)
            }
            .subscribeBy(
                onError = {
                    deepLinkState.emit(DeepLinkState.Success(deepLink))
                },
                onSuccess = {
                    deepLinkState.emit(
                        DeepLinkState.Success(
                            deepLink = deepLink.copy(
                                type =
                                    categoryDeepLink.copy(category = it)
                            )
                        )
                    )
                }
            )
    }

    /**
     * These are the only states the screen receives. Loading can precede Success, and Unhandled
     * carries a fallback link to open instead.
     */
    sealed class DeepLinkState {
        data class Success(val deepLink: HebeDeepLink) : DeepLinkState()
        data class Unhandled(val fallbackDeepLink: HebeDeepLink) : DeepLinkState()
        /**
         * Emitted when the router decides the URI should be opened outside the dashboard.
         */
        data class OpenBrowser(val uri: Uri) : DeepLinkState()
        object Loading : DeepLinkState()
    }
}
