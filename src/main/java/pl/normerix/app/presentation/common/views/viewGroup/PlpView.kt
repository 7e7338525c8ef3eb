/*
 * Inflates layout_plp into itself and fills its two frames from a PlpContent. Items after the
 * second are never shown.
 */
package pl.normerix.app.presentation.common.views.viewGroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.extensions.setVisible
import pl.normerix.app.data.entities.PlpContent
import pl.normerix.app.data.entities.PlpItem
import pl.normerix.app.databinding.LayoutPlpBinding

/** Shows the first two items of a product-listing content block; a missing item hides its frame. */
class PlpView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutPlpBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(content: PlpContent) = with(binding) {
        // A null plps list counts as empty, which hides both frames. Example: a single item shows
        // the first frame with its bodyText and hides the second.
        val items = content.plps.orEmpty()
        bindItem(items.getOrNull(0), firstFrame, firstTextView)
        bindItem(items.getOrNull(1), secondFrame, secondTextView)
    }

    private fun bindItem(item: PlpItem?, frame: FrameLayout, text: TextView) {
        // The frame and its text share one visibility, and a null item also sets the text to null,
        // so a view that is bound again keeps no old text.
        frame.setVisible(item != null)
        text.setVisible(item != null)
        text.text = item?.bodyText
    }
}
