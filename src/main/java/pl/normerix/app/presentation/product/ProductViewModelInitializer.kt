/*
 * Lazily builds the ProductViewModel for a fragment. On each invoke it asks ownerProducer for the
 * ViewModelStoreOwner and takes that owner's store. It then picks creation extras, resolves the
 * fragment's Koin scope and passes all of these, with the qualifier and the parameter producer, to
 * getViewModel.
 */
package pl.normerix.app.presentation.product

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import pl.normerix.app.presentation.product.ProductViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.di.ext.getScope
import org.koin.core.scope.Scope
import app.viewmodel.getViewModel

class ProductViewModelInitializer(
    internal val fragment: Fragment,
    internal val qualifier: Qualifier?,
    internal val ownerProducer: Function0<ViewModelStoreOwner>,
    internal val extrasProducer: Function0<CreationExtras?>?,
    internal val parametersProducer: Function0<ParametersHolder>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {

    override fun invoke(): ViewModel {
        val owner = ownerProducer.invoke()
        val viewModelStore = owner.viewModelStore
        // Supplied extras first, then the owner's defaults, then the fragment's defaults.
        val creationExtras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // The scope always comes from the fragment, not from the owner, even when the owner is an
        // activity.
        val scope: Scope = fragment.getScope()
        // parametersProducer is passed uncalled, so a null producer means no parameters, and a
        // non-null one runs only if getViewModel invokes it.
        return getViewModel(
            ProductViewModel::class,
            viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer
        )
    }
}
