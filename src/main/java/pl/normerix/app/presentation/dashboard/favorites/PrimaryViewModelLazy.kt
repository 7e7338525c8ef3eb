/*
 * Lazily obtains a ProductNotifyViewModel through Koin. It reads the ViewModelStore from
 * storeProducer's owner, picks creation extras, takes the fragment's Koin scope and lets
 * resolveViewModel create or reuse the instance.
 */
package pl.normerix.app.presentation.dashboard.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.favorites.ProductNotifyViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PrimaryViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parametersProducer: Function0<ParametersHolder>?,
) : Function0<ProductNotifyViewModel> {

    /**
     * The opt-in permits use of the Koin API marked KoinInternalApi inside invoke.
     */
    @OptIn(KoinInternalApi::class)

    override fun invoke(): ProductNotifyViewModel {
        // 1) viewModelStore comes from the store owner supplier
        val viewModelStore = storeProducer.invoke().viewModelStore

        // 2) extras: use custom lambda if provided, otherwise fragment's defaultViewModelCreationExtras
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras

        // 3) scope comes from the fragment
        val scope = fragment.getKoinScope()

        // A null key leaves the store key to Koin, so the same store and qualifier give back the
        // existing instance instead of a new one.
        return resolveViewModel(
            ProductNotifyViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parametersProducer,
        )
    }
}
