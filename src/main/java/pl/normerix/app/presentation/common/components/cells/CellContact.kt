/*
 * Contact row filled from XML when inflated, or later through the setters. It has a title, a
 * subtitle, an optional description line that hides itself when absent, and a start icon.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.attrs.StyleableAttrIds
import app.ui.extensions.setVisible
import pl.normerix.app.databinding.LayoutCellContactBinding

class CellContact(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutCellContactBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.CellContact)
            // Indices 3, 2, 1 and 0 feed the title, subtitle, description and icon. Title and
            // subtitle fall back to empty strings, while the description stays null so its view is
            // hidden.
            setTitleText(ta.getString(3) ?: "")
            setSubtitleText(ta.getString(2) ?: "")
            setDescriptionTextOrHide(ta.getString(1))
            setStartIcon(ta.getDrawable(0))

            ta.recycle()
        }
    }

    /**
     * Only null hides the hours view. An empty string keeps it visible but blank.
     */
    fun setDescriptionTextOrHide(description: String?) = with(binding) {
        hours.text = description
        hours.setVisible(description != null)
    }

    /**
     * A null drawable clears the image.
     */
    fun setStartIcon(image: Drawable?) {
        binding.secondImage.setImageDrawable(image)
    }

    fun setSubtitleText(subtitle: String) = with(binding) {
        secondText.text = subtitle
    }

    fun setTitleText(title: String) = with(binding) {
        thirdText.text = title
    }
}
