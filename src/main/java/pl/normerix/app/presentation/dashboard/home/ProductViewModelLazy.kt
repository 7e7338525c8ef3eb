/*
 * Produces a NotificationPermissionViewModel via getViewModel behind a () -> ViewModel, deferring
 * resolution until invoke. Each call obtains a store owner from ownerProducer, chooses creation
 * extras, then hands the store, extras, qualifier, the fragment's scope and the parameter producer
 * to getViewModel. This class keeps no result, so repeated calls redo the lookup.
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
import app.notifications2.NotificationPermissionViewModel
import app.di.ext.getScope
import app.viewmodel.getViewModel

public class ProductViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProvider: Function0<CreationExtras>?,
    private val paramsProvider: Function0<ParametersHolder>?,
) : Function0<ViewModel> {
    public override fun invoke(): ViewModel {
        // The owner is fetched on every invoke rather than once at construction, so a producer
        // returning a different owner yields a different store.
        val owner: ViewModelStoreOwner = ownerProducer();
        val storeOwner: ViewModelStore = owner.viewModelStore;
        // Provided extras first, then the owner's defaults, then the fragment's defaults
        val extras: CreationExtras = run {
            val providedExtras: CreationExtras? = extrasProvider?.invoke();
            if (providedExtras != null) {
                return@run providedExtras;
            }
            // Only a ComponentActivity owner supplies its defaults; an owner that is another
            // fragment falls back to the defaults of the fragment given here instead.
            val componentActivity: ComponentActivity? = owner as? ComponentActivity;
            if (componentActivity != null) {
                return@run componentActivity.defaultViewModelCreationExtras;
            }
            fragment.defaultViewModelCreationExtras;
        };
        // The parameter producer is forwarded uncalled, leaving it to getViewModel whether it is
        // ever invoked.
        return getViewModel(
                NotificationPermissionViewModel::class,
                viewModelStore = storeOwner,
                extras = extras,
                qualifier = qualifier,
                scope = fragment.getScope(),
                parameters = paramsProvider,
            );
    }
}
