package app.di

import android.content.Context
import app.account.AccountPrefs
import app.appsflyer.AppsFlyerEventTracker

internal class ContextStoreFactory {
    /**
     * Builds the AppsFlyerEventTracker from Context and AccountPrefs; it needs no other tracker.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = AppsFlyerEventTracker(
        context = scope.e(Context::class, null, null) as Context,
        accountPrefs = scope.e(AccountPrefs::class, null, null) as AccountPrefs,
    )
}
