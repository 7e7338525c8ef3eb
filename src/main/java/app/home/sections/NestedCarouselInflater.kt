/*
 * Inflates the nested product carousel layout into its generated binding, passing the inflater,
 * the nullable parent and the attach flag through unchanged.
 */
package app.home.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.normerix.app.databinding.ItemProductCarouselNestedBinding

internal object NestedCarouselInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemProductCarouselNestedBinding = ItemProductCarouselNestedBinding.inflate(inflater, parent, attachToParent)
}
