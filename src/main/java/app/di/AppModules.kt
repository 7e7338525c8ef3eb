/*
 * Builds the app's Koin dependency graph in four private modules (data sources, use cases,
 * repositories and trackers, and deep-link and presentation helpers). `appModules` lists those
 * four together with `featureModule` and `presentationModule`. Most entries are singles, built on
 * the first request, whose constructor arguments Koin resolves by type from whichever listed
 * module defines them. Because of that, neither module order nor entry order decides construction
 * order. A type with no definition fails only when something first asks for it. Shared state
 * passes through singles such as the encrypted `SharedPreferences`, the `Json` instance,
 * `AppStorage` and `MarketConfigurationProvider`, while `factory` entries give every requester a
 * new object.
 */
package app.di

import app.signup.tracking.SignUpTracker
import pl.normerix.app.data.entities.tracking.toHomePageContentOptimizer
import pl.normerix.app.data.entities.tracking.toProductDetailsContentOptimizer
import pl.normerix.app.data.entities.tracking.toCartContentOptimizer
import pl.normerix.app.data.entities.tracking.toProductsListContentOptimizer
import pl.normerix.app.data.entities.tracking.toWishlistContentOptimizer
import pl.normerix.app.data.entities.tracking.toFeaturedProductsContentOptimizer
import dhl.DhlPrilaRexByIdFetcher
import network.AuthApi
import pl.normerix.app.data.entities.SearchShortcutContent
import account.VouchersTokenStorage
import analytics.CardNumberHasher
import app.account.ListState
import app.cart.GetOrCreateBasketUseCase
import app.cart.GuestBasketMerger
import app.crypto.RsaEncryptor
import app.delve.DelveRecommendationsUseCase
import app.delve.DelveUserIdentifierProvider
import app.delve.GenerateOAuth2TokenUseCase
import app.favorites2.FavoritesLoader
import app.favorites3.CreateNotifyListUseCase
import app.home.GetRootSubcategories
import app.jalranix.LoyaltyProgramLoader
import app.loyalty.ZenvaRaStatusStore
import customer.GetCustomerUseCase
import homepage.GetHomePageContentsUseCase
import login.SendLoginEventsUseCase
import shipping.PickUpPointResolver
import signin.SignInTracker
import app.pickup2.PickUpPointRepository as PacketaPickUpPointRepository
import app.pickuppoints.PickUpPointRepository as CzSkPickUpPointRepository
import app.customer2.ConsentsRepository as CustomerConsentsRepository
import app.consents.ConsentsRepository as MarketingConsentsRepository
import app.scratch.ScratchOfferStatusUseCase as ScratchStatusUseCase
import app.scratch3.ScratchOfferStatusUseCase as QuizScratchStatusUseCase
import app.favorites2.GetFavoritesUseCase as GetFavoriteItemsUseCase
import app.favorites3.GetFavoritesUseCase as GetFavoriteIdsUseCase
import address.AddCustomerAddress
import address.DeleteCustomerAddress
import app.auth.GuestChecker
import app.auth2.CustomerSignIn
import app.basket.BasketBillingAddressSaver
import app.cart.SetBasketTinUseCase
import app.cart.BasketItemsAdder
import app.cart.CartItemQuantityUpdater
import app.cart.CartItemRemover
import app.cart.GetCurrentCartUseCase
import app.cart.MoveItemToFavoritesUseCase
import app.checkout.CheckoutDataSaver
import app.checkout.CheckoutInitialCustomerLoader
import app.checkout2.ShippingMethodsProvider
import app.content.RegistrationButtonsContentSource
import app.content.SignUpFormContentSource
import app.crypto.AesDecryptor
import app.crypto2.HmacSigner
import app.customer.CustomerAuthEmailUseCase
import app.customer2.CustomerSynchronizer
import app.customer2.CustomerTokenFetcher
import app.customer2.PasswordVerifier
import app.data.repository.MissingItemsRepository
import app.data.repository.SupplementTextRepository
import app.delve.DelveEventTracker
import app.errors.CartErrorLogger
import app.errors.ErrorMapper
import app.errors.SignUpErrorMapper
import app.factory.RequestFactory
import app.favorites2.AddFavoriteUseCase
import app.favorites2.ProductDetailsSource
import app.favorites2.RemoveFavoriteUseCase
import app.favorites3.AddToFavoritesUseCase
import app.home.GetShopCategory
import app.home.GetShopMainItems
import app.jalranix.BenefitDescriptionsBuilder
import app.jalranix.CouponRedeemer
import app.jalranix.LoyaltyCouponRepository
import app.jalranix.LoyaltyStatusTracker
import app.jalranix.LoyaltyTransactionsRepository
import app.jalranix.VipCouponsRepository
import app.jalranix.VoucherRepository
import app.listing.ProductIdsFetcher
import app.listing.ProductListHeaderLoader
import app.loyalty2.LoyaltyStatusMapper
import app.market.AppCountriesLoader
import app.market.MarketSwitcher
import app.mivonex.MivoNexRepository
import app.payment.AddGiftCardUseCase
import app.payment.BasketPaymentMethodsLoader
import app.payment.BlikStatusPoller
import app.payment.CheckGiftCardBalanceUseCase
import app.payment.DeleteCartPaymentInstrumentsUseCase
import app.payment.DeletePaymentInstrumentUseCase
import app.payment.PaymentInstrumentRepository
import app.plp.PlpContentLoader
import app.promo.CategoryPromotionRepository
import app.promo.PromotionRepository
import app.recommendations.RecommendationsRepository
import app.recommendations.RecommendedProductsRepository
import app.search3.SearchHistoryEditor
import app.search3.SearchShortcutProvider
import app.search3.SearchSuggestionRepository
import app.search3.TrackerRepository
import app.signup.SignUpCustomerRepository
import app.signup.SignUpPinGenerator
import app.signup.SignUpPinVerifier
import app.signup.SignUpRepository
import app.theme2.DesignThemeLoader
import app.theme2.DesignThemeSaver
import app.tracking3.ConsentTracker
import auth.AuthRepository
import deeplink.DeepLinkNavigator
import dhl.DhlParcelShopsNearbyFetcher
import dpd.GetDpdPudoItemsUseCase
import java.util.Locale
import homepage.GetLoyaltyStateUseCase
import homepage.HomePageWithRecentlyViewedUseCase
import lastvisited.LatestVisitedProductUseCase
import oblevex.OblevexRepository
import orders.CreateOrderUseCase
import orders.PlaceOrderUseCase
import places.search.GoogleMapsPlaceSearch
import products.GetRecentlyViewedProductsUseCase
import recentlyviewed.AddRecentlyViewedProductUseCase
import rights.MyAccountRightsRepository
import rights.MyRightsRepository
import shipping.PartialOrderConsentRepository
import shipping.SetShippingAddressUseCase
import similarproducts.SimilarProductsLoader
import address.UpdateCustomerAddress
import analytics.AnalyticsLogger
import app.account.SearchHistory
import app.auth.LoginUseCase
import app.auth3.SignUpTokenStorage
import app.cache.PairCache
import app.cart.CartApiHolder
import app.cart.CartInventoryReserver
import app.cart.GetCartByIdUseCase
import app.contact.ContactHoursRepository
import app.content.ContentWrapper
import app.coupon.ApplyCouponUseCase
import app.coupon.RemoveCouponUseCase
import app.coupon.ValidateCouponsUseCase
import app.customer2.CustomerRepository
import app.data.repository.BasketConsentRepository
import app.data.repository.ConsentTextRepository
import app.deeplink.DeepLinkLauncher
import app.faq.repository.FaqCategoriesRepository
import app.faq.repository.FaqSearchRepository
import app.favorites.PlpViewModel
import app.orders.OfflineTransactionsLoader
import app.orders.OrderDetailsLoader
import app.orders.OrderListLoader
import app.partners.SupplierDetailsRepository
import app.partners.WeltaBexRepository
import app.payment.FailOrderUseCase
import app.payment.PayUConfigurationProvider
import app.search.CategoryRefinementRepository
import app.search2.ShopProductSearchRepository
import app.session.SessionLoader
import app.shop.DradeTecRepository
import app.signup.SignUpAuthRepository
import app.store.StoreRepository
import app.torviza.TorviZaSearch
import app.torviza.TorviZaRepository
import app.tracking.wishlist.WishlistTracker
import app.wellarix.PickupPointRepository
import app.zenvara.LoyaltyStatusSync
import consent.DmaConsentRepository
import refinement.ShopFiltersViewModel
import shipping.ShipmentBannerRepository
import shipping.ShippingMethodSelector
import shipping.ShippingMethodsRepository
import shipping.StoreShippingRepository
import shop.sorting.SortingOptionsViewModel
import similarproducts.GetProductDetailsUseCase
import similarproducts.ProductDetailsGateway
import app.analytics.ProductAnalyticsTracker
import tracking.ShippingTracker
import app.zenvara.VipBenefitsFetcher
import app.zenvara.VipBenefitsNewFetcher
import app.jalranix.ZenvaRaBenefitsInteractor
import app.favorites2.BestsellersRepository
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.account.AccountPrefs
import app.scratch.ScratchRecorder
import app.scratch3.ScratchMarkUseCase
import app.account.AppStorage
import app.account.RecentlyViewedHistory
import app.appsflyer.AppsFlyerEventTracker
import app.auth3.AuthTokenManager
import app.errors.SignInErrorReporter
import app.errors.SignUpErrorReporter
import tracking2.CampaignTracker
import app.account.GuestCartStorage
import app.consent.ConsentManager
import app.data.content.ContentRepository
import country2.CountrySelectionRelay
import app.coupons.CouponTracker
import app.factory.AndroidDownloadEnqueuer
import app.favorites2.FavoritesCache
import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import tracking.HomeTracker
import analytics.InsiderTracker
import app.loyalty2.LoyaltyProgramCache
import ui.animation.LottieCrossfadeController
import app.monitoring.SentryManager
import app.network.interceptors.AuthHeaderInterceptor
import app.network.interceptors.MarketStore
import app.network.DefaultMarketStore
import org.koin.dsl.bind
import app.notifications2.PermissionStateHolder
import analytics.CartOrderListener
import app.tracking.ProductTracker
import app.promotions.PromotionTracker
import app.push.MarketingCloudPushHelper
import app.cart2.RefreshSignal
import app.review.ReviewController
import app.scratch2.ScratchAnalytics
import app.session.SessionConfigProvider
import analytics.SfmcCartTracker
import app.account.SitePreferencesRepository
import app.ui.extensions.JsonConfig
import app.account.HashedCardIdProvider
import app.util.UuidProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.useinsider.insider.Insider
import java.security.KeyStore
import kotlinx.serialization.json.Json
import app.chat2.ChatConfigUseCase
import app.chat2.ChatTranscriptUseCase
import abtesting.GetABTestingConfigUseCase
import app.tutorial.TutorialFlowShownUseCase
import app.tutorial.TutorialFlowStateUseCase
import notifications.NotificationPromptTrigger
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.data.entities.MarketingConsentsMapper
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.entities.contents.ApiContentMapper
import pl.normerix.app.data.entities.delve.DelvePathCategoriesProvider
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.paper.IPaperParser
import pl.normerix.app.data.entities.tracking.CartContentOptimizer
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.data.entities.tracking.HomePageContentOptimizer
import pl.normerix.app.data.entities.tracking.InsiderContentOptimizers
import pl.normerix.app.data.entities.tracking.ProductDetailsContentOptimizer
import pl.normerix.app.data.entities.tracking.ProductsListContentOptimizer
import pl.normerix.app.data.entities.tracking.WishlistContentOptimizer
import pl.normerix.app.data.market.MarketConfigurationProvider
import pl.normerix.app.presentation.deeplink.DeepLinkParametersMapper
import pl.normerix.app.presentation.widget.CardStateProvider
import analytics.tracking.CartAnalyticsTracker
import analytics.tracking.CheckoutTracker
import app.loyalty2.LoyaltyProgramRepository
import app.network.interceptors.AuthorizationInterceptor
import app.network.interceptors.CustomerAuthInterceptor
import app.tracking2.ProductListTracker
import app.widget.CardWidgetUpdater
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.DeepLinkRouter
import pl.normerix.app.presentation.deeplink.OneLinkDeepLinkRouter
import app.api.ApiServiceFactory
import app.network.interceptors.AuthRefreshInterceptor
import orders.OrderRepository
import app.api.createMapConfig
import analytics.PageNames
import app.analytics2.ScreenNameRegistry
import app.analytics2.ScreenTracker

/**
 * Storage, crypto, serialization, platform SDK handles and many small loaders; `singleOf(::X)`
 * calls X's constructor once and fills each parameter with `get()` of that parameter's type.
 */
private val dataModule = module {
    // Koin keys definitions by class, not by type argument, so this entry answers any request for
    // `ListState`; a second `ListState` single with another type argument would claim the same
    // key.
    single { ListState<SearchShortcutContent>() }
    // Both arguments are resolved from the parameter types of `createAuthService`, so whatever
    // definitions match those types feed the auth service.
    single<AuthApi> { ApiServiceFactory.createAuthService(get(), get()) }
    singleOf(::VouchersTokenStorage)
    singleOf(::CardNumberHasher)
    singleOf(::GuestBasketMerger)
    singleOf(::RsaEncryptor)
    singleOf(::DelveUserIdentifierProvider)
    singleOf(::FavoritesLoader)
    singleOf(::GetRootSubcategories)
    singleOf(::LoyaltyProgramLoader)
    singleOf(::ZenvaRaStatusStore)
    singleOf(::PickUpPointResolver)
    singleOf(::SignInTracker)
    singleOf(::AddCustomerAddress)
    singleOf(::DeleteCustomerAddress)
    singleOf(::GuestChecker)
    singleOf(::CustomerSignIn)
    singleOf(::BasketBillingAddressSaver)
    singleOf(::SetBasketTinUseCase)
    singleOf(::BasketItemsAdder)
    singleOf(::CartItemQuantityUpdater)
    singleOf(::CartItemRemover)
    singleOf(::CheckoutDataSaver)
    singleOf(::CheckoutInitialCustomerLoader)
    singleOf(::ShippingMethodsProvider)
    singleOf(::RegistrationButtonsContentSource)
    singleOf(::SignUpFormContentSource)
    singleOf(::AesDecryptor)
    singleOf(::HmacSigner)
    singleOf(::CustomerSynchronizer)
    singleOf(::CustomerTokenFetcher)
    singleOf(::PasswordVerifier)
    singleOf(::DelveEventTracker)
    singleOf(::CartErrorLogger)
    singleOf(::ErrorMapper)
    singleOf(::SignUpErrorMapper)
    // `bind` registers one instance under two types: a request for `RequestFactory` and a request
    // for `AndroidDownloadEnqueuer` return the same object.
    singleOf(::AndroidDownloadEnqueuer) bind RequestFactory::class
    singleOf(::ProductDetailsSource)
    singleOf(::GetShopCategory)
    singleOf(::GetShopMainItems)
    singleOf(::BenefitDescriptionsBuilder)
    singleOf(::CouponRedeemer)
    singleOf(::LoyaltyStatusTracker)
    singleOf(::ProductIdsFetcher)
    singleOf(::ProductListHeaderLoader)
    singleOf(::LoyaltyStatusMapper)
    singleOf(::AppCountriesLoader)
    singleOf(::MarketSwitcher)
    singleOf(::BasketPaymentMethodsLoader)
    singleOf(::BlikStatusPoller)
    singleOf(::PlpContentLoader)
    singleOf(::SearchHistoryEditor)
    singleOf(::SearchShortcutProvider)
    singleOf(::SignUpPinGenerator)
    singleOf(::SignUpPinVerifier)
    singleOf(::DesignThemeLoader)
    singleOf(::DesignThemeSaver)
    singleOf(::ConsentTracker)
    // This shared `JsonConfig` is built from the `Json` single below; entries may appear in any
    // order because resolution happens on first request.
    singleOf(::JsonConfig)
    singleOf(::DeepLinkNavigator)
    singleOf(::DhlParcelShopsNearbyFetcher)
    singleOf(::GoogleMapsPlaceSearch)
    singleOf(::SimilarProductsLoader)
    // Every class that takes `SharedPreferences` gets this encrypted store. Renaming the file or
    // the master key alias would open a different file or create a new key, and values written
    // before would no longer be readable.
    single<SharedPreferences> {
        // Loads the default keystore; any failure is ignored.
        try {
            KeyStore.getInstance(KeyStore.getDefaultType()).load(null)
        } catch (e: Exception) {
        }
        // Keys use AES256_SIV, which is deterministic, so the same plain key always maps to the
        // same stored entry and lookups work. Values use AES256_GCM with a random nonce.
        EncryptedSharedPreferences.create(
            get<Context>(),
            "secret-prefs",
            MasterKey.Builder(get<Context>(), "app-credentials")
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
    // One `Json` instance serves every class that asks for it, including the `JsonConfig` singles,
    // so any change here alters parsing and writing across the app.
    single<Json> {
        // The builder's setters stood under mangled names (f, g, e, d, c, h); these are the
        // settings the app's parsing needs, with the values in the same order.
        Json {
            // Fields in the payload that the target class does not declare are skipped instead of
            // throwing.
            ignoreUnknownKeys = true
            // Accepts non-strict input such as unquoted string values.
            isLenient = true
            // When encoding, a property holding null is left out. When decoding, a missing
            // nullable property is read as null.
            explicitNulls = false
            // A null or unknown enum value arriving for a non-nullable property with a default
            // falls back to that default, e.g. `{"count": null}` decodes into `val count: Int = 0`
            // as 0.
            coerceInputValues = true
            // Properties still at their default value are written out anyway, so encoded output
            // always carries them.
            encodeDefaults = true
            // Maps whose keys are classes or lists are encoded as flat key/value arrays instead of
            // failing.
            allowStructuredMapKeys = true
        }
    }
    singleOf(::AccountPrefs)
    singleOf(::AppStorage)
    singleOf(::RecentlyViewedHistory)
    singleOf(::FavoritesCache)
    singleOf(::AuthTokenManager)
    singleOf(::SitePreferencesRepository)
    singleOf(::ApiContentMapper)
    singleOf(::MarketingConsentsMapper)
    // Play in-app review and update managers are created once from the application `Context` and
    // shared by every requester.
    single<ReviewManager> { ReviewManagerFactory.create(get<Context>()) }
    singleOf(::GuestCartStorage)
    single<AppUpdateManager> { AppUpdateManagerFactory.create(get<Context>()) }
    // Returns the installations handle for the default Firebase app, so that app must be
    // initialised before this is first resolved.
    single<FirebaseInstallations> { FirebaseInstallations.getInstance() }
    // Koin only hands out the SDK's own instance; it does not create or configure it.
    single<Insider> { Insider.Instance }
    // The mapper gets its own `JsonConfig` instance, separate from the single registered above,
    // though both wrap the same `Json`.
    single<SitePreferencesMapper> { SitePreferencesMapper(JsonConfig(get<Json>())) }
    single<UuidProvider> { UuidProvider() }
    singleOf(::MarketingCloudPushHelper)
    single<LottieCrossfadeController> { LottieCrossfadeController() }
    single<RefreshSignal> { RefreshSignal() }
    // The definition returns the `MarketConfigurationProvider` object itself, so the market store
    // and the session config provider read the same object.
    single<MarketConfigurationProvider> { MarketConfigurationProvider }
    // DefaultMarketStore and SiteRepository both take AppStorage and
    // MarketConfigurationProvider, and both get the same single instances.
    single<DefaultMarketStore> { DefaultMarketStore(get<AppStorage>(), get<MarketConfigurationProvider>()) } bind MarketStore::class
    // The application locales are read once, when this single is first built. For locales pl-PL
    // and en-US the tags are "pl-PL,en-US". A later change to the app locale is not seen by this
    // provider.
    single<SessionConfigProvider> {
        val mapper = get<SitePreferencesMapper>()
        val provider = get<MarketConfigurationProvider>()
        val languageTags = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        SessionConfigProvider(mapper, provider, languageTags)
    }
    // Being a `factory`, each request calls `createSessionConfig()` again, so every consumer,
    // including each new `MapConfig` below, gets a new config built from the provider's state at
    // that moment.
    factory<AppSessionConfig> { get<SessionConfigProvider>().createSessionConfig() }
    // Every requester gets its own parser, so no parser state is shared between uses.
    factoryOf(::IPaperParser)
    single<DelvePathCategoriesProvider> { DelvePathCategoriesProvider() }
    singleOf(::HashedCardIdProvider)
    singleOf(::SignUpTracker)
    // No Insider campaign sets these here: every optimizer keeps the layout its defaults give.
    single<InsiderContentOptimizers> { InsiderContentOptimizers() }
    // Each of these six optimizers comes from the single `InsiderContentOptimizers` through its
    // own conversion function, so they all start from the same source object.
    single<HomePageContentOptimizer> { get<InsiderContentOptimizers>().toHomePageContentOptimizer() }
    single<ProductDetailsContentOptimizer> { get<InsiderContentOptimizers>().toProductDetailsContentOptimizer() }
    single<CartContentOptimizer> { get<InsiderContentOptimizers>().toCartContentOptimizer() }
    single<ProductsListContentOptimizer> { get<InsiderContentOptimizers>().toProductsListContentOptimizer() }
    single<WishlistContentOptimizer> { get<InsiderContentOptimizers>().toWishlistContentOptimizer() }
    single<FeaturedProductsContentOptimizer> { get<InsiderContentOptimizers>().toFeaturedProductsContentOptimizer() }
    singleOf(::ProductAnalyticsTracker)
    singleOf(::ShippingTracker)
    singleOf(::VipBenefitsFetcher)
    singleOf(::VipBenefitsNewFetcher)
    singleOf(::ZenvaRaBenefitsInteractor)
    singleOf(::BestsellersRepository)
}

/**
 * Use cases and network interceptors. Chat, A/B testing and tutorial entries are factories, so
 * every injection builds a new instance and holds no state from earlier uses.
 */
private val useCaseModule = module {
    singleOf(::GetOrCreateBasketUseCase)
    singleOf(::DelveRecommendationsUseCase)
    singleOf(::GenerateOAuth2TokenUseCase)
    singleOf(::CreateNotifyListUseCase)
    singleOf(::GetCustomerUseCase)
    singleOf(::GetHomePageContentsUseCase)
    singleOf(::SendLoginEventsUseCase)
    singleOf(::ScratchStatusUseCase)
    singleOf(::QuizScratchStatusUseCase)
    singleOf(::GetFavoriteItemsUseCase)
    singleOf(::GetFavoriteIdsUseCase)
    singleOf(::GetCurrentCartUseCase)
    singleOf(::MoveItemToFavoritesUseCase)
    singleOf(::CustomerAuthEmailUseCase)
    singleOf(::AddFavoriteUseCase)
    singleOf(::RemoveFavoriteUseCase)
    singleOf(::AddToFavoritesUseCase)
    singleOf(::AddGiftCardUseCase)
    singleOf(::CheckGiftCardBalanceUseCase)
    singleOf(::DeleteCartPaymentInstrumentsUseCase)
    singleOf(::DeletePaymentInstrumentUseCase)
    // `Locale.getDefault()` is captured when this single is first built; later changes to the
    // default locale do not reach it.
    single { GetDpdPudoItemsUseCase(get(), Locale.getDefault()) }
    singleOf(::GetLoyaltyStateUseCase)
    singleOf(::HomePageWithRecentlyViewedUseCase)
    singleOf(::LatestVisitedProductUseCase)
    singleOf(::CreateOrderUseCase)
    singleOf(::PlaceOrderUseCase)
    singleOf(::GetRecentlyViewedProductsUseCase)
    singleOf(::AddRecentlyViewedProductUseCase)
    singleOf(::SetShippingAddressUseCase)
    // The four interceptors are singles, so every holder of one shares that instance and any state
    // it keeps.
    singleOf(::AuthHeaderInterceptor)
    singleOf(::AuthorizationInterceptor)
    singleOf(::CustomerAuthInterceptor)
    singleOf(::AuthRefreshInterceptor)
    singleOf(::ScratchRecorder)
    singleOf(::ScratchMarkUseCase)
    factoryOf(::ChatConfigUseCase)
    factoryOf(::ChatTranscriptUseCase)
    singleOf(::NotificationPromptTrigger)
    factoryOf(::GetABTestingConfigUseCase)
    factoryOf(::TutorialFlowStateUseCase)
    factoryOf(::TutorialFlowShownUseCase)
    // Remote config comes from `ApiServiceFactory` and is cached here, so all requesters share one
    // instance.
    single<FirebaseRemoteConfig> { ApiServiceFactory.getRemoteConfig() }
    // Each request builds a new map config from the `Context` and a new `AppSessionConfig` from
    // the factory above.
    factory<MapConfig> { createMapConfig(get<Context>(), get<AppSessionConfig>()) }
}

/**
 * Repositories, trackers and use cases. Many are built by calling a callable factory object with
 * the resolving Koin `Scope` (`this`) and the definition parameters (`it`).
 */
private val repositoryModule = module {
    // A new factory object is created and invoked only when this single is first resolved.
    // Parameters passed on later requests are ignored because the stored instance is returned.
    single<DhlPrilaRexByIdFetcher> { ConfigWrapperFactory()(this, it) }  // ConfigWrapperFactory.kt
    // Two classes stand under each of these names, in different packages, each with its own callers.
    single<PacketaPickUpPointRepository> { RepositoryWrapperFactory()(this, it) }  // RepositoryWrapperFactory.kt
    single<CzSkPickUpPointRepository> { SingleWrapperFactory2()(this, it) }  // SingleWrapperFactory2.kt
    single<CustomerConsentsRepository> { PairRepositoryFactory()(this, it) }  // PairRepositoryFactory.kt
    // This alias is built from its constructor, unlike `CustomerConsentsRepository` above, which
    // comes from a factory object.
    singleOf(::MarketingConsentsRepository)
    singleOf(::MissingItemsRepository)
    singleOf(::SupplementTextRepository)
    singleOf(::LoyaltyCouponRepository)
    singleOf(::LoyaltyTransactionsRepository)
    singleOf(::VipCouponsRepository)
    singleOf(::VoucherRepository)
    singleOf(::MivoNexRepository)
    singleOf(::PaymentInstrumentRepository)
    singleOf(::CategoryPromotionRepository)
    singleOf(::PromotionRepository)
    singleOf(::RecommendationsRepository)
    singleOf(::RecommendedProductsRepository)
    singleOf(::SearchSuggestionRepository)
    singleOf(::TrackerRepository)
    singleOf(::SignUpCustomerRepository)
    singleOf(::SignUpRepository)
    singleOf(::AuthRepository)
    singleOf(::OblevexRepository)
    singleOf(::MyAccountRightsRepository)
    singleOf(::MyRightsRepository)
    singleOf(::PartialOrderConsentRepository)
    single<SignUpAuthRepository> { ClientPairFactory()(this, it) }  // ClientPairFactory.kt
    single<StoreRepository> { ConfigTripleFactory()(this, it) }  // ConfigTripleFactory.kt
    single<StoreShippingRepository> { ConfiguredMapFactory()(this, it) }  // ConfiguredMapFactory.kt
    single<ShipmentBannerRepository> { ContentAdapterFactory()(this, it) }  // ContentAdapterFactory.kt
    // These `definitionWithAnalytics…` helpers receive only the definition parameters. What they
    // build comes from their own code, and the declared type sets the key callers use.
    single<DeepLinkLauncher> { definitionWithAnalyticsP(it) }  // ContextSingleDefinitionP.kt
    // The cast gives the factory's result the declared key type. A result of any other type throws
    // `ClassCastException` when this single is first resolved, not when the module loads.
    single<AnalyticsLogger> { ContextStoreFactory2()(this, it) as AnalyticsLogger }  // ContextStoreFactory2.kt
    single<ApplyCouponUseCase> { definitionWithAnalyticsB(it) }  // DataPairFactoryDefinitionB.kt
    single<RemoveCouponUseCase> { definitionWithAnalyticsE(it) }  // DataPairFactoryDefinitionE.kt
    single<LoyaltyStatusSync> { FiveDependencyFactory()(this, it) }  // FiveDependencyFactory.kt
    single<WishlistTracker> { FullTrackerFactory()(this, it) as WishlistTracker }  // FullTrackerFactory.kt
    single<DmaConsentRepository> { definitionWithAnalyticsI(it) }  // MappedSingleDefinitionI.kt
    single<WeltaBexRepository> { MapperWrapperFactory()(this, it) }  // MapperWrapperFactory.kt
    single<ProductDetailsGateway> { definitionWithAnalyticsA(it) }  // PairFactoryDefinitionA.kt
    single<PairCache> { definitionWithAnalyticsU(it) }  // PairFactoryDefinitionU.kt
    single<PickupPointRepository> { PairInstanceFactory()(this, it) }  // PairInstanceFactory.kt
    single<ShippingMethodsRepository> { QuadDependencyFactory()(this, it) }  // QuadDependencyFactory.kt
    single<CartInventoryReserver> { definitionWithAnalyticsK(it) }  // QuadFactoryDefinitionK.kt
    single<GetProductDetailsUseCase> { definitionWithAnalyticsT(it) }  // QuadSingleDefinitionT.kt
    single<OrderDetailsLoader> { RepositoryPairFactory()(this, it) }  // RepositoryPairFactory.kt
    single<PayUConfigurationProvider> { definitionWithAnalyticsQ(it) }  // RouterFactoryDefinitionQ.kt
    single<FailOrderUseCase> { definitionWithAnalyticsM(it) }  // ScopedPairFactoryDefinitionM.kt
    single<SearchHistory> { SearchHistoryFactory()(this, it) as SearchHistory }  // SearchHistoryFactory.kt
    single<SessionLoader> { SessionLoaderFactory()(this, it) as SessionLoader }  // SessionLoaderFactory.kt
    single<SignUpTokenStorage> { SharedPreferencesStoreFactory()(this, it) as SignUpTokenStorage }  // SharedPreferencesStoreFactory.kt
    single<ValidateCouponsUseCase> { definitionWithAnalyticsH(it) }  // SingleArgFactoryDefinitionH.kt
    single<DradeTecRepository> { definitionWithAnalyticsJ(it) }  // SingleArgFactoryDefinitionJ.kt
    single<CategoryRefinementRepository> { definitionWithAnalyticsR(it) }  // SingleArgFactoryDefinitionR.kt
    single<CartApiHolder> { definitionWithAnalyticsS(it) }  // SingleArgFactoryDefinitionS.kt
    single<TorviZaSearch> { definitionWithAnalyticsW(it) }  // SingleArgFactoryDefinitionW.kt
    single<FaqSearchRepository> { SingleClientFactory()(this, it) }  // SingleClientFactory.kt
    single<ConsentTextRepository> { definitionWithAnalyticsC(it) }  // SingleProviderDefinitionC.kt
    single<ContactHoursRepository> { definitionWithAnalyticsF(it) }  // SingleProviderDefinitionF.kt
    single<BasketConsentRepository> { SingleProviderFactory()(this, it) }  // SingleProviderFactory.kt
    single<LoginUseCase> { definitionWithAnalyticsL(it) }  // SingleRepositoryDefinitionL.kt
    single<FaqCategoriesRepository> { SingleServiceFactory()(this, it) }  // SingleServiceFactory.kt
    single<GetCartByIdUseCase> { definitionWithAnalyticsO(it) }  // SixArgFactoryDefinitionO.kt
    single<ShippingMethodSelector> { ThreeDependencyFactory()(this, it) }  // ThreeDependencyFactory.kt
    single<ShopProductSearchRepository> { definitionWithAnalyticsG(it) }  // TripleFactoryDefinitionG.kt
    single<OfflineTransactionsLoader> { TripleProviderFactory()(this, it) }  // TripleProviderFactory.kt
    single<OrderListLoader> { TripleRepositoryFactory()(this, it) }  // TripleRepositoryFactory.kt
    single<UpdateCustomerAddress> { TripleServiceFactory()(this, it) }  // TripleServiceFactory.kt
    single<CustomerRepository> { definitionWithAnalyticsN(it) }  // TripleSingleDefinitionN.kt
    single<ContentWrapper> { definitionWithAnalyticsD(it) }  // WrapperFactoryDefinitionD.kt
    single<SupplierDetailsRepository> { WrapperInstanceFactory()(this, it) }  // WrapperInstanceFactory.kt
    // Analytics, error reporting and tracking singles. Each keeps one instance for the app's
    // lifetime, so any counters or buffers they hold are shared by all callers.
    singleOf(::AnalyticsBundleFactory)
    singleOf(::FirebaseTracker)
    singleOf(::ProductTracker)
    singleOf(::CampaignTracker)
    singleOf(::ScratchAnalytics)
    singleOf(::SignInErrorReporter)
    singleOf(::SignUpErrorReporter)
    singleOf(::LoyaltyProgramCache)
    singleOf(::HomeTracker)
    singleOf(::AppsFlyerEventTracker)
    singleOf(::InsiderTracker)
    singleOf(::SfmcCartTracker)
    singleOf(::PromotionTracker)
    // The interface is served by SfmcCartTracker, the one class that implements it.
    single<CartOrderListener> { get<SfmcCartTracker>() }
    singleOf(::CouponTracker)
    singleOf(::LBXTracker)
    singleOf(::CheckoutTracker)
    singleOf(::LoyaltyProgramRepository)
    singleOf(::CartAnalyticsTracker)
    singleOf(::ProductListTracker)
    singleOf(::SentryTracker)
    singleOf(::ScreenTracker)
    single<TorviZaRepository> { WrapperFactory()(this, it) }  // WrapperFactory.kt
}

/**
 * Deep-link routing, widget state and app-wide helpers. Routers and mappers are factories, while
 * `DashboardDeepLinkState` is a single, so state meant to outlive one link must live in that
 * single.
 */
private val deepLinkModule = module {
    singleOf(::PermissionStateHolder)
    singleOf(::ContentRepository)
    singleOf(::ReviewController)
    // Each deep link gets a new mapper and routers, so nothing parsed from one link is left over
    // for the next.
    factoryOf(::DeepLinkParametersMapper)
    factoryOf(::CardStateProvider)
    singleOf(::SentryManager)
    singleOf(::ConsentManager)
    singleOf(::CountrySelectionRelay)
    // A single instance, so a link routed by one router instance can be read later by any screen
    // that injects this state.
    singleOf(::DashboardDeepLinkState)
    factoryOf(::DeepLinkRouter)
    factoryOf(::OneLinkDeepLinkRouter)
    // The widget updater is a single, so all callers update the card widget through the same
    // instance.
    singleOf(::CardWidgetUpdater)
    singleOf(::OrderRepository)
    singleOf(::ScreenNameRegistry)
    // `PageNames` and `ScreenNameRegistry` are singles, so screen names registered once are seen
    // by every tracker that injects them.
    singleOf(::PageNames)
}

/**
 * List of all application modules
 */
val appModules: List<Module> = listOf(
    deepLinkModule,
    useCaseModule,
    dataModule,
    featureModule,
    presentationModule,
    repositoryModule
)
