/*
 * Builds a SignedInViewModel on demand for a fragment. Each invoke asks the owner producer for a
 * ViewModelStoreOwner, then passes that owner's store, the resolved creation extras, the
 * fragment's scope, the qualifier and the unevaluated parameters producer to getViewModel.
 */
package pl.normerix.app.presentation.dashboard.shop

import app.di.ext.getScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.favorites.SignedInViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.viewmodel.getViewModel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class ShopCartViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parametersProducer: Function0<ParametersHolder>?,
) : Lambda<ViewModel>(0), Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // The owner is produced per call. For example, if an activity that is a ComponentActivity
        // is returned and no extras producer is set, that activity's default extras are used, not
        // the fragment's.
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        // Extras come from the producer, else the owning activity, else the fragment.
        return getViewModel(
            vmClass = SignedInViewModel::class,
            viewModelStore = viewModelStore,
            extras = extrasProducer?.invoke() ?: owner.let { it as? ComponentActivity }?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getScope(),
            parameters = parametersProducer
        )
    }
}
