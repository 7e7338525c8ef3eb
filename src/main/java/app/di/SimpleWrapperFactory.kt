/*
 * Builds a TutorialFlowStateUseCase from one dependency resolved by type; parameters passed in go
 * unused.
 */
package app.di

import app.tutorial.TutorialFlowStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SimpleWrapperFactory: Function2<Scope, ParametersHolder, TutorialFlowStateUseCase> = { scope, _ ->
    TutorialFlowStateUseCase(scope.get())
}
