/*
 * A ConstraintLayout that inflates its info layout into itself and exposes separate setters for
 * its icon, texts and button, so callers can fill it piece by piece in any order.
 */
package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.extensions.hide
import pl.normerix.app.databinding.LayoutLoyaltyInfoBinding

class LoyaltyInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding = LayoutLoyaltyInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcon(icon: Int) {
        // icon is a drawable resource id, resolved through ContextCompat with this view's context.
        binding.icon.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    fun setTitle(text: String) {
        // The title goes into secondText, while setDescription writes firstText.
        binding.secondText.text = text
    }

    fun setDescription(text: String) {
        binding.firstText.text = text
    }

    fun setButton(text: String, onClick: () -> Unit) {
        binding.button.text = text
        // Each call replaces the previous click listener on the button.
        binding.button.setOnClickListener { onClick() }
    }

    fun hideButton() {
        binding.button.hide()
    }
}
