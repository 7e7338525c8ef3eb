package app.di

import app.search3.TrackerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Two lookups by type (the shop API and the product details); each must have a definition visible from this scope.
 */
internal val TrackerRepositoryFactory: Function2<Scope, ParametersHolder, TrackerRepository> = { scope, _ ->
    TrackerRepository(scope.get(), scope.get())
}
