/*
 * Shows a sectioned list of header rows and checkbox rows for refinement values, and acts as a
 * SectionIndexer so a fast-scroll index can jump to section starts. Callers pass the flat item
 * list with section labels and their start positions through submitSections, which stores the
 * index data before handing the items to setItems. Tapping a value row flips its isSelected flag,
 * redraws that row, then reports the value to onSelectionChanged.
 */
package drarorix

import android.view.View
import android.widget.SectionIndexer
import app.ui.extensions.dpToPx
import app.ui.extensions.setRightMargin
import pl.normerix.app.R
import pl.normerix.app.data.entities.BrandRefinementHeader
import pl.normerix.app.data.entities.SearchRefinementValue
import pl.normerix.app.data.entities.ShopProductSearchRefinementValue
import pl.normerix.app.databinding.ItemBrandRefinementValueBinding
import pl.normerix.app.databinding.ItemSectionHeaderBinding
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter

class ShopDraroRixAdapter(
    private val onSelectionChanged: (ShopProductSearchRefinementValue) -> Unit
) : TypedListAdapter(), SectionIndexer {

    /**
     * Maps each item class to its binding inflater and holder constructor: BrandRefinementHeader
     * items become header rows and SearchRefinementValue items become checkbox rows.
     */
    private val delegates = listOf(
        ItemType(
            BrandRefinementHeader::class,
            ItemSectionHeaderBinding::inflate,
            this::SectionHeaderViewHolder
        ),
        ItemType(
            SearchRefinementValue::class,
            ItemBrandRefinementValueBinding::inflate,
            this::ValueViewHolder
        )
    )
    private var sections = emptyArray<String>()
    /**
     * Entry i is the adapter position where sections[i] begins, so both must have the same length
     * and order.
     */
    private var sectionPositions: List<Int> = emptyList()

    override fun getItemTypes(): List<ItemType<*>> = delegates

    override fun getSections(): Array<out Any> = sections

    fun submitSections(
        items: List<Any>,
        sections: Array<String>,
        sectionPositions: List<Int>
    ) {
        this.sections = sections
        this.sectionPositions = sectionPositions
        setItems(items)
    }

    /**
     * Reads the start position directly, so a section index outside sectionPositions throws
     * IndexOutOfBoundsException.
     */
    override fun getPositionForSection(section: Int): Int = sectionPositions[section]

    override fun getSectionForPosition(position: Int): Int = 0

    /**
     * Uses section_char_first_margin_right when no section labels were submitted and
     * section_char_margin_right otherwise.
     */
    private fun View.setCheckboxPadding() {
        if (sections.isEmpty()) {
            setRightMargin(resources.getDimensionPixelSize(R.dimen.section_char_first_margin_right))
        } else {
            setRightMargin(resources.getDimensionPixelSize(R.dimen.section_char_margin_right))
        }
    }

    private fun toggleSelection(value: ShopProductSearchRefinementValue?) {
        if (value == null) return
        // Toggle selection state
        value.isSelected = !value.isSelected
        // Trigger UI refresh for the changed item
        val position = items.indexOf(value)
        notifyItemChanged(position)
    }

    inner class SectionHeaderViewHolder(private val binding: ItemSectionHeaderBinding) :
        BaseViewHolder(binding) {
        /**
         * Runs once per holder, so the extra 24 dp of top padding is not added again when the
         * holder is recycled.
         */
        init {
            itemView.setPadding(
                itemView.paddingLeft,
                itemView.paddingTop + dpToPx(24f),
                itemView.paddingRight,
                itemView.paddingBottom
            )
        }

        override fun bindData(data: Any) {
            bindHeader(data as BrandRefinementHeader)
        }

        protected fun bindHeader(item: BrandRefinementHeader) {
            binding.header.setHeaderText(item.name)
        }
    }

    inner class ValueViewHolder(private val binding: ItemBrandRefinementValueBinding) :
        BaseViewHolder(binding) {

        init {
            binding.checkBox.setCheckboxEnabled(false)
            // The checkbox itself is disabled and separatorView takes the tap; the toggle runs
            // before the callback, so the caller sees the new isSelected.
            binding.separatorView.setOnClickListener {
                val value = item as ShopProductSearchRefinementValue
                toggleSelection(value)
                onSelectionChanged(value)
            }
        }

        override fun bindData(data: Any) {
            bindValue(data as SearchRefinementValue)
        }

        /**
         * The margin is set on every bind, so rows follow the sections array from the latest
         * submitSections call.
         */
        protected fun bindValue(item: SearchRefinementValue) {
            binding.checkBox.binding.checkBox.setCheckboxPadding()
            binding.checkBox.setText(item.label)
            binding.checkBox.setChecked(item.isSelected)
        }
    }
}
