/*
 * Supplies the fragment from a FragmentProvider as the ViewModelStoreOwner, since a Fragment is
 * one.
 */
package app.chat

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val storeProvider: FragmentProvider,
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        return storeProvider.invoke()
    }
}
