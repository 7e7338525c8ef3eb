/*
 * Application entry point that sets up process-wide services in onCreate: the push SDK first, then
 * night mode, crash reporting, ThreeTen, the chat SDK, the Koin container, and last the injected
 * service and view model. Both injected fields are Koin lazy delegates, so they resolve only on
 * first read, which happens after startKoin has run.
 */
package pl.normerix.app

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.api.ServerOverride
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melvarel.sdk.SMManager
import com.melvarel.sdk.SMSettings
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import sdk.SdkFacade
import pl.normerix.app.core.service.AppService
import pl.normerix.app.core.startup.AppInit
import app.di.appModules
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.app.AppViewModel

open class HebeApp : Application() {

    /**
     * Resolved from Koin on first read, so reading it before initKoin() would fail because no
     * container exists yet.
     */
    private val viewModel: AppViewModel by inject()
    private val service: AppService by inject()

    override fun onCreate() {
        // Runs before super.onCreate() and before Koin, so it must not touch the injected fields.
        initPushSdk()
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // BuildConfig.ENABLE_CRASHLYTICS decides per build whether crash reports are collected.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(BuildConfig.ENABLE_CRASHLYTICS)

        AppInit.initAndroidThreeTen(this)
        // The chat SDK's container: its calls ask for initialize() in the Application's onCreate().
        SdkFacade.initialize(this)
        // g.d.c.a.a(this): a library call under a mangled name; what it calls can't be known.
        initKoin()
        // Must stay after initKoin(), since this is the first read of the lazy service field.
        startService()
        initViewModel()
    }

    private fun initKoin(): KoinApplication {
        return startKoin {
            androidContext(this@HebeApp)
            modules(appModules)
        }
    }

    private fun initPushSdk() {
        val url = ServerOverride.url("https://mobile.slgnt.eu/mobilepush/api/")
        val clientId = "YOUR_CLIENT_ID"
        val privateKey = "YOUR_PRIVATE_KEY"

        val settings = SMSettings()
        settings.WebServiceUrl = url
        settings.ClientId = clientId
        settings.PrivateKey = privateKey
        // Both activity slots of the push SDK point at MainActivity and are set before start() is
        // called.
        SMManager.NOTIFICATION_ACTIVITY = MainActivity::class.java
        SMManager.MAIN_ACTIVITY = MainActivity::class.java
        val manager = SMManager.getInstance()
        manager.setNotificationSmallIcon(R.drawable.ic_notification)
        manager.setNotificationIconColor(ContextCompat.getColor(applicationContext, R.color.primary))
        manager.start(settings, this)
    }

    private fun startService() {
        service.start()
    }

    private fun initViewModel() {
        viewModel.initialize()
    }
}
