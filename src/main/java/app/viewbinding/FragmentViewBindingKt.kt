package app.viewbinding

import android.view.View
import androidx.fragment.app.q_2
import androidx.viewbinding.ViewBinding

/**
 * Hands the receiver and the factory to ViewBindingProperty, which builds T from a View.
 */
public fun <T : ViewBinding> q_2.viewBinding(viewBindingFactory: (View) -> T): ViewBindingProperty<q_2, T> = ViewBindingProperty(this, viewBindingFactory)
