/*
 * Koin ViewModel definition that constructs SignInViewModel from four constructor arguments
 * obtained from the scope; the inferred parameter type at each position selects which binding that
 * get call returns.
 */
package app.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.auth.signIn.SignInViewModel

class SignInViewModelDef : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return SignInViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
