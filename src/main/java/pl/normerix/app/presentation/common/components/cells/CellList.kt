/*
 * A list cell with an optional header, body text and start and end icons, configurable from XML
 * attributes or at runtime. Each text or icon setter hides its view when given null, so attributes
 * left out of the layout collapse the matching views.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.ui.extensions.loadImageUrl
import app.ui.extensions.setVisible
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutCellListBinding

class CellList(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    val binding = LayoutCellListBinding.inflate(LayoutInflater.from(context), this, true)

    val headerText get() = binding.headerText.text.toString()

    init {
        if (attrs != null) {
            // Indices refer to the attributes of R.styleable.CellList
            val array = context.obtainStyledAttributes(attrs, R.styleable.CellList)
            // Order matters: setEndIconVisibility runs after setEndIconOrHide, so when the boolean
            // attribute is absent (default true) the end icon becomes visible even with no
            // drawable set.
            setHeaderTextOrHide(array.getString(4))
            setBodyTextOrHide(array.getString(0))
            setStartIconOrHide(array.getDrawable(2))
            setEndIconOrHide(array.getDrawable(1))
            setEndIconVisibility(array.getBoolean(3, true))
            // The header colour defaults to black when the attribute is missing; the array is
            // recycled only after every value has been read.
            setHeaderTextColor(array.getColor(5, context.getColor(R.color.black)))
            array.recycle()
        }
    }

    fun setHeaderTextOrHide(text: String?) {
        binding.headerText.text = text
        binding.headerText.setVisible(text != null)
    }

    fun setBodyTextOrHide(text: String?) {
        binding.bodyText.text = text
        binding.bodyText.setVisible(text != null)
    }

    fun setStartIconOrHide(drawable: Drawable?) {
        binding.startIcon.setImageDrawable(drawable)
        binding.startIcon.setVisible(drawable != null)
    }

    /**
     * Visibility follows whether the URL is null, not whether the image actually loads.
     */
    fun setStartIconOrHide(imageUrl: String?) {
        binding.startIcon.loadImageUrl(imageUrl)
        binding.startIcon.setVisible(imageUrl != null)
    }

    fun setEndIconOrHide(drawable: Drawable?) {
        // Unlike the start icon, a null drawable keeps the previous image and only hides the view.
        if (drawable != null) binding.endIcon.setImageDrawable(drawable)
        binding.endIcon.setVisible(drawable != null)
    }

    fun setEndIconVisibility(isVisible: Boolean) {
        binding.endIcon.setVisible(isVisible)
    }

    fun setHeaderTextColor(@ColorInt color: Int) {
        binding.headerText.setTextColor(color)
    }

    /**
     * Takes a colour resource id and resolves it here, whereas setHeaderTextColor expects an
     * already resolved colour int.
     */
    fun setHeaderTextColorResId(color: Int) {
        binding.headerText.setTextColor(context.getColor(color))
    }
}
