/*
 * Supplies ViewModel creation extras. Reading owner.value forces the lazy owner; its default
 * extras are used if it provides a default factory, otherwise CreationExtras.Empty.
 */
package app.chat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras 
            ?: CreationExtras.Empty
    }
}
