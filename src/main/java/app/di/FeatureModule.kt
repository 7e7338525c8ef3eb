package app.di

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

/**
 * The app-wide features that HebeApp and MainActivity ask Koin for and that no other module
 * registers: the process service and view model, the AppsFlyer deep links, the in-app review
 * prompt, Insider notifications, the start-up checks and the push opt-in.
 */
val featureModule: Module = module {
    singleOf(::AppService)
    singleOf(::AppViewModel)
    singleOf(::DeepLinkManager)
    singleOf(::ReviewPrompt)
    singleOf(::InsiderNotificationDispatcher)
    singleOf(::ContextHolder)
    singleOf(::AppVersionChecker)
    // The push opt-in: its switch (MarketingConsentsViewModel) and the notification-permission answer.
    single<PushOptinUpdater> { PushOptinController(get()) }
    single<PushOptinPrefs>(definition = pushOptinPrefsDefinition)
    viewModelOf(::NotificationPermissionViewModel)
}
