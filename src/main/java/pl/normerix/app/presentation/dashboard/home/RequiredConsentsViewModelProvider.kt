/*
 * Builds an InitialRequiredConsentsViewModel through Koin for whoever invokes it and stores it in
 * the ViewModelStore that storeOwnerProducer yields at call time. Creation extras, qualifier and
 * parameters flow straight into resolveViewModel, with the fragment supplying both the Koin scope
 * and the fallback extras.
 */
package pl.normerix.app.presentation.dashboard.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.normerix.app.presentation.dashboard.home.consents.InitialRequiredConsentsViewModel

class RequiredConsentsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: (() -> ParametersHolder)?,
) : () -> ViewModel {

    /**
     * Example: constructed with extrasProducer = null, this passes
     * fragment.defaultViewModelCreationExtras; a producer that returns null gives the same
     * fallback.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        vmClass = InitialRequiredConsentsViewModel::class,
        viewModelStore = storeOwnerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parametersProducer,
    )
}
