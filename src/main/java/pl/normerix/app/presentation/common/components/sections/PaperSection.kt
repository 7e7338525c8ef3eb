/*
 * Binds a pager of paper banners with a page indicator, plus a button that passes the paper item
 * under the current page to the caller's action.
 */
package pl.normerix.app.presentation.common.components.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.disableOverScroll
import app.paper.PaperBannersAdapter
import pl.normerix.app.data.entities.MobilePaper
import pl.normerix.app.data.entities.MobilePaperItem
import pl.normerix.app.databinding.SectionPaperBinding

class PaperSection(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    val binding = SectionPaperBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        mobilePaper: MobilePaper,
        papersAdapter: PaperBannersAdapter,
        paperAction: (MobilePaperItem) -> Unit,
    ) {
        with(binding.imagesPager) {
            adapter = papersAdapter
            disableOverScroll()
        }

        binding.indicator.attachTo(binding.imagesPager)

        binding.button.setOnClickListener {
            // Reads the item at the pager's current page, so the adapter's pages must line up one
            // to one with mobilePaper.items. A page index past the end of the list would throw.
            paperAction.invoke(mobilePaper.items[binding.imagesPager.currentItem])
        }
    }
}
