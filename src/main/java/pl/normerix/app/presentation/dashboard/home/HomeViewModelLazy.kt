/*
 * Resolves a FavoritesViewModel through getViewModel, packaged as a () -> ViewModel so the lookup
 * runs only when invoked. Each invoke asks ownerProducer for a store owner, picks creation extras,
 * then passes the store, extras, qualifier, the fragment's scope and the parameter producer to
 * getViewModel. Nothing is cached in this class, so every call repeats the whole lookup.
 */
package pl.normerix.app.presentation.dashboard.home

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.favorites.FavoritesViewModel
import app.di.ext.getScope
import app.viewmodel.getViewModel

public class HomeViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProvider: Function0<CreationExtras>?,
    private val paramsProvider: Function0<ParametersHolder>?,
) : Function0<ViewModel> {
    public override fun invoke(): ViewModel {
        // The owner is produced on each call rather than at construction, so it reflects whatever
        // ownerProducer returns at that moment.
        val owner: ViewModelStoreOwner = ownerProducer();
        val storeOwner: ViewModelStore = owner.viewModelStore;
        // Provided extras first, then the owner's defaults, then the fragment's defaults
        val extras: CreationExtras = run {
            val providedExtras: CreationExtras? = extrasProvider?.invoke();
            if (providedExtras != null) {
                return@run providedExtras;
            }
            // Only a ComponentActivity owner contributes its own defaults; any other owner, such
            // as a parent fragment, falls through to the defaults of the fragment passed in, not
            // those of the owner.
            val componentActivity: ComponentActivity? = owner as? ComponentActivity;
            if (componentActivity != null) {
                return@run componentActivity.defaultViewModelCreationExtras;
            }
            fragment.defaultViewModelCreationExtras;
        };
        // Parameters are passed as the producer itself, so whether and when they are built is left
        // to getViewModel.
        return getViewModel(
                FavoritesViewModel::class,
                viewModelStore = storeOwner,
                extras = extras,
                qualifier = qualifier,
                scope = fragment.getScope(),
                parameters = paramsProvider,
            );
    }
}
