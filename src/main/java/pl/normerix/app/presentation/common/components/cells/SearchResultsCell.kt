/*
 * A search result row that inflates its layout into itself and exposes the header, subheader and
 * counter texts, each hiding its view when set to null. It can also color occurrences of a search
 * term within the header's current text.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.copySpannableText
import app.ui.extensions.setColoredText
import app.ui.extensions.setVisible
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutSearchResultCellBinding

class SearchResultsCell
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutSearchResultCellBinding.inflate(LayoutInflater.from(context), this, true)

    private var highlightText: String? = null

    var counter: Int?
        // The counter is displayed as "(value)", so the parentheses are stripped before parsing
        get() = binding.counterText.text.toString().removePrefix("(").removeSuffix(")").toIntOrNull()
        set(value) {
            // Null hides the counter, but the text still becomes "(null)". The getter strips that
            // to "null", and toIntOrNull turns it back into null.
            binding.counterText.setVisible(value != null)
            binding.counterText.text = "($value)"
        }

    var header: CharSequence?
        get() = binding.headerText.text
        set(value) {
            binding.headerText.setVisible(value != null)
            binding.headerText.text = value
        }

    var subheader: CharSequence?
        get() = binding.subheaderText.text
        set(value) {
            binding.subheaderText.setVisible(value != null)
            binding.subheaderText.text = value
        }

    fun getHighlightText() = highlightText

    // The header's current text is read here, so the header must be set first. Setting the header
    // later replaces the text without re-applying the coloring.
    fun setHighlightText(value: String?) {
        if (value != null) {
            binding.headerText.setColoredText(
                R.color.text_primary,
                binding.headerText.text.toString(),
                arrayOf(value),
                true
            )
        } else {
            binding.headerText.copySpannableText()
        }
        // The term is only stored for getHighlightText. Nothing else re-reads it.
        highlightText = value
    }
}
