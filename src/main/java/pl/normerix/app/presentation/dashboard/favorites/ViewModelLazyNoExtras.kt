package pl.normerix.app.presentation.dashboard.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

// Resolves FavoritesViewModel; extras fall back to the fragment's defaults only.
class ViewModelLazyNoExtras(
    private val fragment: Fragment,
    private val qualifier: Ld.a_2?,
    private val storeProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<S2.a_2>?,
    private val parametersProducer: Function0<*>?,
) : Function0<FavoritesViewModel> {

    override fun invoke(): FavoritesViewModel {
        // The owner is not inspected, so an activity's default extras are never used here.
        val viewModelStore = storeProducer.invoke().viewModelStore
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras

        // Scope is always the fragment's, whichever owner supplied the store.
        val scope = rd.a_2.a(fragment)

        return vd.a_2.c(
            FavoritesViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parametersProducer,
        )
    }
}
