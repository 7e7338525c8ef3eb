/*
 * A stateless singleton that binds an inflated home layout view to FragmentHomeBinding.
 */
package pl.normerix.app.presentation.dashboard.home

import android.view.View
import pl.normerix.app.databinding.FragmentHomeBinding

internal object HomeBindingAdapter : (View) -> FragmentHomeBinding {
    override fun invoke(view: View): FragmentHomeBinding {
        // bind throws if the view lacks the required child views.
        return FragmentHomeBinding.bind(view)
    }
}
