/*
 * Renders a product price into two text views supplied by subclasses: an optional old-price view
 * and a main price view. setPrice chooses which value goes where and whether the old-price view
 * shows. It then hands the main view to applyPrice, which colours it and writes the text with a
 * smaller currency symbol.
 */
package pl.normerix.app.presentation.common.components.products

import spans.SpannableBuilder
import spans.TextStyles
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.ui.extensions.invisible
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.presentation.common.components.typography.OldPriceTextView

/**
 * Because defStyleAttr is 0, the given style resource supplies the default attribute values.
 */
abstract class BasePriceView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(
    /* context = */ context,
    /* attrs = */ attrs,
    /* defStyleAttr = */ 0,
    /* defStyleRes = */ R.style.Widget_Pharmaonline_Components_ProductList,
) {
    /**
     * This must be non-null unless the subclass also overrides setPrice, because the two
     * non-gift-card branches below dereference it with !!.
     */
    abstract val priceTextView: OldPriceTextView?
    abstract val specialPriceTextView: TextView

    open fun setPrice(
        valueBeforeDiscount: Double?,
        valueAfterDiscount: Double?,
        currency: AppCurrency,
        isGiftCard: Boolean = false,
        isBusinessCustomer: Boolean = false,
        isProductOnSale: Boolean,
    ) {
        when {
            isGiftCard -> {
                priceTextView?.invisible()
                applyPrice(specialPriceTextView, R.color.text, valueAfterDiscount, currency)
            }

            // Example: with before 20.0, after 15.0, on sale and not a business customer, the
            // old-price view shows 15.0 and the main view shows 20.0 in promotion red.
            valueBeforeDiscount != null -> {
                if (isBusinessCustomer) {
                    priceTextView!!.invisible()
                } else {
                    priceTextView!!.show()
                    valueAfterDiscount?.let { value ->
                        priceTextView!!.text = currency.formatAsPrice(value)
                    }
                }
                applyPrice(
                    view = specialPriceTextView,
                    colorRes = if (isProductOnSale) R.color.promotion_red else R.color.text,
                    value = valueBeforeDiscount,
                    currency = currency,
                )
            }

            else -> {
                priceTextView!!.invisible()
                applyPrice(specialPriceTextView, R.color.text, valueAfterDiscount, currency)
            }
        }
    }

    /**
     * The colour is applied even when value is null, but the text is only replaced when value is
     * non-null, so a null keeps the previous text. If the formatted price does not end with
     * visibleValue, removeSuffix leaves it whole and the symbol is still appended at 12dp.
     */
    fun applyPrice(
        view: TextView,
        @ColorRes colorRes: Int,
        value: Double?,
        currency: AppCurrency,
    ) {
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
        if (value != null) {
            view.text = SpannableBuilder()
                .append(currency.formatAsPrice(value).removeSuffix(currency.visibleValue))
                .appendStyled(
                    currency.visibleValue,
                    TextStyles.size(sizeInDp = 12)
                )
        }
    }
}
