/*
 * Koin ViewModel definition that returns a TutorialViewModel, whose two constructor arguments are
 * resolved from the scope according to their declared parameter types.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.favorites.TutorialViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataViewModelDef : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return TutorialViewModel(
            scope.get(),
            scope.get()
        )
    }

}
