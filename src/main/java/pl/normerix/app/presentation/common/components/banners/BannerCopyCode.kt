/*
 * Banner with two alternative layouts, a plain code with an action button or a barcode with an
 * optional action button, only one visible at a time. The action label comes from styled attribute
 * 0, read once in init, and is applied whenever a variant is chosen. setOnActionClicked picks its
 * button from the current visibility, so it should be called after setCodeVariant or showBarcode.
 */
package pl.normerix.app.presentation.common.components.banners

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.attrs.StyleableAttrIds
import app.ui.extensions.setBarcode
import app.ui.extensions.setVisible
import app.ui.extensions.showIf
import pl.normerix.app.databinding.LayoutBannerCopyCodeBinding

class BannerCopyCode(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding = LayoutBannerCopyCodeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null when no attributes are given, which leaves the button text empty.
     */
    private var actionText: String? = null

    init {
        attrs?.let {
            with(context.obtainStyledAttributes(it, StyleableAttrIds.bannerCopyCodeAttrs)) {
                actionText = getString(0)
                recycle()
            }
        }
    }

    fun setCodeVariant(code: String) {
        binding.codeVariant.setVisible(true)
        binding.barcodeVariant.setVisible(false)

        binding.actionButton.text = actionText
        binding.codeText.text = code
    }

    fun showBarcode(code: String, withAction: Boolean) {
        binding.codeVariant.setVisible(false)
        binding.barcodeVariant.setVisible(true)

        // The action button and the bottom space are complementary: exactly one of them is shown.
        binding.barcodeActionButton.showIf(withAction)
        binding.barcodeActionButton.text = actionText

        binding.barcodeBottomSpace.showIf(!withAction)
        binding.includeLayoutBarcode.setBarcode(code)
    }

    fun setOnActionClicked(action: () -> Unit) {
        // The button is chosen once at call time; switching variants later leaves the listener on
        // the hidden button.
        if (binding.barcodeVariant.visibility == View.VISIBLE) {
            binding.barcodeActionButton.setOnClickListener { action.invoke() }
        } else {
            binding.actionButton.setOnClickListener { action.invoke() }
        }
    }
}
