/*
 * Stateless object that turns a favorites screen View into its FragmentFavoritesBinding; bind
 * throws if required child views are missing.
 */
package pl.normerix.app.presentation.dashboard.favorites

import android.view.View
import pl.normerix.app.databinding.FragmentFavoritesBinding

internal object FragmentBindingFunction : Function1<View, FragmentFavoritesBinding> {

    override fun invoke(view: View): FragmentFavoritesBinding = FragmentFavoritesBinding.bind(view)
}
