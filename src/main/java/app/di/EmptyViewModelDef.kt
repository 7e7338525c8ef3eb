/*
 * Koin ViewModel definition for ShopStateViewModel, which takes no constructor arguments, so
 * neither the scope nor the parameters are consulted.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.favorites.ShopStateViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EmptyViewModelDef : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        ShopStateViewModel()

}
