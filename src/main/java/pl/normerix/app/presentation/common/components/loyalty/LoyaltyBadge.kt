/*
 * A ConstraintLayout badge that inflates its own layout into itself and restyles itself from a
 * LoyaltyProgramStatus. setupBadge picks the VIP or default background drawable and label color
 * from isVip, then writes the status's displayable diamond count as the label text. Each style
 * method sets both the background and the text color, so a reused badge that switches between VIP
 * and non-VIP keeps nothing from the previous style.
 */
package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import pl.normerix.app.R
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.databinding.LayoutLoyaltyBadgeBinding

class LoyaltyBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding = LayoutLoyaltyBadgeBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setBackgroundResource(android.R.color.transparent)
    }

    fun setupBadge(status: LoyaltyProgramStatus) {
        if (status.isVip) {
            applyVipStyle()
        } else {
            applyDefaultStyle()
        }
        // The text is set after either style is applied; only the styling depends on isVip.
        setDiamondsNumber(status.displayableDiamonds())
    }

    private fun setDiamondsNumber(diamonds: Int) {
        binding.label.text = diamonds.toString()
    }

    private fun applyVipStyle() {
        binding.layout.setBackgroundResource(R.drawable.rounded_corner_loyalty_bar_vip)
        binding.label.setTextColor(context.getColor(R.color.brand_color_secondary))
    }

    private fun applyDefaultStyle() {
        binding.layout.setBackgroundResource(R.drawable.rounded_corner_loyalty_bar)
        binding.label.setTextColor(context.getColor(R.color.brand_color_primary))
    }
}
