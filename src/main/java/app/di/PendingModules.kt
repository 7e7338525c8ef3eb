/*
 * Lays out Koin definitions in six internal modules by layer. They cover storage, crypto and
 * content helpers; use cases mostly built by ApiServiceFactory around the shared Json; trackers;
 * cart, loyalty status, download and country services; and screen-level state holders and view
 * models, some confined to one screen's scope. A dependency that no loaded module registers
 * surfaces only when the definition needing it is first requested, not when the modules load.
 * Singletons live as long as the Koin application, view models live in their owner's
 * ViewModelStore, and scoped entries end with their scope.
 */
package app.di

import api2.ApiService
import analytics.AnalyticsBundleFactory
import analytics.CartOrderListener
import analytics.FirebaseTracker
import analytics.InsiderTracker
import analytics.SfmcCartTracker
import analytics.tracking.CartAnalyticsTracker
import analytics.tracking.CheckoutTracker
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.GuestCartStorage
import app.account.HashedCardIdProvider
import app.account.RecentlyViewedHistory
import app.account.SitePreferencesRepository
import app.analytics.AnalyticsManager
import analytics.PageNames
import app.analytics2.ScreenNameRegistry
import orders.OrderRepository
import app.analytics2.ScreenTracker
import app.api.ApiServiceFactory
import app.api.createMapConfig
import app.appsflyer.AppsFlyerEventTracker
import app.auth.tracking.AuthTracker
import app.auth3.AuthTokenManager
import app.cache.DiskCache
import app.cache.MemoryCache
import app.cart.CartManager
import app.cart2.CartViewModel
import app.cart2.RefreshSignal
import app.consent.ConsentManager
import app.content.ContentCache
import app.content.ContentLoader
import app.country.CountryRepository
import app.coupons.CouponTracker
import app.crypto.CryptoHelper
import app.data.content.ContentRepository
import app.download.DownloadEnqueuer
import app.errors.SignInErrorReporter
import app.errors.SignUpErrorReporter
import app.factory.AndroidDownloadEnqueuer
import app.favorites.ProductSearchViewModel
import app.favorites2.FavoritesCache
import app.insider.InsiderService
import app.loyalty2.LoyaltyProgramCache
import app.loyalty2.LoyaltyProgramRepository
import app.loyaltystatus.LoyaltyStatusStore
import app.monitoring.SentryManager
import app.network.DefaultMarketStore
import app.network.LoginRepository
import app.network.SessionRepository
import app.network.SiteRepository
import app.network.interceptors.AuthHeaderInterceptor
import app.network.interceptors.AuthRefreshInterceptor
import app.network.interceptors.AuthorizationInterceptor
import app.network.interceptors.CustomerAuthInterceptor
import app.network.interceptors.MarketStore
import app.notifications2.PermissionStateHolder
import app.promotions.PromotionTracker
import app.push.MarketingCloudPushHelper
import app.recycler.PageState
import app.resources.ResourceProvider
import app.review.ReviewController
import app.scratch2.ScratchAnalytics
import app.session.SessionConfigProvider
import app.startup.AppStartupViewModel
import app.storage.AppPreferences
import app.storage.CredentialsStorage
import app.storage.KeyValueStorage
import app.storage.ListStateStorage
import app.storage.SecureStorage
import app.storage.SettingsStorage
import app.storage.UserStorage
import app.theme.viewmodel.AppThemeViewModel
import app.tracking.ConsentTracker
import app.tracking.DefaultPushTokenTracker
import app.tracking.EventTracker
import app.tracking.FirebaseEventTracker
import app.tracking.PageViewTracker
import app.tracking.ProductTracker
import app.tracking.PushTokenTracker
import app.tracking.TrackingManager
import app.tracking.UserPropertiesTracker
import app.tracking2.ProductListTracker
import app.ui.extensions.JsonConfig
import app.usecase.AccountUseCase
import app.usecase.AuthUseCase
import app.usecase.BasketUseCase
import app.usecase.CartUseCase
import app.usecase.CheckoutUseCase
import app.usecase.ContentOptimizersUseCase
import app.usecase.CustomerSettingsUseCase
import app.usecase.CustomerUseCase
import app.usecase.InsiderEventsUseCase
import app.usecase.LoyaltyUseCase
import app.usecase.NotificationUseCase
import app.usecase.OrderUseCase
import app.usecase.ProductContentUseCase
import app.usecase.StorageUseCase
import app.usecase.StoreUseCase
import app.usecase.WishlistUseCase
import app.user.UserSessionManager
import app.util.UuidProvider
import app.vip.HowToGetVipViewModel
import app.widget.CardWidgetUpdater
import brands.BrandListViewModel
import checkout.CheckoutFormData
import checkoutpayment.PaymentProcessor
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.payu.android.front.sdk.payment_library_google_pay_module.service.GooglePayService
import com.useinsider.insider.Insider
import consents.DmaConsentViewModel
import consents.RequiredConsentsViewModel
import country2.CountrySelectionRelay
import drarorix.ShopDraroRixViewModel
import faq.search.FaqSearchViewModel
import favorites.FavoriteListsViewModel
import filters.FilterOptionsViewModel
import java.security.KeyStore
import kotlinx.serialization.json.Json
import market.MarketSelectionViewModel
import membership.MembershipViewModel
import orders.OrderProductsViewModel
import orders.OrderStateHolder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import payment.GooglePayHandler
import pl.normerix.app.data.entities.AppCountry
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.BrandSearchRefinement
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.data.entities.MarketingConsentsMapper
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.RecommendedProductsIdentifier
import pl.normerix.app.data.entities.SelectedShippingMethod
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.entities.SortingOptions
import pl.normerix.app.data.entities.TorveVex
import pl.normerix.app.data.entities.contents.ApiContentMapper
import pl.normerix.app.data.entities.delve.DelvePathCategoriesProvider
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.paper.IPaperParser
import pl.normerix.app.data.entities.quiz.MobileQuiz
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.data.entities.tracking.CartContentOptimizer
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.data.entities.tracking.HomePageContentOptimizer
import pl.normerix.app.data.entities.tracking.InsiderContentOptimizers
import pl.normerix.app.data.entities.tracking.ProductDetailsContentOptimizer
import pl.normerix.app.data.entities.tracking.ProductsListContentOptimizer
import pl.normerix.app.data.entities.tracking.WishlistContentOptimizer
import pl.normerix.app.data.market.MarketConfigurationProvider
import pl.normerix.app.presentation.auth.signIn.SignInViewModel
import pl.normerix.app.presentation.auth.signIn.resetPassword.ResetPasswordViewModel
import pl.normerix.app.presentation.auth.signUp.SignUpViewModel2
import pl.normerix.app.presentation.auth.signUp.SignUpViewModel
import pl.normerix.app.presentation.auth.signUp.confirm.pin.SignUpPinViewModel
import pl.normerix.app.presentation.common.fragment.WebViewViewModel
import pl.normerix.app.presentation.country.CountryPickerViewModel
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import pl.normerix.app.presentation.dashboard.cart.CartFragment
import pl.normerix.app.presentation.dashboard.cart.added.CartAddedViewModel
import pl.normerix.app.presentation.dashboard.cart.added.ProductAddedToCartSheet
import pl.normerix.app.presentation.dashboard.cart.checkout.CheckoutActivity
import pl.normerix.app.presentation.dashboard.cart.checkout.CheckoutFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.CheckoutViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.address.add.AddAddressFormFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.address.add.AddAddressFormViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.address.invoice.AddInvoiceFormFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.address.invoice.InvoiceViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.address.select.SelectAddressFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.address.select.SelectAddressViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.customer.CheckoutCustomerViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.czsk.CzSkPickUpPointViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.dhl.DhlPrilaRexMapViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.dpd.DpdMapViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.order.CheckoutOrderSummaryFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.order.OrderViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.orlen.OrlenPickupMapViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers.ParcelLockersViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.partial.PartialOrderConsentViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.partial.PartialShippingConsentViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.PaymentFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.PaymentViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.giftcard.GiftCardViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.CheckoutShippingViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.partial.renouncement.PartialShippingRenouncementViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment.ShippingPaymentViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.CheckoutStoresViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.SearchPostalCodePlaceViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.summary.CheckoutSummaryViewModel
import pl.normerix.app.presentation.dashboard.cart.coupon.AddCouponViewModel
import pl.normerix.app.presentation.dashboard.cart.coupon.CouponViewModel
import pl.normerix.app.presentation.dashboard.favorites.FavoritesFragment
import pl.normerix.app.presentation.dashboard.favorites.FavoritesViewModel
import pl.normerix.app.presentation.dashboard.home.DashboardHomeViewModel
import pl.normerix.app.presentation.dashboard.home.HomeFragment
import pl.normerix.app.presentation.dashboard.home.card.CardViewModel
import pl.normerix.app.presentation.dashboard.home.consents.ConsentsViewModel
import pl.normerix.app.presentation.dashboard.home.notifications.NotificationsViewModel
import pl.normerix.app.presentation.dashboard.home.paper.PaperFragment
import pl.normerix.app.presentation.dashboard.home.quiz.QuizViewModel
import pl.normerix.app.presentation.dashboard.home.scanner.ScannerViewModel
import pl.normerix.app.presentation.dashboard.home.scratch.ScratchOfferViewModel
import pl.normerix.app.presentation.dashboard.shop.ShopFragment
import pl.normerix.app.presentation.dashboard.shop.ShopViewModel
import pl.normerix.app.presentation.dashboard.shop.brands.DradeTecViewModel
import pl.normerix.app.presentation.dashboard.shop.categories.ShopCategoriesFragment
import pl.normerix.app.presentation.dashboard.shop.categories.ShopCategoriesViewModel
import pl.normerix.app.presentation.dashboard.shop.mivoNex.MivoNexViewModel
import pl.normerix.app.presentation.dashboard.shop.oblevex.OblevexViewModel
import pl.normerix.app.presentation.dashboard.shop.products.ShopProductsFragment
import pl.normerix.app.presentation.dashboard.shop.products.ShopProductsViewModel
import pl.normerix.app.presentation.dashboard.shop.products.filters.ProductsFiltersViewModel
import pl.normerix.app.presentation.dashboard.shop.products.filters.brands.BrandsViewModel
import pl.normerix.app.presentation.dashboard.shop.products.marketplace.MarketplaceSupplierInfoViewModel
import pl.normerix.app.presentation.dashboard.shop.products.more.MoreCategoriesViewModel
import pl.normerix.app.presentation.dashboard.shop.products.more.lbx.CategoryRefinementViewModel
import pl.normerix.app.presentation.dashboard.shop.promotions.PromotionsViewModel
import pl.normerix.app.presentation.dashboard.shop.recent.RecentProductsViewModel
import pl.normerix.app.presentation.dashboard.shop.recent.RecentlyViewedProductsFragment
import pl.normerix.app.presentation.dashboard.zenvara.ZenvaRaFragment
import pl.normerix.app.presentation.dashboard.zenvara.country.CountrySelectionViewModel
import pl.normerix.app.presentation.dashboard.zenvara.coupons.CouponsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.CouponsWithVipViewModel
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.VipCouponsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.coupons.vipcouponsdetails.CouponActivationViewModel
import pl.normerix.app.presentation.dashboard.zenvara.faq.category.FaqCategoryFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.main.FaqMainCategoriesFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.main.FaqMainViewModel
import pl.normerix.app.presentation.dashboard.zenvara.faq.searchResults.FaqSearchResultsFragment
import pl.normerix.app.presentation.dashboard.zenvara.loyalty.history.LoyaltyHistoryViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.contact.ContactViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.myRights.MyRightsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreListViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreMapViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.details.StoreDetailsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.ProfileViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.address.AddressSaveViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.address.remove.AddressRemoveViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.email.ChangeEmailViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.phone.ChangePhoneViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.data.EditProfileViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.delete.DeleteAccountViewModel
import pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.MarketingConsentsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.OfflineTransactionsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.details.TorveVexDetailsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.details.TorveVexFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.OrdersFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.OrdersViewModel
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.details.OrderDetailsFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.details.OrderDetailsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.status.ZenvaRaBenefitsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.MyStatusVipViewModel
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.DeepLinkParametersMapper
import pl.normerix.app.presentation.deeplink.DeepLinkRouter
import pl.normerix.app.presentation.deeplink.DeepLinkViewModel
import pl.normerix.app.presentation.deeplink.OneLinkDeepLinkRouter
import pl.normerix.app.presentation.product.ProductFragment
import pl.normerix.app.presentation.product.ProductViewModel
import pl.normerix.app.presentation.product.partner.WeltaBexViewModel
import pl.normerix.app.presentation.product.reviews.ProductReviewsFragment
import pl.normerix.app.presentation.product.reviews.ProductReviewsViewModel
import pl.normerix.app.presentation.recommender.RecommendedProductsFragment
import pl.normerix.app.presentation.recommender.RecommendedProductsViewModel
import pl.normerix.app.presentation.widget.CardStateProvider
import settings.PlainViewModel
import shared.AppMessagesViewModel
import shared.BannersViewModel
import shared.CartStateHolder
import shared.LoyaltyCardViewModel
import shared.NavigationStateHolder
import shared.ProductCarouselViewModel
import shared.ProductListViewModel
import shared.ProductStateHolder
import shared.PromotionBannersViewModel
import shared.ScreenStateHolder
import shop.sorting.SortingOptionsSheetViewModel
import shop.sorting.SortingOptionsViewModel
import shopping.ShoppingHistoryViewModel
import tracking.HomeTracker
import tracking2.CampaignTracker
import ui.animation.LottieCrossfadeController

/**
 * Definitions of AppModules.kt and PresentationModule.kt whose classes are not in the build yet
 * (their parts are still out, or the class stands nowhere). Each module here holds the lines of
 * the module of the same name; once a line compiles it moves back there. This file stays on
 * out-of-build.txt until then.
 */
internal val dataModulePending: Module = module {
    // Each singleOf in this block calls the class's constructor with one get() per parameter. It
    // builds the object at its first request and hands that same object to every later one.
    singleOf(::UserPropertiesTracker)
    // UserSessionManager is built by constructor reference, so each of its parameters must match a
    // type that some loaded module registers.
    singleOf(::UserSessionManager)
    singleOf(::KeyValueStorage)
    singleOf(::MemoryCache)
    // The same AppPreferences object reaches both SiteRepository and SessionRepository in
    // useCaseModulePending, so both work on one preferences instance.
    singleOf(::AppPreferences)
    singleOf(::UserStorage)
    // ListStateStorage, UserStorage and SettingsStorage are each registered under their own class;
    // none is bound to a shared storage interface here.
    singleOf(::ListStateStorage)
    // DiskCache and MemoryCache are separate singletons registered under their own classes, so
    // each must be requested by its exact class.
    singleOf(::DiskCache)
    singleOf(::SettingsStorage)
    // The one CredentialsStorage that LoginRepository in useCaseModulePending is built on.
    singleOf(::CredentialsStorage)
    // CryptoHelper is declared below this line. Koin resolves definitions lazily when get is
    // called, so declaration order inside a module does not matter.
    single<SecureStorage> {
        // Written as an explicit lambda rather than singleOf because the middle argument is a
        // string literal, which Koin could not resolve with get(). The other two arguments are the
        // KeyValueStorage and CryptoHelper singletons.
        SecureStorage(get<KeyValueStorage>(), "SECRET_KEY_PLACEHOLDER", get<CryptoHelper>())
    }
    // Built with no arguments; SecureStorage and any other get<CryptoHelper>() receive this same
    // instance.
    single<CryptoHelper> { CryptoHelper() }
    // ContentLoader and ContentCache are separate singletons; if ContentLoader's constructor takes
    // a ContentCache, singleOf passes it this shared one.
    singleOf(::ContentLoader)
    singleOf(::ContentCache)
    // Wraps the Insider object held by Koin. None of the modules in this file declares Insider, so
    // its definition has to come from another loaded module, or this fails at first request.
    single<InsiderService> { InsiderService(get<Insider>()) }
    // All per-screen optimizers below are derived from this one shared InsiderContentOptimizers.
    single<ResourceProvider> { ResourceProvider(get<Context>()) }
}

/**
 * Use cases built by ApiServiceFactory from explicit get<T>() calls, together with the
 * repositories some of them need.
 */
internal val useCaseModulePending: Module = module {
    // This is the only use case here built with MarketStore and the auth interceptors. The others
    // below get only Json, plus a repository or Context where passed.
    single<ContentOptimizersUseCase> {
        // Passes five explicit dependencies in the factory's parameter order: the MarketStore,
        // three distinct interceptors and Json. The type arguments make each lookup exact, so each
        // interceptor parameter gets its own registration.
        ApiServiceFactory.createContentOptimizersUseCase(
            get<MarketStore>(),
            get<AuthHeaderInterceptor>(),
            get<AuthRefreshInterceptor>(),
            get<CustomerAuthInterceptor>(),
            get<Json>()
        )
    }
    // Takes AuthorizationInterceptor, a different interceptor type from the three above, along
    // with Json.
    single<ProductContentUseCase> {
        ApiServiceFactory.createProductContentUseCase(get<AuthorizationInterceptor>(), get<Json>())
    }
    // From here through LoyaltyUseCase, each factory call receives nothing from Koin besides the
    // shared Json.
    single<InsiderEventsUseCase> { ApiServiceFactory.createInsiderEventsUseCase(get<Json>()) }
    single<CartUseCase> { ApiServiceFactory.createCartUseCase(get<Json>()) }
    single<WishlistUseCase> { ApiServiceFactory.createWishlistUseCase(get<Json>()) }
    single<CheckoutUseCase> { ApiServiceFactory.createCheckoutUseCase(get<Json>()) }
    single<OrderUseCase> { ApiServiceFactory.createOrderUseCase(get<Json>()) }
    // AccountUseCase, like StoreUseCase and BasketUseCase after it, is built once and then reused
    // for every request.
    single<AccountUseCase> { ApiServiceFactory.createAccountUseCase(get<Json>()) }
    single<StoreUseCase> { ApiServiceFactory.createStoreUseCase(get<Json>()) }
    single<BasketUseCase> { ApiServiceFactory.createBasketUseCase(get<Json>()) }
    single<LoyaltyUseCase> { ApiServiceFactory.createLoyaltyUseCase(get<Json>()) }
    // Built from the AppPreferences singleton and a MarketConfigurationProvider resolved by get,
    // so MarketConfigurationProvider needs a registration for this to build.
    single<SiteRepository> { SiteRepository(get<AppPreferences>(), get<MarketConfigurationProvider>()) }
    // CustomerUseCase receives the SiteRepository defined just above, the same instance any other
    // getter of SiteRepository gets.
    single<CustomerUseCase> { ApiServiceFactory.createCustomerUseCase(get<Json>(), get<SiteRepository>()) }
    // SessionRepository is declared further down. That is fine because resolution happens at first
    // get, not at declaration.
    single<NotificationUseCase> {
        // NotificationUseCase is handed this module's one SessionRepository singleton, the same
        // object every other get<SessionRepository>() returns.
        ApiServiceFactory.createNotificationUseCase(get<Json>(), get<SessionRepository>())
    }
    // StorageUseCase needs the Context held by Koin; without a registered Context, this definition
    // fails at its first request.
    single<StorageUseCase> { ApiServiceFactory.createStorageUseCase(get<Json>(), get<Context>()) }
    // Arguments follow SessionRepository's constructor, which takes the market provider first, the
    // reverse of SiteRepository's order.
    single<SessionRepository> { SessionRepository(get<MarketConfigurationProvider>(), get<AppPreferences>()) }
    // One LoginRepository over the CredentialsStorage singleton from dataModulePending.
    single<LoginRepository> { LoginRepository(get<CredentialsStorage>()) }
    // AuthUseCase and CustomerSettingsUseCase share one LoginRepository, which is backed by the
    // single CredentialsStorage.
    single<AuthUseCase> { ApiServiceFactory.createAuthUseCase(get<Json>(), get<LoginRepository>()) }
    // A failure to resolve LoginRepository or its CredentialsStorage shows up at the first request
    // for this use case or for AuthUseCase.
    single<CustomerSettingsUseCase> {
        ApiServiceFactory.createCustomerSettingsUseCase(get<Json>(), get<LoginRepository>())
    }
}

/**
 * Tracker singletons; all but PushTokenTracker are registered by constructor reference under their
 * own classes.
 */
internal val repositoryModulePending: Module = module {
    // A tracker whose constructor takes another tracker from this block receives that same
    // app-wide instance, since each is built once.
    singleOf(::TrackingManager)
    singleOf(::EventTracker)
    singleOf(::PageViewTracker)
    // FirebaseEventTracker and EventTracker are separate registrations; neither is bound to the
    // other's type here.
    singleOf(::FirebaseEventTracker)
    singleOf(::AuthTracker)
    singleOf(::ConsentTracker)
    // Bound under the PushTokenTracker interface only, so requests for DefaultPushTokenTracker
    // find no definition. MarketingCloudPushHelper must be registered by some loaded module.
    single<PushTokenTracker> { DefaultPushTokenTracker(get<MarketingCloudPushHelper>()) }
    // AnalyticsManager is built at its first request, so the trackers its constructor needs are
    // built then too, if they do not exist yet.
    singleOf(::AnalyticsManager)
}

/**
 * Cart manager, loyalty status store, download enqueuer and country repository, each one app-wide
 * instance.
 */
internal val deepLinkModulePending: Module = module {
    // One CartManager is shared by every class that gets it from Koin.
    singleOf(::CartManager)
    // LoyaltyStatusStore is one instance for the app, so every screen that gets it works through
    // the same object.
    singleOf(::LoyaltyStatusStore)
    // DownloadEnqueuer callers get AndroidDownloadEnqueuer built with the application Context held
    // by Koin.
    single<DownloadEnqueuer> { AndroidDownloadEnqueuer(get<Context>()) }
    // CountryRepository's constructor parameters are all resolved by get, so each needs its own
    // registration.
    singleOf(::CountryRepository)
}

/**
 * Mixes app-wide singletons, view models any owner may request, and scope blocks whose view models
 * only that screen's scope can supply.
 */
internal val presentationModulePending: Module = module {
    // Shared state holders
    singleOf(::ScreenStateHolder)
    // Singletons: one instance for the whole application, shared by every screen and outliving any
    // view model that receives it.
    singleOf(::NavigationStateHolder)
    // ProductStateHolder, OrderStateHolder and CartStateHolder are singletons like
    // NavigationStateHolder, so all screens share one instance of each.
    singleOf(::ProductStateHolder)
    singleOf(::OrderStateHolder)
    singleOf(::CartStateHolder)
    // Declared at root, so any ViewModelStoreOwner may request it; the owner's store keeps one
    // instance per owner.
    viewModelOf(::PlainViewModel)
    // Definitions inside scope<...> resolve only through that screen's scope. Root-level
    // definitions in this module stay reachable from it as a fallback.
    scope<ShopFragment> {
        // ProductListViewModel appears only inside scopes in this module (ShopFragment,
        // ShopProductsFragment, HomeFragment). A screen without one of these scopes cannot obtain
        // it from here.
        viewModelOf(::ProductListViewModel)
        // BannersViewModel, PromotionBannersViewModel and ProductCarouselViewModel are declared
        // again in HomeFragment's scope; each screen resolves its own definition.
        viewModelOf(::BannersViewModel)
        viewModelOf(::PromotionBannersViewModel)
        viewModelOf(::ProductCarouselViewModel)
    }
    scope<ShopProductsFragment> {
        // ShopProductsFragment's scope holds this one view model only.
        viewModelOf(::ProductListViewModel)
    }
    // The product screen's scope supplies a LoyaltyCardViewModel and nothing else.
    scope<ProductFragment> {
        // LoyaltyCardViewModel is also declared in the ZenvaRaFragment and HomeFragment scopes.
        // Each copy serves only its own screen.
        viewModelOf(::LoyaltyCardViewModel)
    }
    viewModelOf(::FilterOptionsViewModel)
    // SortingOptions is not looked up in Koin: the caller passes it with parametersOf, and the
    // lambda takes the first parameter. A request without it throws.
    viewModel { (options: SortingOptions) -> SortingOptionsViewModel(options) }
    viewModelOf(::BrandListViewModel)
    // My Hebe
    scope<ZenvaRaFragment> {
        // ZenvaRaFragment's scope supplies only this view model.
        viewModelOf(::LoyaltyCardViewModel)
    }
    // MembershipViewModel and ZenvaRaBenefitsViewModel are root level, not tied to
    // ZenvaRaFragment's scope, so any owner may request them.
    viewModelOf(::MembershipViewModel)
    viewModelOf(::ZenvaRaBenefitsViewModel)
    scope<TorveVexFragment> {
        // Declared in both the offline-transaction and order-details scopes, so each fragment
        // resolves it through its own scope.
        viewModelOf(::OrderProductsViewModel)
    }
    // ShoppingHistoryViewModel sits between the two OrderProductsViewModel scopes but belongs to
    // neither.
    viewModelOf(::ShoppingHistoryViewModel)
    scope<OrderDetailsFragment> {
        viewModelOf(::OrderProductsViewModel)
    }
    viewModelOf(::FavoriteListsViewModel)
    // HomeFragment's scope declares five view models, the most of any scope here. Besides
    // ShopFragment's, it is the only scope that supplies the banner and carousel view models.
    scope<HomeFragment> {
        viewModelOf(::BannersViewModel)
        viewModelOf(::PromotionBannersViewModel)
        viewModelOf(::ProductCarouselViewModel)
        viewModelOf(::ProductListViewModel)
        viewModelOf(::LoyaltyCardViewModel)
    }
    // Checkout
    scope<CheckoutActivity> {
        // Declaration order inside a scope does not matter, because get() runs when the handler is
        // first requested, not when this line is read.
        scoped { GooglePayHandler(get()) }
        // Scoped, so this processor is created once per activity scope and reused by every
        // definition in the scope that requests it.
        scoped { PaymentProcessor(get(), get(), get(), get(), get()) }
    }
    // CouponsWithVipViewModel, MarketSelectionViewModel and AppMessagesViewModel are root-level
    // view models, one per requesting owner.
    viewModelOf(::CouponsWithVipViewModel)
    viewModelOf(::MarketSelectionViewModel)
    viewModelOf(::AppMessagesViewModel)
}

/**
 * Holds no definitions, so loading it adds nothing to Koin.
 */
internal val featureModulePending: Module = module {
}
