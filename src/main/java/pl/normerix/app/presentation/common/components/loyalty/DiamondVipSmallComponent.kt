/*
 * A ConstraintLayout that inflates its own layout into itself when constructed, gives that
 * layout's root a transparent background, and shows a diamond count as plain text whose label can
 * be hidden together with its divider.
 */
package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import pl.normerix.app.databinding.LayoutDiamondVipSmallBinding

class DiamondVipSmallComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding = LayoutDiamondVipSmallBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setBackgroundResource(android.R.color.transparent)
    }

    fun setDiamondsVisible(diamondsVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden label and divider take up no space in the
        // layout.
        val visibility = if (diamondsVisible) VISIBLE else GONE
        binding.label.visibility = visibility
        binding.divider.visibility = visibility
    }

    fun setDiamonds(diamonds: Int) {
        binding.label.text = diamonds.toString()
    }
}
