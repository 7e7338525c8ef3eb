/*
 * Shows each shipment of an order as a vendor cell, with one registered item type that inflates
 * the vendor-cell binding for OrderShipment data and wraps it in a VendorViewHolder. On binding,
 * the holder passes the shipment and the supplier-click callback to the binding's vendor view,
 * which reports supplier clicks back to whoever created the adapter.
 */
package app.dashboard.orders

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.data.entities.OrderShipment
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.ItemCellOrderVendorBinding

class OrderShipmentAdapter(private val onSupplierClicked: (String?, ProductOfferSource) -> Unit) : TypedListAdapter() {

    override fun getItemTypes(): List<ItemType<*>> = delegates

    private val delegates = listOf(
        ItemType(OrderShipment::class,
            { inflater, parent, attachToParent -> ItemCellOrderVendorBinding.inflate(inflater, parent, attachToParent) },
            { binding -> VendorViewHolder(binding) }
        )
    )

    inner class VendorViewHolder(binding: ItemCellOrderVendorBinding) : BaseViewHolder(binding) {
        override fun bindData(data: Any) {
            // The cast throws if data is not an OrderShipment.
            bindItem(data as OrderShipment)
        }

        private fun bindItem(item: OrderShipment) {
            (getBinding() as ItemCellOrderVendorBinding).vendor.bind(item, onSupplierClicked)
        }
    }
}
