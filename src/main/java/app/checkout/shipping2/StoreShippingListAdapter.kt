/*
 * Lists pickup stores for one shipping method. Each Store item gets a row whose shop view receives
 * the store, the method id and both callbacks.
 */
package app.checkout.shipping2

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.data.entities.Store
import pl.normerix.app.databinding.ItemCellPickupShopBinding

class StoreShippingListAdapter(
    private val shippingMethodId: String,
    private val seeOnMapAction: (Store) -> Unit,
    private val choosePointAction: (Store, String) -> Unit
) : TypedListAdapter() {
    /**
     * The single entry ties the Store class to the pickup-shop layout and its view holder.
     */
    private val itemTypes: List<ItemType<*>> = listOf(
        ItemType<ItemCellPickupShopBinding>(Store::class, ItemCellPickupShopBinding::inflate) { binding ->
            ShopViewHolder(binding)
        }
    )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    inner class ShopViewHolder(binding: ItemCellPickupShopBinding) :
        BaseViewHolder(binding) {
        override fun bindData(data: Any) {
            // A data item that is not a Store throws ClassCastException here.
            bindStore(data as Store)
        }

        protected fun bindStore(item: Store) {
            (getBinding() as ItemCellPickupShopBinding).shop.bind(
                item,
                shippingMethodId,
                seeOnMapAction,
                choosePointAction
            )
        }
    }
}
