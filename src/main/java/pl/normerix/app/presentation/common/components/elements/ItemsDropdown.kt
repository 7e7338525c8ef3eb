/*
 * A view that inflates the dropdown layout into itself and shows an item count in its first text.
 */
package pl.normerix.app.presentation.common.components.elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.normerix.app.databinding.LayoutItemsDropdownBinding

class ItemsDropdown
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(
    context,
    attrs
) {

    val binding =
        LayoutItemsDropdownBinding.inflate(LayoutInflater.from(context), this, true)

    // The number is written as plain decimal text. Zero and negative values are shown as given.
    fun setItemsQuantity(quantity: Int) {
        binding.firstText.text = quantity.toString()
    }
}
