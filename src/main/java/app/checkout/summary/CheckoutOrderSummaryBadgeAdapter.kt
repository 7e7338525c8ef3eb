/*
 * Turns an Order into recycler rows. bindOrder builds one OrderShipmentBadge per shipment. The
 * single registered item type pairs that class with a binding inflater and a holder factory, and
 * the holders copy the two texts into each row. The Context passed to bindOrder is used only for
 * string resources while items are built.
 */
package app.checkout.summary

import spans.SpannableBuilder
import spans.TextStyles
import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.OrderShipment
import pl.normerix.app.data.entities.OrderShipmentBadge
import pl.normerix.app.data.entities.isHebeOrFBH
import pl.normerix.app.databinding.ItemOrderSummaryBadgeBinding

class CheckoutOrderSummaryBadgeAdapter : TypedListAdapter() {

    /**
     * Pairs OrderShipmentBadge items with the inflater object and the inner holder factory
     * declared below.
     */
    private val itemTypes = listOf(
        ItemType(
            correspondentClass = OrderShipmentBadge::class,
            function = OrderSummaryBadgeInflater,
            holder = OrderSummaryBadgeViewHolderFactory(),
        )
    )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    /**
     * Badge indexes are 1-based positions in order.shipments, so three shipments give 1, 2 and 3.
     * For shipments whose type passes isHebeOrFBH, the value text is the order-wide badgeText;
     * otherwise it is that shipment's leadTime. A null in either case becomes an empty string.
     */
    fun bindOrder(order: Order, context: Context) {
        setItems(order.shipments.mapIndexed { index, shipment ->
            OrderShipmentBadge(
                index = index + 1,
                supplierName = buildShipmentBadge(shipment = shipment, context = context),
                badgeText = (if (shipment.shipmentType.isHebeOrFBH()) order.badgeText else shipment.leadTime).orEmpty(),
            )
        })
    }

    private fun buildShipmentBadge(shipment: OrderShipment, context: Context): Spannable {
        // The supplier's title resource is formatted with its supplier value, and the result is
        // embedded in both label variants below.
        val supplierName = context.getString(shipment.supplierName.titleRes, shipment.supplierName.supplier)
        // The package label uses shipment.index, not the position computed in bindOrder.
        return if (shipment.shipmentsCount > 1) {
            // With several shipments, the split label is styled within the full text
            val deliSplit = context.getString(pl.normerix.app.R.string.delivery_split, shipment.index)
            val order = context.getString(pl.normerix.app.R.string.package_number_and_supplier_name, shipment.index, supplierName)
            SpannableBuilder(order).applyStyle(deliSplit, TextStyles.highlighted())
        } else {
            val order = context.getString(pl.normerix.app.R.string.summary_order_in, supplierName)
            SpannableBuilder(order)
        }
    }

    object OrderSummaryBadgeInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemOrderSummaryBadgeBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemOrderSummaryBadgeBinding {
            return ItemOrderSummaryBadgeBinding.inflate(p1, p2, p3)
        }
    }

    inner class OrderSummaryBadgeViewHolderFactory : (ItemOrderSummaryBadgeBinding) -> OrderSummaryBadgeViewHolder {
        override fun invoke(p1: ItemOrderSummaryBadgeBinding): OrderSummaryBadgeViewHolder {
            return OrderSummaryBadgeViewHolder(p1)
        }
    }

    inner class OrderSummaryBadgeViewHolder(
        private val msbinding: ItemOrderSummaryBadgeBinding
    ) : BaseViewHolder(msbinding) {
        override fun bindData(data: Any) {
            // The cast throws ClassCastException for anything that is not an OrderShipmentBadge;
            // after it, data is smart-cast for bindItem.
            data as OrderShipmentBadge
            bindItem(data)
        }

        protected fun bindItem(item: OrderShipmentBadge) {
            msbinding.labelText.text = item.supplierName
            msbinding.valueText.text = item.badgeText
        }
    }
}
