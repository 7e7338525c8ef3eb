/*
 * A weekly-product-promotion variant of BasePriceView: it inflates its own price layout into
 * itself and gives the base class that layout's old-price view and price text view, both looked up
 * lazily on first use.
 */
package pl.normerix.app.presentation.common.components.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import pl.normerix.app.databinding.LayoutPriceWeeklyProductPromoBinding
import pl.normerix.app.presentation.common.components.typography.OldPriceTextView

class PriceWeeklyProductPromo @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
) : BasePriceView(context, set) {
    val binding = LayoutPriceWeeklyProductPromoBinding.inflate(LayoutInflater.from(context), this, true)

    override val priceTextView: OldPriceTextView by lazy { binding.oldPriceView }
    override val specialPriceTextView: TextView by lazy { binding.textView }
}
