package pl.normerix.app.core.service

import app.appsflyer.DeepLinkManager

/**
 * The app-wide services that run for the whole process, started once by HebeApp after Koin.
 */
class AppService(private val deepLinkManager: DeepLinkManager) {

    /** Starts the AppsFlyer SDK with its deep-link and conversion listeners (MainActivity observes them). */
    fun start() {
        deepLinkManager.init()
    }
}
