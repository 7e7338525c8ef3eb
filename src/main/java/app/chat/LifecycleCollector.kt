/*
 * Collects a flow on a fragment's view lifecycle. Collection starts each time the view reaches
 * RESUMED and is cancelled when it drops below. collect() suspends until that lifecycle is
 * destroyed.
 */
package app.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleCollector<T>(
    private val fragment: Fragment,
    private val flow: Flow<T>,
    private val action: (T) -> Unit
) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            flow.collect { action(it) }
        }
    }
}
