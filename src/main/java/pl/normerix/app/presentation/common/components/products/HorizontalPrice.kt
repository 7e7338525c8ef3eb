/*
 * A horizontal variant of BasePriceView: it inflates its price layout into itself and gives the
 * base class that layout's old-price view and main price text view, each looked up lazily on first
 * access.
 */
package pl.normerix.app.presentation.common.components.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import pl.normerix.app.databinding.LayoutPriceHorizontalBinding
import pl.normerix.app.presentation.common.components.typography.OldPriceTextView

class HorizontalPrice @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
) : BasePriceView(context, set) {
    val binding = LayoutPriceHorizontalBinding.inflate(LayoutInflater.from(context), this, true)

    override val priceTextView: OldPriceTextView by lazy { binding.oldPriceView }
    override val specialPriceTextView: TextView by lazy { binding.textView }
}
