package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.RecentlyViewedHistory
import app.analytics.AnalyticsManager
import app.api.ApiServiceFactory
import app.api.MapConfigFactory
import app.appsflyer.AppsFlyerEventTracker
import app.auth3.AuthTokenManager
import app.auth.tracking.AuthTracker
import app.errors.SignInErrorReporter
import app.errors.SignUpErrorReporter
import app.cache.DiskCache
import app.cache.MemoryCache
import tracking2.CampaignTracker
import app.cart.CartManager
import app.account.GuestCartStorage
import analytics.tracking.CartAnalyticsTracker
import analytics.tracking.CheckoutTracker
import app.consent.ConsentManager
import app.content.ContentCache
import app.content.ContentLoader
import app.data.content.ContentRepository
import app.country.CountryRepository
import country2.CountrySelectionRelay
import app.coupons.CouponTracker
import app.crypto.CryptoHelper
import app.factory.AndroidDownloadEnqueuer
import app.download.DownloadEnqueuer
import app.favorites2.FavoritesCache
import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import tracking.HomeTracker
import app.insider.InsiderService
import analytics.InsiderTracker
import app.tracking2.ProductListTracker
import app.loyalty2.LoyaltyProgramCache
import app.loyalty2.LoyaltyProgramRepository
import app.loyaltystatus.LoyaltyStatusStore
import ui.animation.LottieCrossfadeController
import app.monitoring.SentryManager
import app.network.interceptors.AuthHeaderInterceptor
import app.network.interceptors.AuthRefreshInterceptor
import app.network.interceptors.AuthorizationInterceptor
import app.network.interceptors.CustomerAuthInterceptor
import app.network.DefaultMarketStore
import app.network.LoginRepository
import app.network.interceptors.MarketStore
import app.network.SessionRepository
import app.network.SiteRepository
import app.notifications2.PermissionStateHolder
import analytics.CartOrderListener
import app.tracking.ProductTracker
import app.promotions.PromotionTracker
import app.push.MarketingCloudPushHelper
import app.cart2.RefreshSignal
import app.resources.ResourceProvider
import app.review.ReviewController
import app.scratch2.ScratchAnalytics
import app.analytics2.ScreenNameRegistry
import app.session.SessionConfigProvider
import analytics.SfmcCartTracker
import app.account.SitePreferencesRepository
import app.storage.AppPreferences
import app.storage.CredentialsStorage
import app.account.HashedCardIdProvider
import app.storage.KeyValueStorage
import app.storage.ListStateStorage
import app.storage.SecureStorage
import app.storage.SettingsStorage
import app.storage.UserStorage
import app.tracking.ConsentTracker
import app.tracking.DefaultPushTokenTracker
import app.tracking.EventTracker
import app.tracking.FirebaseEventTracker
import app.tracking.PageViewTracker
import app.tracking.PushTokenTracker
import app.analytics2.ScreenTracker
import app.tracking.TrackingManager
import app.tracking.UserPropertiesTracker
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
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.useinsider.insider.Insider
import java.security.KeyStore
import kotlinx.serialization.json.Json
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
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.data.entities.tracking.CartContentOptimizer
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.data.entities.tracking.HomePageContentOptimizer
import pl.normerix.app.data.entities.tracking.InsiderContentOptimizers
import pl.normerix.app.data.entities.tracking.ProductDetailsContentOptimizer
import pl.normerix.app.data.entities.tracking.ProductsListContentOptimizer
import pl.normerix.app.data.entities.tracking.WishlistContentOptimizer
import pl.normerix.app.data.market.MarketConfigurationProvider
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.DeepLinkParametersMapper
import pl.normerix.app.presentation.deeplink.DeepLinkRouter
import pl.normerix.app.presentation.deeplink.OneLinkDeepLinkRouter
import pl.normerix.app.presentation.widget.CardStateProvider

private val dataModule = module {
    single<SharedPreferences> {
        // Loads the default keystore; any failure is ignored.
        try {
            KeyStore.getInstance(KeyStore.getDefaultType()).load(null)
        } catch (e: Exception) {
        }
        // Every SharedPreferences injected anywhere resolves to this one encrypted file. Changing
        // the file name or the master key alias makes values already stored on the device
        // unreadable, since they were encrypted under the old key. Key names use AES256_SIV, which
        // always encrypts the same name to the same stored name so lookups work. Values use
        // AES256_GCM.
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
    // This single Json instance is passed to every ApiServiceFactory call. Changing any flag here
    // changes parsing and serialization for all API use cases at once.
    single<Json> {
        Json {
            f(true)
            g(true)
            e(false)
            d(true)
            c(true)
            h(true)
        }
    }
    singleOf(::AccountPrefs)
    singleOf(::UserPropertiesTracker)
    singleOf(::UserSessionManager)
    singleOf(::AppStorage)
    singleOf(::RecentlyViewedHistory)
    singleOf(::KeyValueStorage)
    singleOf(::MemoryCache)
    singleOf(::AppPreferences)
    singleOf(::UserStorage)
    singleOf(::ListStateStorage)
    singleOf(::DiskCache)
    singleOf(::SettingsStorage)
    singleOf(::FavoritesCache)
    singleOf(::CredentialsStorage)
    singleOf(::AuthTokenManager)
    // CryptoHelper is declared below this line. Koin resolves definitions lazily when get is
    // called, so declaration order inside a module does not matter.
    single<SecureStorage> {
        SecureStorage(get<KeyValueStorage>(), "SECRET_KEY_PLACEHOLDER", get<CryptoHelper>())
    }
    single<CryptoHelper> { CryptoHelper() }
    singleOf(::SitePreferencesRepository)
    singleOf(::ApiContentMapper)
    singleOf(::ContentLoader)
    singleOf(::ContentCache)
    singleOf(::MarketingConsentsMapper)
    // get<Context>() needs the Android context registered when Koin starts. Without it, resolving
    // this or any other Context-based definition fails.
    single<ReviewManager> { ReviewManagerFactory.create(get<Context>()) }
    singleOf(::GuestCartStorage)
    single<AppUpdateManager> { AppUpdateManagerFactory.create(get<Context>()) }
    single<FirebaseInstallations> { FirebaseInstallations.getInstance() }
    // This exposes the SDK's own shared instance. Koin does not create or own it.
    single<Insider> { Insider.Instance }
    single<InsiderService> { InsiderService(get<Insider>()) }
    // All per-screen optimizers below are derived from this one shared InsiderContentOptimizers.
    single<InsiderContentOptimizers> { InsiderService.createContentOptimizers() }
    single<HomePageContentOptimizer> { InsiderService.Optimizers.homePage(get<InsiderContentOptimizers>()) }
    single<ProductDetailsContentOptimizer> { InsiderService.Optimizers.productDetails(get<InsiderContentOptimizers>()) }
    single<CartContentOptimizer> { InsiderService.Optimizers.cart(get<InsiderContentOptimizers>()) }
    single<ProductsListContentOptimizer> { InsiderService.Optimizers.productsList(get<InsiderContentOptimizers>()) }
    single<WishlistContentOptimizer> { InsiderService.Optimizers.wishlist(get<InsiderContentOptimizers>()) }
    single<FeaturedProductsContentOptimizer> { InsiderService.Optimizers.featuredProducts(get<InsiderContentOptimizers>()) }
    single<SitePreferencesMapper> { SitePreferencesMapper(get<SitePreferencesRepository>()) }
    single<UuidProvider> { UuidProvider() }
    singleOf(::MarketingCloudPushHelper)
    single<LottieCrossfadeController> { LottieCrossfadeController() }
    single<RefreshSignal> { RefreshSignal() }
    // This binds the singleton object itself, so no new instance is created.
    single<MarketConfigurationProvider> { MarketConfigurationProvider }
    // DefaultMarketStore and SiteRepository both take AppPreferences and
    // MarketConfigurationProvider, and both get the same single instances.
    single<MarketStore> { DefaultMarketStore(get<AppPreferences>(), get<MarketConfigurationProvider>()) }
    single<SessionConfigProvider> {
        val mapper = get<SitePreferencesMapper>()
        val provider = get<MarketConfigurationProvider>()
        // The locales are read only once, when this single is first created. A later
        // AppCompatDelegate.setApplicationLocales call is not seen by this provider.
        val languageTags = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        SessionConfigProvider(mapper, provider, languageTags)
    }
    // This is a factory, so createSessionConfig runs on every injection, not once. The
    // SessionConfigProvider it uses is still the shared single.
    factory<AppSessionConfig> { get<SessionConfigProvider>().createSessionConfig() }
    // Each injection gets a new IPaperParser, so parser state is not shared between callers.
    factoryOf(::IPaperParser)
    single<DelvePathCategoriesProvider> { DelvePathCategoriesProvider() }
    single<ResourceProvider> { ResourceProvider(get<Context>()) }
    singleOf(::HashedCardIdProvider)
}

private val useCaseModule = module {
    // These interceptors are singles, so every client that injects them shares the same instances
    // and any state they hold.
    singleOf(::AuthHeaderInterceptor)
    singleOf(::AuthorizationInterceptor)
    singleOf(::AuthRefreshInterceptor)
    singleOf(::CustomerAuthInterceptor)
    // This is the only use case here built with MarketStore and the auth interceptors. The others
    // below get only Json, plus a repository or Context where passed.
    single<ContentOptimizersUseCase> {
        ApiServiceFactory.createContentOptimizersUseCase(
            get<MarketStore>(),
            get<AuthHeaderInterceptor>(),
            get<AuthRefreshInterceptor>(),
            get<CustomerAuthInterceptor>(),
            get<Json>()
        )
    }
    single<ProductContentUseCase> {
        ApiServiceFactory.createProductContentUseCase(get<AuthorizationInterceptor>(), get<Json>())
    }
    single<InsiderEventsUseCase> { ApiServiceFactory.createInsiderEventsUseCase(get<Json>()) }
    single<CartUseCase> { ApiServiceFactory.createCartUseCase(get<Json>()) }
    single<WishlistUseCase> { ApiServiceFactory.createWishlistUseCase(get<Json>()) }
    single<CheckoutUseCase> { ApiServiceFactory.createCheckoutUseCase(get<Json>()) }
    single<OrderUseCase> { ApiServiceFactory.createOrderUseCase(get<Json>()) }
    single<AccountUseCase> { ApiServiceFactory.createAccountUseCase(get<Json>()) }
    single<StoreUseCase> { ApiServiceFactory.createStoreUseCase(get<Json>()) }
    single<BasketUseCase> { ApiServiceFactory.createBasketUseCase(get<Json>()) }
    single<LoyaltyUseCase> { ApiServiceFactory.createLoyaltyUseCase(get<Json>()) }
    single<SiteRepository> { SiteRepository(get<AppPreferences>(), get<MarketConfigurationProvider>()) }
    single<CustomerUseCase> { ApiServiceFactory.createCustomerUseCase(get<Json>(), get<SiteRepository>()) }
    // A new MapConfig is built per injection from a freshly created AppSessionConfig.
    factory<MapConfig> { MapConfigFactory.create(get<Context>(), get<AppSessionConfig>()) }
    single<FirebaseRemoteConfig> { ApiServiceFactory.createRemoteConfig() }
    // SessionRepository is declared further down. That is fine because resolution happens at first
    // get, not at declaration.
    single<NotificationUseCase> {
        ApiServiceFactory.createNotificationUseCase(get<Json>(), get<SessionRepository>())
    }
    single<StorageUseCase> { ApiServiceFactory.createStorageUseCase(get<Json>(), get<Context>()) }
    single<SessionRepository> { SessionRepository(get<MarketConfigurationProvider>(), get<AppPreferences>()) }
    single<LoginRepository> { LoginRepository(get<CredentialsStorage>()) }
    // AuthUseCase and CustomerSettingsUseCase share one LoginRepository, which is backed by the
    // single CredentialsStorage.
    single<AuthUseCase> { ApiServiceFactory.createAuthUseCase(get<Json>(), get<LoginRepository>()) }
    single<CustomerSettingsUseCase> {
        ApiServiceFactory.createCustomerSettingsUseCase(get<Json>(), get<LoginRepository>())
    }
}

private val repositoryModule = module {
    singleOf(::TrackingManager)
    singleOf(::AnalyticsBundleFactory)
    singleOf(::FirebaseTracker)
    singleOf(::EventTracker)
    singleOf(::PageViewTracker)
    singleOf(::ScreenTracker)
    singleOf(::FirebaseEventTracker)
    singleOf(::CheckoutTracker)
    singleOf(::ProductTracker)
    singleOf(::CampaignTracker)
    singleOf(::LoyaltyProgramRepository)
    singleOf(::ScratchAnalytics)
    singleOf(::SignInErrorReporter)
    singleOf(::SignUpErrorReporter)
    singleOf(::AuthTracker)
    singleOf(::LoyaltyProgramCache)
    singleOf(::HomeTracker)
    singleOf(::AppsFlyerEventTracker)
    singleOf(::ConsentTracker)
    singleOf(::CartAnalyticsTracker)
    singleOf(::InsiderTracker)
    singleOf(::SfmcCartTracker)
    singleOf(::PromotionTracker)
    singleOf(::CartOrderListener)
    single<PushTokenTracker> { DefaultPushTokenTracker(get<MarketingCloudPushHelper>()) }
    singleOf(::ProductListTracker)
    singleOf(::CouponTracker)
    singleOf(::AnalyticsManager)
    singleOf(::LBXTracker)
    singleOf(::SentryTracker)
}

private val deepLinkModule = module {
    singleOf(::PermissionStateHolder)
    singleOf(::ContentRepository)
    singleOf(::ScreenNameRegistry)
    singleOf(::ReviewController)
    singleOf(::DashboardDeepLinkState)
    // The routers and the mapper are factories, so each caller gets its own instance and no
    // routing state carries over between uses. DashboardDeepLinkState is a single, so it is shared
    // by all of them.
    factoryOf(::DeepLinkRouter)
    factoryOf(::DeepLinkParametersMapper)
    factoryOf(::OneLinkDeepLinkRouter)
    singleOf(::CartManager)
    singleOf(::LoyaltyStatusStore)
    factoryOf(::CardStateProvider)
    singleOf(::SentryManager)
    // DownloadEnqueuer callers get AndroidDownloadEnqueuer built with the application Context held
    // by Koin.
    single<DownloadEnqueuer> { AndroidDownloadEnqueuer(get<Context>()) }
    singleOf(::ConsentManager)
    singleOf(::CardWidgetUpdater)
    singleOf(::CountryRepository)
    singleOf(::CountrySelectionRelay)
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
