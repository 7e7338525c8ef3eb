/*
 * Renders a top banner entity: its text as Markdown through Markwon, with foreground and
 * background colors picked for the light or dark theme and a fallback resource color when parsing
 * fails. A tap on the text passes the banner's link to the caller.
 */
package pl.normerix.app.presentation.common.components.banners

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.extensions.isDarkTheme
import app.ui.extensions.show
import io.noties.markwon.Markwon
import pl.normerix.app.R
import pl.normerix.app.databinding.MobileTopBannerBinding

class MobileTopBanner(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    val binding = MobileTopBannerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * One Markwon instance per view, reused on every bind.
     */
    private val textRenderer = Markwon.create(context)

    fun bind(banner: pl.normerix.app.data.entities.MobileTopBanner, onClick: (String) -> Unit) {
        // Empty text leaves the view untouched: visibility, colors, text and click listener stay
        // as they were.
        if (banner.text.isEmpty().not()) {
            with(binding) {
                root.setBackgroundColor(
                    backgroundColorFor(
                        banner
                    )
                )

                textRenderer.setMarkdown(text, banner.text)

                text.setTextColor(
                    foregroundColorFor(
                        banner
                    )
                )

                root.show()

                // Each bind replaces the listener, so only the latest banner's link is delivered.
                text.setOnClickListener { onClick(banner.link) }
            }
        }
    }

    /**
     * Any exception from parsing, including a null or malformed string, yields the fallback
     * resource color instead.
     */
    @SuppressWarnings("TooGenericExceptionCaught")
    private fun parseColorOr(colorString: String?, fallbackRes: Int): Int {
        return try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            ContextCompat.getColor(context, fallbackRes)
        }
    }

    private fun foregroundColorFor(data: pl.normerix.app.data.entities.MobileTopBanner): Int {
        // In dark theme only the *Dark field is used, e.g. an invalid foregroundColorDark gives
        // redAccent even if foregroundColor is valid.
        return if (context.isDarkTheme()) {
            parseColorOr(data.foregroundColorDark, R.color.redAccent)
        } else {
            parseColorOr(data.foregroundColor, R.color.redAccent)
        }
    }

    private fun backgroundColorFor(data: pl.normerix.app.data.entities.MobileTopBanner): Int {
        // The fallback is white, whichever theme is active.
        return if (context.isDarkTheme()) {
            parseColorOr(data.backgroundColorDark, R.color.white)
        } else {
            parseColorOr(data.backgroundColor, R.color.white)
        }
    }
}
