/*
 * A shipment-option cell whose action element shows the title with the price appended after a
 * space. The price is highlighted only when the caller marks it as numeric. setShipment passes an
 * optional subtitle, while setShipmentWithAction fixes the subtitle to a learn-more string and
 * adds a button that runs the caller's action.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.normerix.app.R
import pl.normerix.app.databinding.CellHebeExpressShipmentBinding

class CellHebeExpressShipment(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding = CellHebeExpressShipmentBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * This is computed from the action element's hasText, not from any stored flag.
     */
    val isToggleChecked get() = binding.action.hasText()

    fun setShipment(
        title: String,
        price: String,
        description: String,
        isNumeric: Boolean,
        subtitle: String?,
    ) {
        // Example: title Express, price 9,99 and isNumeric true give Express 9,99 with 9,99
        // highlighted; with isNumeric false the same text is shown with no highlight.
        val highlightedPrice = if (isNumeric) price else null
        val action = title + " $price"
        binding.action.showTitleAndSubtitle(action, highlightedPrice, subtitle)
        binding.text.text = description
    }

    fun setShipmentWithAction(
        title: String,
        price: String,
        action: () -> Unit,
        description: String,
        isNumeric: Boolean,
    ) {
        val highlightedPrice = if (isNumeric) price else null
        val titleWithPrice = title + " $price"
        with(binding) {
            this.action.showTitleSubtitleButton(
                titleText = titleWithPrice,
                titleHighlight = highlightedPrice,
                subtitleText = context.getString(R.string.cell_link_button_learn_more),
                buttonText = context.getString(R.string.hebe_express_cell_action_button_minimum_cart_value_required),
                buttonAction = action
            )
            text.text = description
        }
    }
}
