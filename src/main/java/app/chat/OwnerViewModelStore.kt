/*
 * Returns the ViewModelStore of an owner held in a Lazy, which is resolved on the first call.
 */
package app.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStore(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
