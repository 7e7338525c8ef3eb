package app.attrs

import pl.normerix.app.BuildConfig

/** Whether errors go to Crashlytics: the same switch HebeApp gives Crashlytics collection. */
object CrashlyticsConfig {
    val enabled: Boolean
        get() = BuildConfig.ENABLE_CRASHLYTICS
}
