/*
 * Shows one row per brand in a RecyclerView and answers the fast-scroll index bar through
 * SectionIndexer. setData swaps the items, section labels and section start positions together,
 * then redraws every row. The index methods read only the positions list, which must be ascending
 * and parallel to the sections array.
 */
package dradetec

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.recyclerview.widget.RecyclerView
import pl.normerix.app.data.entities.ShopBrand
import pl.normerix.app.data.entities.ShopBrandDetailsItem
import pl.normerix.app.data.entities.ShopBrandItem
import pl.normerix.app.databinding.ItemShopBrandBinding

/**
 * Brand list of the brands screen: one row per brand, indexed by first letter for the fast-scroll
 * index bar (sections and the position where each section starts).
 */
class DradeTecAdapter(
    private val onBrandSelected: (ShopBrand) -> Unit,
) : RecyclerView.Adapter<DradeTecAdapter.BrandViewHolder>(), SectionIndexer {

    private var items: List<ShopBrandItem> = emptyList()
    private var sections: Array<String> = emptyArray()
    private var positionsForSections: List<Int> = emptyList()

    fun setData(items: List<ShopBrandItem>, sections: Array<String>, positionsForSections: List<Int>) {
        this.items = items
        this.sections = sections
        this.positionsForSections = positionsForSections
        notifyDataSetChanged()
    }

    override fun getSections(): Array<String> = sections

    /**
     * A section index outside the positions list maps to the top of the list (position 0).
     */
    override fun getPositionForSection(sectionIndex: Int): Int = positionsForSections.getOrElse(sectionIndex) { 0 }

    /**
     * Picks the last section that starts at or before the position. With starts [0, 5, 12],
     * position 7 gives 1. A position before every start gives -1, which is raised to 0.
     */
    override fun getSectionForPosition(position: Int): Int =
        positionsForSections.indexOfLast { it <= position }.coerceAtLeast(0)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BrandViewHolder(ItemShopBrandBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        // Only ShopBrandDetailsItem rows get a name and click handler; any other item is left
        // unbound.
        val brand = (items[position] as? ShopBrandDetailsItem)?.brand ?: return
        holder.binding.cellList.setHeaderTextOrHide(brand.name)
        holder.binding.root.setOnClickListener { onBrandSelected(brand) }
    }

    class BrandViewHolder(val binding: ItemShopBrandBinding) : RecyclerView.ViewHolder(binding.root)
}
