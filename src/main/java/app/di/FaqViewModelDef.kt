/*
 * Koin ViewModel definition that instantiates FaqMainViewModel, resolving its two constructor
 * dependencies from the scope by their parameter types whenever Koin invokes this definition.
 */
package app.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.dashboard.zenvara.faq.main.FaqMainViewModel

class FaqViewModelDef : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return FaqMainViewModel(
            scope.get(),
            scope.get()
        )
    }

}
