/*
 * Assembles a DelveEventTracker from six scope lookups, from AppStorage through
 * GetABTestingConfigUseCase to DelvePathCategoriesProvider. FactoryBindingTen passes the result as
 * the fourth argument of DelveRecommendationsUseCase.
 */
package app.di

import api2.DelveApi
import app.account.AppStorage
import app.delve.DelveEventTracker
import app.delve.DelveUserIdentifierProvider
import app.delve.GenerateOAuth2TokenUseCase
import abtesting.GetABTestingConfigUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.delve.DelvePathCategoriesProvider

internal class FactoryBindingTwelve : Lambda<DelveEventTracker>(2), Function2<Scope, ParametersHolder, DelveEventTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DelveEventTracker = create(scope, parameters)
    /**
     * DelveApi, GenerateOAuth2TokenUseCase and DelveUserIdentifierProvider appear here in a
     * different order than in FactoryBindingTen, because each binding follows its own constructor.
     */
    fun create(scope: Scope, parameters: ParametersHolder): DelveEventTracker = DelveEventTracker(
        scope.get(AppStorage::class),
        scope.get(DelveApi::class),
        scope.get(GenerateOAuth2TokenUseCase::class),
        scope.get(DelveUserIdentifierProvider::class),
        scope.get(GetABTestingConfigUseCase::class),
        scope.get(DelvePathCategoriesProvider::class),
    )
}
