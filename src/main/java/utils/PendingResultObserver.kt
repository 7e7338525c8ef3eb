/*
 * Delivers a result left in a back stack entry's saved state once per stored value, on the entry's
 * next resume, and detaches itself when the observed lifecycle is destroyed.
 */
package utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KClass

/**
 * Reads a result stored in the back stack entry's saved state under classType.qualifiedName and passes it to
 * navigate when the entry resumes.
 */
class PendingResultObserver<T : Any>(
    private val classType: KClass<T>,
    private val backStackEntry: NavBackStackEntry?,
    private val navigate: (T) -> Unit,
) : LifecycleEventObserver {

    init {
        // Registering in init means constructing the observer is enough. With a null entry nothing
        // is registered, so no callback ever fires.
        backStackEntry?.lifecycle?.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            backStackEntry?.savedStateHandle?.let { savedStateHandle: SavedStateHandle ->
                val key = classType.qualifiedName!!
                if (savedStateHandle.contains(key)) {
                    val result = savedStateHandle.get<T>(classType.qualifiedName!!)!!
                    // Removing the key before calling navigate stops a later resume from
                    // delivering the same result again.
                    savedStateHandle.remove<T>(classType.qualifiedName!!)
                    navigate(result)
                }
            }
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
        }
    }
}
