/*
 * Inflates the inspirations section layout into its generated binding, passing the inflater, the
 * nullable parent and the attach flag through unchanged.
 */
package app.home.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.normerix.app.databinding.ItemSectionInspirationsBinding

internal object InspirationsInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemSectionInspirationsBinding = ItemSectionInspirationsBinding.inflate(inflater, parent, attachToParent)
}
