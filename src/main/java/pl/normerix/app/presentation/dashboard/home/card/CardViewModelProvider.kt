/*
 * Builds a deferred factory that fetches a CardViewModel from a supplied owner's store, injecting
 * through the fragment's Koin scope.
 */
package pl.normerix.app.presentation.dashboard.home.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ext.getScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.viewmodel.getViewModel

/**
 * Extras fall back to the fragment's default creation extras when no producer is given, and the
 * owner is resolved only when the returned function runs.
 */
internal fun CardViewModelProvider(fragment: Fragment, qualifier: Qualifier? = null, ownerProducer: () -> ViewModelStoreOwner, extrasProducer: (() -> CreationExtras)? = null, parameters: (() -> ParametersHolder)? = null): () -> CardViewModel = {
    val viewModelStore = ownerProducer().viewModelStore
    getViewModel(CardViewModel::class, viewModelStore, extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier = qualifier, scope = fragment.getScope(), parameters = parameters)
}
