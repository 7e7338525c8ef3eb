package app.di

import api2.ApiService
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.mivonex.MivoNexRepository
import app.recommendations.RecommendationsRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.contents.ApiContentMapper

/**
 * Takes the same six dependencies, in the same order, as the OblevexRepository binding. A change
 * to one constructor's signature does not carry over to the other.
 */
internal class FactoryBindingFour : Lambda<MivoNexRepository>(2), Function2<Scope, ParametersHolder, MivoNexRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MivoNexRepository = create(scope, parameters)
    /**
     * The parameters holder is unused, so everything comes from the scope.
     */
    fun create(scope: Scope, parameters: ParametersHolder): MivoNexRepository = MivoNexRepository(
        scope.get(ApiService::class),
        scope.get(ApiContentMapper::class),
        scope.get(AccountPrefs::class),
        scope.get(SitePreferencesRepository::class),
        scope.get(RecommendationsRepository::class),
        scope.get(AppStorage::class),
    )
}
