/*
 * Builds a BestsellersRepository from seven scope lookups, which are evaluated left to right
 * inside create. invoke forwards its scope and parameters to create unchanged.
 */
package app.di

import api2.ApiService
import api2.RecommendationsApi
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.favorites2.BestsellersRepository
import app.recommendations.RecommendationsRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.contents.ApiContentMapper

/**
 * Like the Oblevex and MivoNex bindings, but RecommendationsApi is inserted second. All
 * seven positional lookups must follow the constructor's order.
 */
internal class FactoryBindingSix : Lambda<BestsellersRepository>(2), Function2<Scope, ParametersHolder, BestsellersRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BestsellersRepository = create(scope, parameters)
    /**
     * The class passed to each get decides which definition is looked up, and the value it returns
     * goes to the parameter at that position. RecommendationsApi and RecommendationsRepository are
     * distinct types, so each needs its own definition.
     */
    fun create(scope: Scope, parameters: ParametersHolder): BestsellersRepository = BestsellersRepository(
        scope.get(ApiService::class),
        scope.get(RecommendationsApi::class),
        scope.get(ApiContentMapper::class),
        scope.get(AccountPrefs::class),
        scope.get(SitePreferencesRepository::class),
        scope.get(RecommendationsRepository::class),
        scope.get(AppStorage::class),
    )
}
