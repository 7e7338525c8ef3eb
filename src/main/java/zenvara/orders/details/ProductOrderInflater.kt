/*
 * Inflates the order product row layout into its generated binding, passing the inflater, the
 * nullable parent and the attach flag through unchanged.
 */
package zenvara.orders.details

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.normerix.app.databinding.ItemRdProductOrderBinding

internal object ProductOrderInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemRdProductOrderBinding = ItemRdProductOrderBinding.inflate(inflater, parent, attachToParent)
}
