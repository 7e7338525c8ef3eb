/*
 * Inflates the weekly promo section layout into its generated binding, passing the inflater, the
 * nullable parent and the attach flag through unchanged.
 */
package app.home.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.normerix.app.databinding.ItemSectionPromoWeeklyBinding

internal object PromoWeeklyInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemSectionPromoWeeklyBinding = ItemSectionPromoWeeklyBinding.inflate(inflater, parent, attachToParent)
}
