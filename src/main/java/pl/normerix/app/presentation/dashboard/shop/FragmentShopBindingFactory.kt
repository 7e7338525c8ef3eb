package pl.normerix.app.presentation.dashboard.shop

import android.view.View
import pl.normerix.app.databinding.FragmentShopBinding

/**
 * Stateless singleton, so one instance serves every view. bind throws if the view lacks a required
 * id.
 */
internal object FragmentShopBindingFactory : (View) -> FragmentShopBinding {
    /**
     * Invoked to create a view binding instance for a particular view.
     *
     * @param view the view to bind
     * @return the binding for the view
     */
    override fun invoke(view: View): FragmentShopBinding = FragmentShopBinding.bind(view)
}
