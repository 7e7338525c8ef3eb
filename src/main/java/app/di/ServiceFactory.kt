/*
 * Looks up AccountPrefs in a Koin scope and wraps it in a new ScratchRecorder; because the class
 * is a function type, an instance can be handed straight to Koin.
 */
package app.di

import app.account.AccountPrefs
import app.scratch.ScratchRecorder

// Builds a ScratchRecorder from the dependencies held by the scope.
class ServiceFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Any {

    /**
     * Injection parameters are not read.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        val accountPrefs: AccountPrefs = scope.get<AccountPrefs>(AccountPrefs::class, null, null)
        return ScratchRecorder(accountPrefs)
    }

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = create(scope, parameters)
}
