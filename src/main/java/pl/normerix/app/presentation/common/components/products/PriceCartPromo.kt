/*
 * A cart-promotion variant of BasePriceView that inflates its own layout, gives the base class
 * that layout's old-price and price text views, and adds one call that sets the prices and the
 * visibility together.
 */
package pl.normerix.app.presentation.common.components.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.databinding.LayoutPriceCartPromoBinding
import pl.normerix.app.presentation.common.components.typography.OldPriceTextView

class PriceCartPromo @JvmOverloads constructor(context: Context, set: AttributeSet?) : BasePriceView(context, set) {
    val binding = LayoutPriceCartPromoBinding.inflate(LayoutInflater.from(context), this, true)

    override val priceTextView: OldPriceTextView by lazy { binding.oldPriceView }
    override val specialPriceTextView: TextView by lazy { binding.textView }

    fun updatePrices(
        price: Double?,
        globalDiscount: Double?,
        isPersonalDiscount: Boolean,
        currency: AppCurrency,
        shouldBeVisible: Boolean,
        hasDiscount: Boolean,
        showStrikeThrough: Boolean,
    ) {
        // The arguments are reordered for setPrice, where hasDiscount comes before
        // isPersonalDiscount, unlike this method's parameter list, so keep that order when
        // editing. Hiding uses GONE, which removes the view from the layout.
        setPrice(price, globalDiscount, currency, hasDiscount, isPersonalDiscount, showStrikeThrough)
        visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
    }
}
