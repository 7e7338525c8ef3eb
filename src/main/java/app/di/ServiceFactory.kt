package app.di

import app.account.AccountPrefs
import app.scratch.ScratchRecorder

// Builds a ScratchRecorder from the dependencies held by the scope.
class ServiceFactory : (Nd.a_2, Kd.a_2) -> Any {

    /**
     * Each call constructs a new ScratchRecorder around the AccountPrefs resolved from the scope.
     */
    fun create(scope: Nd.a_2, parameters: Kd.a_2): Any {
        val accountPrefs: AccountPrefs = scope.e(AccountPrefs::class, null, null)
        return ScratchRecorder(accountPrefs)
    }

    override fun invoke(scope: Nd.a_2, parameters: Kd.a_2): Any = create(scope, parameters)
}
