/*
 * Registers the Android context in a Koin application's container and returns that same
 * application for chaining. An Application instance is bound as both Application and Context,
 * while any other context is available only as Context. The info line is written only when the
 * logger's level allows INFO.
 */
package koin.android

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.core.logger.Level

object KoinAndroidSetup {
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun declareAndroidContext(app: KoinApplication, androidContext: Context): KoinApplication {
        if (app.koin.logger.isAt(Level.INFO)) app.koin.logger.info("[init] declare Android Context")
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
        return app
    }
}
