/*
 * Supplies a SearchViewModel from Koin on each call, with the KoinInternalApi opt-in applying to
 * the whole file. storeOwnerProducer decides at call time which ViewModelStore holds the instance,
 * whereas lookup of its dependencies always goes through the Koin scope bound to the fragment.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.favorites.SearchViewModel

class SearchViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: (() -> ParametersHolder)?,
) : () -> ViewModel {

    /**
     * A null extrasProducer and a null result both select fragment.defaultViewModelCreationExtras;
     * a null qualifier picks the definition registered without one.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        vmClass = SearchViewModel::class,
        viewModelStore = storeOwnerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parametersProducer,
    )
}
