package app.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first read and keeps the binding until that view is destroyed; the
 * next view gets a new binding. Read it only while the fragment has a view.
 */
class ViewBindingProperty<F : Fragment, T : ViewBinding>(
    private val fragment: F,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<F, T> {

    private var binding: T? = null

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        binding?.let { return it }
        val created = viewBindingFactory(fragment.requireView())
        val viewLifecycle = fragment.viewLifecycleOwner.lifecycle
        // During onDestroyView the view lifecycle is already destroyed: hand out the binding
        // without keeping it.
        if (viewLifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            binding = created
            viewLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
        }
        return created
    }
}
