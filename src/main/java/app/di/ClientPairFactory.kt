/*
 * Builds a SignUpAuthRepository for Koin from the SignUpApi and SignUpTokenStorage found in the
 * calling scope.
 */
package app.di

import app.auth3.SignUpTokenStorage
import app.signup.SignUpAuthRepository
import api2.SignUpApi
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ClientPairFactory : Function2<Scope, ParametersHolder, SignUpAuthRepository> {
    /**
     * Each call constructs a new repository, and a missing definition for either type makes its
     * get call throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpAuthRepository =
        SignUpAuthRepository(
            scope.get<SignUpApi>(),
            scope.get<SignUpTokenStorage>(),
        )
}
