/*
 * Builds a TutorialFlowShownUseCase from one dependency resolved by type; passed parameters are
 * unused.
 */
package app.di

import app.tutorial.TutorialFlowShownUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val NestedWrapperFactory: Function2<Scope, ParametersHolder, TutorialFlowShownUseCase> = { scope, _ ->
    TutorialFlowShownUseCase(scope.get())
}
