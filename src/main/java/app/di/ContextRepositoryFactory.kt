/*
 * Builds a SentryManager from the scope's Android Context and AccountPrefs, ignoring injected
 * parameters.
 */
package app.di

import android.content.Context
import app.account.AccountPrefs
import app.monitoring.SentryManager
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Both lookups pass no qualifier, so each resolves the default, unqualified definition of
        // its type.
        val context = scope.get<Context>(qualifier = null, parameters = null)
        val accountPrefs = scope.get<AccountPrefs>(qualifier = null, parameters = null)
        return SentryManager(context, accountPrefs)
    }
}
