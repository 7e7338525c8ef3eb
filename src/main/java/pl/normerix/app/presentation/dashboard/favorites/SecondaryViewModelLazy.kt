/*
 * Obtains a SignedInViewModel on demand through Koin. It is stored in the ViewModelStore of the
 * owner that storeProducer returns, using the fragment's Koin scope and extras chosen through a
 * fallback chain.
 */
package pl.normerix.app.presentation.dashboard.favorites

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.favorites.SignedInViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves SignedInViewModel from the owner's store; extras fall back to the owner's
// (when it is a ComponentActivity) and then to the fragment's defaults.
class SecondaryViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: Function0<ViewModelStoreOwner>,           // ViewModelStoreOwner supplier
    private val extrasProducer: Function0<CreationExtras>?,                      // optional extras supplier
    private val parametersProducer: Function0<ParametersHolder>?,                       // optional parameters
) : Function0<SignedInViewModel> {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): SignedInViewModel {
        // storeProducer runs once per invoke, and that one owner feeds both the store and the
        // ComponentActivity check.
        val storeOwner = storeProducer.invoke()
        val viewModelStore = storeOwner.viewModelStore

        // Example: with an owner like the one RequireActivityProvider returns and no
        // extrasProducer, the activity's default extras are used. A fragment owner fails the cast
        // and falls through to the fragment defaults.
        val extras = extrasProducer?.invoke()
            ?: (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras

        val scope = fragment.getKoinScope()

        // A null key leaves the store key to Koin.
        return resolveViewModel(
            SignedInViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parametersProducer,
        )
    }
}
