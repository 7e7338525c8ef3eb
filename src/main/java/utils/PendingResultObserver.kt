package utils

import W2.k_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import ic.c_2

/**
 * Reads a result stored in the back stack entry's saved state under classType.h() and passes it to
 * navigate when the entry resumes.
 */
class PendingResultObserver<T : Any>(
    private val classType: c_2<T>,
    private val backStackEntry: k_2?,
    private val navigate: (T) -> Unit,
) : LifecycleEventObserver {

    /**
     * With a null entry nothing is registered, so navigate is never called.
     */
    init {
        backStackEntry?.lifecycle?.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            backStackEntry?.h()?.let { savedStateHandle: SavedStateHandle ->
                val key = classType.h()!!
                // The key is removed after reading, so a result is handed over once and not again
                // on later resumes.
                if (savedStateHandle.contains(key)) {
                    val result = savedStateHandle.get<T>(classType.h()!!)!!
                    savedStateHandle.remove<T>(classType.h()!!)
                    navigate(result)
                }
            }
        }
        // Detaches on destroy so the ended lifecycle stops holding this observer.
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
        }
    }
}
