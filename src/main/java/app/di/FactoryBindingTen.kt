/*
 * Builds a DelveRecommendationsUseCase from four scope lookups in constructor order.
 * DelveEventTracker is the type FactoryBindingTwelve constructs, and that binding also requests
 * DelveApi, DelveUserIdentifierProvider and GenerateOAuth2TokenUseCase.
 */
package app.di

import api2.DelveApi
import app.delve.DelveEventTracker
import app.delve.DelveRecommendationsUseCase
import app.delve.DelveUserIdentifierProvider
import app.delve.GenerateOAuth2TokenUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FactoryBindingTen : Lambda<DelveRecommendationsUseCase>(2), Function2<Scope, ParametersHolder, DelveRecommendationsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DelveRecommendationsUseCase = create(scope, parameters)
    fun create(scope: Scope, parameters: ParametersHolder): DelveRecommendationsUseCase = DelveRecommendationsUseCase(
        scope.get(DelveApi::class),
        scope.get(DelveUserIdentifierProvider::class),
        scope.get(GenerateOAuth2TokenUseCase::class),
        scope.get(DelveEventTracker::class),
    )
}
