/*
 * Builds a PartialOrderConsentRepository from one dependency resolved by type in the scope,
 * ignoring parameters.
 */
package app.di

import shipping.PartialOrderConsentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PartialOrderConsentRepositoryFactory:
        Function2<Scope, ParametersHolder, PartialOrderConsentRepository> =
    { scope, _ ->
        PartialOrderConsentRepository(scope.get())
    }
