/*
 * Blog entry cell. The title and subtitle come from XML attributes when the view is inflated, or
 * from the setters later. loadImage fills the picture with rounded corners.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.attrs.StyleableAttrIds
import app.ui.extensions.loadImageUrl
import pl.normerix.app.R
import pl.normerix.app.databinding.CellBlogBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class CellBlog(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = CellBlogBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            // Index 1 of the styleable array feeds the title and index 0 the subtitle. A missing
            // attribute becomes an empty string. The TypedArray is recycled once both values are
            // read.
            val ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.CellBlog)
            setTitleText(ta.getString(1) ?: "")
            setSubtitleText(ta.getString(0) ?: "")

            ta.recycle()
        }
    }

    fun loadImage(url: String) {
        val imageView = binding.image
        // The same placeholder shows while loading and on error. Corners are rounded with the
        // radius given to RoundedCorners.
        imageView.loadImageUrl(
            url = url,
            placeholder = R.drawable.shape_image_placeholder,
            error = R.drawable.shape_image_placeholder,
            transformation = RoundedCorners(16),
        )
    }

    /**
     * The subtitle is written to firstText and the title to secondText.
     */
    fun setSubtitleText(subtitle: String) = with(binding) {
        firstText.text = subtitle
    }

    fun setTitleText(title: String) = with(binding) {
        secondText.text = title
    }
}
