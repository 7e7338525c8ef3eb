/*
 * Promotional banner with an image, a title and an action button. When inflated from XML, init
 * fills all three from styled attributes; the setters can overwrite them later, and
 * setOnActionClicked wires the button.
 */
package pl.normerix.app.presentation.common.components.banners

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.attrs.StyleableAttrIds
import pl.normerix.app.databinding.LayoutBannerPromoBinding

class BannerPromo(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding = LayoutBannerPromoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            // Indices used here: 1 is the image drawable, 2 the header text, 0 the button label;
            // missing entries come back null and clear the view.
            val attributesProxy = context.obtainStyledAttributes(attrs, StyleableAttrIds.personalizationBannerAttrs)
            setAsset(attributesProxy.getDrawable(1))
            setHeaderText(attributesProxy.getString(2))
            setActionText(attributesProxy.getString(0))
            attributesProxy.recycle()
        }
    }

    fun setAsset(drawable: Drawable?) {
        binding.image.setImageDrawable(drawable)
    }

    fun setHeaderText(text: CharSequence?) {
        binding.title.text = text
    }

    fun setActionText(text: String?) {
        binding.button.text = text
    }

    /**
     * Replaces any earlier listener; the click's view is not passed on.
     */
    fun setOnActionClicked(action: () -> Unit) {
        binding.button.setOnClickListener { action.invoke() }
    }
}
