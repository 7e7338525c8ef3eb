/*
 * Lets a fragment declare a binding property that a given factory builds from the fragment's view.
 */
package app.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

public fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): ViewBindingProperty<Fragment, T> = ViewBindingProperty(this, viewBindingFactory)
