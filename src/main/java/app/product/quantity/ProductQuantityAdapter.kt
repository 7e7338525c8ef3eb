/*
 * Shows a list of plain Int quantities. Each row displays its number and reports a tap through the
 * quantitySelected callback supplied by the owner. The single item type maps Int items to an
 * inflater object and an inner holder factory; the holders are inner classes so they can reach the
 * callback.
 */
package app.product.quantity

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.databinding.ItemProductQuantityBinding

class ProductQuantityAdapter(
    private val quantitySelected: (Int) -> Unit,
) : TypedListAdapter() {

    private val itemTypes: List<ItemType<*>> = listOf(
        ItemType(
            Int::class,
            ProductQuantityInflater,
            ProductQuantityViewHolderFactory(),
        )
    )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    object ProductQuantityInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemProductQuantityBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemProductQuantityBinding {
            return ItemProductQuantityBinding.inflate(p1, p2, p3)
        }
    }

    inner class ProductQuantityViewHolderFactory : (ItemProductQuantityBinding) -> ProductQuantityViewHolder {
        override fun invoke(p1: ItemProductQuantityBinding): ProductQuantityViewHolder {
            return ProductQuantityViewHolder(p1)
        }
    }

    inner class ProductQuantityViewHolder(
        binding: ItemProductQuantityBinding,
    ) : BaseViewHolder(binding) {
        override fun bindData(data: Any) {
            // Any non-Int item makes this cast throw ClassCastException.
            data as Int
            bindQuantity(data)
        }

        protected fun bindQuantity(quantity: Int) {
            (getBinding() as ItemProductQuantityBinding).quantityText.text = quantity.toString()
            // The listener is replaced on every bind, so a recycled row reports the quantity it
            // currently shows.
            itemView.setOnClickListener {
                quantitySelected(quantity)
            }
        }
    }
}
