/*
 * Creates a SignUpPinGenerator whose only dependency, SignUpApi, is fetched from the Koin scope
 * each time the lambda is invoked with a scope and parameters.
 */
package app.di

import api2.SignUpApi
import app.signup.SignUpPinGenerator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FactoryBindingEleven : Lambda<SignUpPinGenerator>(2), Function2<Scope, ParametersHolder, SignUpPinGenerator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpPinGenerator = create(scope, parameters)
    fun create(scope: Scope, parameters: ParametersHolder): SignUpPinGenerator = SignUpPinGenerator(
        scope.get(SignUpApi::class),
    )
}
