/*
 * A singleton function that binds an already inflated cart layout View to FragmentCartBinding
 * through the generated bind method.
 */
package pl.normerix.app.presentation.dashboard.cart

import android.view.View
import pl.normerix.app.databinding.FragmentCartBinding

internal object CartBindingFunction : (View) -> FragmentCartBinding {
    fun bindView(
        view: View,
    ): FragmentCartBinding = FragmentCartBinding.bind(view)

    override fun invoke(
        view: View,
    ): FragmentCartBinding = bindView(view)
}
