/*
 * Shows a price in one text view and has no old-price view. It overrides setPrice so the base
 * class's branches that need a non-null old-price view never run. It picks a single value and
 * colour for that text view.
 */
package pl.normerix.app.presentation.common.components.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.databinding.LayoutPriceVerticalBinding
import pl.normerix.app.presentation.common.components.typography.OldPriceTextView

class VerticalPrice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BasePriceView(context, attrs) {

    val binding = LayoutPriceVerticalBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this,
        /* attachToParent = */ true,
    )

    /**
     * This is always null, which is why setPrice must stay overridden in this class.
     */
    override val priceTextView: OldPriceTextView? by lazy { null }

    override val specialPriceTextView: TextView by lazy { binding.textView }

    /**
     * The default arguments come from the base declaration, and isBusinessCustomer is ignored.
     * Example: before 20.0 and after 15.0 on sale shows 20.0 in promotion red; with isGiftCard
     * set, it shows 15.0 in the normal colour.
     */
    override fun setPrice(
        valueBeforeDiscount: Double?,
        valueAfterDiscount: Double?,
        currency: AppCurrency,
        isGiftCard: Boolean,
        isBusinessCustomer: Boolean,
        isProductOnSale: Boolean,
    ) {
        when {
            valueBeforeDiscount != null -> {
                if (isGiftCard) {
                    applyPrice(specialPriceTextView, R.color.text, valueAfterDiscount, currency)
                } else if (isProductOnSale) {
                    applyPrice(specialPriceTextView, R.color.promotion_red, valueBeforeDiscount, currency)
                } else {
                    applyPrice(specialPriceTextView, R.color.text, valueBeforeDiscount, currency)
                }
            }

            else -> {
                // Without a before-discount value, valueAfterDiscount is shown in the normal
                // colour, and a null there leaves the old text in place.
                applyPrice(specialPriceTextView, R.color.text, valueAfterDiscount, currency)
            }
        }
    }
}
