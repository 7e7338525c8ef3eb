/*
 * Registers app-wide singletons, the push opt-in pair, one view model and the API clients built by
 * ApiServiceFactory in one Koin module. No definition runs when the module loads. Each lambda or
 * constructor reference runs at the first request for its type, and every get() inside it then
 * resolves by the type the receiving parameter declares. A type that no loaded module registers
 * therefore fails at that first request, not at startup.
 */
package app.di

import api2.DelveApi
import api2.DhlPrilaRexApi
import api2.DpdPudoApi
import api2.GoogleMapsGeocodeApi
import api2.InPostApi
import api2.WellarixApi
import api2.LbxAnalyticsApi
import api2.LbxSearchApi
import api2.OAuth2Api
import api2.OlzaApi
import api2.PacketaApi
import api2.ProductReviewsApi
import api2.RecommendationsApi
import api2.SignUpApi
import api2.VoucherApi
import app.network.interceptors.TrackerInterceptor
import app.network.interceptors.TrustMateInterceptor
import app.network.interceptors.MarketPathInterceptor
import app.appsflyer.DeepLinkManager
import app.context.ContextHolder
import app.marketing.PushOptinController
import app.marketing.PushOptinPrefs
import app.marketing.PushOptinUpdater
import app.notifications2.NotificationPermissionViewModel
import app.review.ReviewPrompt
import app.version.AppVersionChecker
import notifications.InsiderNotificationDispatcher
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import pl.normerix.app.core.service.AppService
import pl.normerix.app.presentation.app.AppViewModel
import com.useinsider.insider.Insider
import pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.MarketingConsentsViewModel
import api2.ApiService
import app.api.ApiServiceFactory

/**
 * The app-wide features that HebeApp and MainActivity ask Koin for and that no other module
 * registers: the process service and view model, the AppsFlyer deep links, the in-app review
 * prompt, Insider notifications, the start-up checks and the push opt-in.
 */
val featureModule: Module = module {
    // singleOf calls the constructor with one get() per parameter, then keeps the instance and
    // hands it to every later request.
    singleOf(::AppService)
    singleOf(::AppViewModel)
    singleOf(::DeepLinkManager)
    singleOf(::ReviewPrompt)
    singleOf(::InsiderNotificationDispatcher)
    singleOf(::ContextHolder)
    singleOf(::AppVersionChecker)
    // The push opt-in: its switch (MarketingConsentsViewModel) and the notification-permission answer.
    single<PushOptinUpdater> { PushOptinController(get()) }
    // Its builder is the pushOptinPrefsDefinition value, not an inline lambda.
    single<PushOptinPrefs>(definition = pushOptinPrefsDefinition)
    // One NotificationPermissionViewModel per ViewModelStoreOwner, kept while that owner's store
    // lives.
    viewModelOf(::NotificationPermissionViewModel)
    // The shop service takes five resolved objects; which definition each get() reaches depends on
    // the parameter types of createShopService.
    single<ApiService> { ApiServiceFactory.createShopService(get(), get(), get(), get(), get()) }
    // The other servers the app calls, each with its own client (ApiServiceFactory).
    singleOf(::TrackerInterceptor)
    singleOf(::TrustMateInterceptor)
    singleOf(::MarketPathInterceptor)
    // Each of these clients is one instance for the app, bound under its API interface type, so
    // callers must ask for the interface.
    single<SignUpApi> { ApiServiceFactory.createSignUpService(get(), get()) }
    single<InPostApi> { ApiServiceFactory.createEasyPackService(get()) }
    single<LbxSearchApi> { ApiServiceFactory.createLuigisSearchService(get(), get()) }
    single<LbxAnalyticsApi> { ApiServiceFactory.createLuigisBoxService(get(), get()) }
    single<OAuth2Api> { ApiServiceFactory.createGoogleOAuthService(get()) }
    single<OlzaApi> { ApiServiceFactory.createOlzaService(get()) }
    single<PacketaApi> { ApiServiceFactory.createPacketaService(get()) }
    single<ProductReviewsApi> { ApiServiceFactory.createTrustMateService(get(), get()) }
    single<VoucherApi> { ApiServiceFactory.createSalesforceService(get(), get()) }
    single<DhlPrilaRexApi> { ApiServiceFactory.createDhlService(get()) }
    single<DpdPudoApi> { ApiServiceFactory.createDpdService(get()) }
    single<WellarixApi> { ApiServiceFactory.createWellarixService(get()) }
    single<GoogleMapsGeocodeApi> { ApiServiceFactory.createMapsService(get()) }
    single<RecommendationsApi> { ApiServiceFactory.createRecommendationsService(get()) }
    single<DelveApi> { ApiServiceFactory.createRetailService(get(), get()) }
}
