/*
 * Builds an order item view holder as an inner-class instance of the given order details adapter.
 */
package zenvara.orders.details

import pl.normerix.app.databinding.ItemRdProductOrderBinding

internal class ProductOrderHolderFactory(private val adapter: OrderDetailsProductAdapter) {
    fun createHolder(binding: ItemRdProductOrderBinding): OrderDetailsProductAdapter.OrderItemViewHolder =
        adapter.OrderItemViewHolder(binding)
}
