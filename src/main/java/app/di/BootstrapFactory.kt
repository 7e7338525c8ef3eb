package app.di

import android.content.Context
import app.account.AccountPrefs
import app.appsflyer.DeepLinkManager

internal class BootstrapFactory {
    /**
     * Builds a DeepLinkManager from Context and AccountPrefs, a new one per call.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = DeepLinkManager(
        context = scope.e(Context::class, null, null) as Context,
        accountPrefs = scope.e(AccountPrefs::class, null, null) as AccountPrefs,
    )
}
