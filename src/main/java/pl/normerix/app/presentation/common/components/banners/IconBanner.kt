/*
 * Banner row with an optional icon loaded from a URL, a text label, and a badge whose background
 * is tinted from a color string.
 */
package pl.normerix.app.presentation.common.components.banners

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.extensions.hide
import app.ui.extensions.loadImageUrl
import pl.normerix.app.databinding.BannerIconBinding

class IconBanner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = BannerIconBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindBanner(icon: String?, text: String, tint: String?): Unit? {
        // The icon is hidden at least when no URL is given, because iconImage is then null.
        val iconImage = icon?.let { binding.icon.loadImageUrl(it) }
        if (iconImage == null) {
            binding.icon.hide()
        } else {
            binding.icon.visibility = View.VISIBLE
        }
        binding.label.text = text

        // Returns null when tint is null and Unit otherwise, even if parsing failed; on an
        // unparseable color the badge keeps its previous tint.
        return tint?.let {
            try {
                binding.badge.background.setTint(Color.parseColor(it))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }
}
