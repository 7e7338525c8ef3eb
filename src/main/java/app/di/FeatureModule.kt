package app.di

import app.appsflyer.DeepLinkManager
import app.context.ContextHolder
import app.review.ReviewPrompt
import app.version.AppVersionChecker
import notifications.InsiderNotificationDispatcher
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import pl.normerix.app.core.service.AppService
import pl.normerix.app.presentation.app.AppViewModel

/**
 * The app-wide features that HebeApp and MainActivity ask Koin for and that no other module
 * registers: the process service and view model, the AppsFlyer deep links, the in-app review
 * prompt, Insider notifications and the start-up checks.
 */
val featureModule: Module = module {
    singleOf(::AppService)
    singleOf(::AppViewModel)
    singleOf(::DeepLinkManager)
    singleOf(::ReviewPrompt)
    singleOf(::InsiderNotificationDispatcher)
    singleOf(::ContextHolder)
    singleOf(::AppVersionChecker)
}
