package koin.android

import android.app.Application
import android.content.Context
import app.di.KoinApplication
import app.koin.bind
import app.koin.module
import app.logging.LogLevel

object KoinAndroidSetup {
    @JvmStatic
    fun declareAndroidContext(app: KoinApplication, androidContext: Context): KoinApplication {
        if (app.koin.logger.isAt(LogLevel.INFO)) app.koin.logger.info("[init] declare Android Context")
        // An Application resolves both as Application and as Context. Any other Context resolves
        // only as Context.
        if (androidContext is Application) {
            // The application is registered as a singleton and also bound as Context
            app.koin.loadModules(
                listOf(module {
                    single<Application> { androidContext } bind Context::class
                })
            )
        } else {
            app.koin.loadModules(
                listOf(module {
                    single<Context> { androidContext }
                })
            )
        }
        // Returns the same app so calls can be chained.
        return app
    }
}
