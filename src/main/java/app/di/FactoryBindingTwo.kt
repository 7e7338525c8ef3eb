/*
 * Builds an OblevexRepository from six scope lookups in constructor order: ApiService,
 * ApiContentMapper, AccountPrefs, SitePreferencesRepository, RecommendationsRepository and
 * AppStorage. The MivoNex binding uses the identical list, but each constructor is wired
 * separately.
 */
package app.di

import api2.ApiService
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import kotlin.jvm.internal.Lambda
import oblevex.OblevexRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.contents.ApiContentMapper

internal class FactoryBindingTwo : Lambda<OblevexRepository>(2), Function2<Scope, ParametersHolder, OblevexRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OblevexRepository = create(scope, parameters)
    /**
     * Arguments are evaluated left to right, so a missing AppStorage definition surfaces only
     * after the five earlier lookups have succeeded.
     */
    fun create(scope: Scope, parameters: ParametersHolder): OblevexRepository = OblevexRepository(
        scope.get(ApiService::class),
        scope.get(ApiContentMapper::class),
        scope.get(AccountPrefs::class),
        scope.get(SitePreferencesRepository::class),
        scope.get(RecommendationsRepository::class),
        scope.get(AppStorage::class),
    )
}
