/*
 * Packs a Bundle and an owner into lifecycle CreationExtras, returning null when the Bundle has no
 * keys or the extras cannot be built.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

fun Bundle.createSavedStateHandle(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras? {
    return if (keySet().isEmpty()) {
        null
    } else {
        // Any failure while building the extras (e.g. the owner is not a registry owner) yields null
        runCatching {
            // One owner object fills both owner keys, so it must also implement
            // SavedStateRegistryOwner; that cast is the step that can throw.
            MutableCreationExtras().apply {
                set(DEFAULT_ARGS_KEY, this@createSavedStateHandle)
                set(VIEW_MODEL_STORE_OWNER_KEY, viewModelStoreOwner)
                set(SAVED_STATE_REGISTRY_OWNER_KEY, viewModelStoreOwner as SavedStateRegistryOwner)
            }
        }.getOrNull()
    }
}
