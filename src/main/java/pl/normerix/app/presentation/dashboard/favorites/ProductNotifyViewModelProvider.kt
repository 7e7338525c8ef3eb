package pl.normerix.app.presentation.dashboard.favorites

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import viewModel.FavoritesActivityViewModel

class ProductNotifyViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Ld.a_2?,
    private val storeOwnerProvider: Function0<ViewModelStoreOwner>,
    private val extrasProvider: Function0<S2.a_2?>?,
    private val parametersProvider: Function0<*>?,
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The store owner is resolved on each call, so the ViewModel comes from whichever owner
        // the provider returns at that moment.
        val owner = storeOwnerProvider()
        val store = owner.viewModelStore
        // Extras fall back in order: the explicit provider, then the owner's defaults if it is a
        // ComponentActivity, then the fragment's defaults.
        val extras =
            extrasProvider?.invoke()
                ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras
        // Scope bound to the fragment
        val scope = rd.a_2.a(fragment)
        // Key argument is left at its default (mask 4)
        return vd.a_2.c(
            FavoritesActivityViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parametersProvider,
            4,
            null,
        )
    }
}
