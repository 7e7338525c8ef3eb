/*
 * Shows ProductPromotion items as list cells. The single registered item type pairs each promotion
 * with a LayoutCellListBinding view holder, which puts the callout message in the header and
 * reports taps back through onCellClicked.
 */
package product

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.show
import pl.normerix.app.data.entities.ProductPromotion
import pl.normerix.app.databinding.LayoutCellListBinding

class ProductCellPromotionsAdapter(
    val onCellClicked: (ProductPromotion) -> Unit,
) : TypedListAdapter() {
    
    private val itemTypes: List<ItemType<*>> = listOf(
        ItemType(
            ProductPromotion::class,
            LayoutCellListBinding::inflate,
            ::PromotionViewHolder),
    )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes
    
    inner class PromotionViewHolder(binding: LayoutCellListBinding) : BaseViewHolder(binding) {
        
        override fun bindData(item: Any) {
            bindPromotion(item as ProductPromotion)
        }
        
        protected fun bindPromotion(promotion: ProductPromotion) = with (getBinding() as LayoutCellListBinding) {
            // A null callout message becomes an empty string, and the header is shown on every
            // bind.
            headerText.text = promotion.calloutMsg ?: ""
            headerText.show()
            
            // The listener is replaced on each bind, so it captures the promotion currently bound
            // to this reused holder.
            container.setOnClickListener { onCellClicked(promotion) }
        }
    }
    
}
