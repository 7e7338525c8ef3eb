package app.di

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
        // The builder's setters stood under mangled names (f, g, e, d, c, h); these are the
        // settings the app's parsing needs, with the values in the same order.
        Json {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
            coerceInputValues = true
            encodeDefaults = true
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
    // get<Context>() needs the Android context registered when Koin starts. Without it, resolving
    // this or any other Context-based definition fails.
    single<ReviewManager> { ReviewManagerFactory.create(get<Context>()) }
    singleOf(::GuestCartStorage)
    single<AppUpdateManager> { AppUpdateManagerFactory.create(get<Context>()) }
    single<FirebaseInstallations> { FirebaseInstallations.getInstance() }
    // This exposes the SDK's own shared instance. Koin does not create or own it.
    single<Insider> { Insider.Instance }
    single<SitePreferencesMapper> { SitePreferencesMapper(JsonConfig(get<Json>())) }
    single<UuidProvider> { UuidProvider() }
    singleOf(::MarketingCloudPushHelper)
    single<LottieCrossfadeController> { LottieCrossfadeController() }
    single<RefreshSignal> { RefreshSignal() }
    // This binds the singleton object itself, so no new instance is created.
    single<MarketConfigurationProvider> { MarketConfigurationProvider }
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
    singleOf(::HashedCardIdProvider)
}

private val useCaseModule = module {
    // These interceptors are singles, so every client that injects them shares the same instances
    // and any state they hold.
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
    single<FirebaseRemoteConfig> { ApiServiceFactory.getRemoteConfig() }
    // A new MapConfig is built per injection from a freshly created AppSessionConfig.
    factory<MapConfig> { createMapConfig(get<Context>(), get<AppSessionConfig>()) }
}

private val repositoryModule = module {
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
}

private val deepLinkModule = module {
    singleOf(::PermissionStateHolder)
    singleOf(::ContentRepository)
    singleOf(::ReviewController)
    factoryOf(::DeepLinkParametersMapper)
    factoryOf(::CardStateProvider)
    singleOf(::SentryManager)
    singleOf(::ConsentManager)
    singleOf(::CountrySelectionRelay)
    singleOf(::DashboardDeepLinkState)
    // The routers and the mapper are factories, so each caller gets its own instance and no
    // routing state carries over between uses. DashboardDeepLinkState is a single, so it is shared
    // by all of them.
    factoryOf(::DeepLinkRouter)
    factoryOf(::OneLinkDeepLinkRouter)
    singleOf(::CardWidgetUpdater)
    singleOf(::OrderRepository)
    singleOf(::ScreenNameRegistry)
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
