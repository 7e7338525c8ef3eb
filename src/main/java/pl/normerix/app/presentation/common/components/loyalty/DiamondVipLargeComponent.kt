/*
 * Shows a diamond count as a number in a large VIP label on a transparent background.
 */
package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import pl.normerix.app.databinding.LayoutDiamondVipLargeBinding

class DiamondVipLargeComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleAttr) {

    val binding = LayoutDiamondVipLargeBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        binding.root.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * Writes the count as plain decimal text with no formatting, so 1200 shows as "1200" and a
     * negative value keeps its minus sign.
     */
    fun setDiamonds(diamonds: Int) {
        binding.label.text = diamonds.toString()
    }

}
