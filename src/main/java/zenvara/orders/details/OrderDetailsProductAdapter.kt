/*
 * Lists an order's items as product rows, with each row pairing an OrderItem and its
 * ProductDetails. updateShipments wraps the loaded pairs into OrderItemWithDetails objects and
 * hands them to setItems. The single registered item type routes that class to
 * ProductOrderInflater and to a holder built by ProductOrderHolderFactory. Each holder reads the
 * order's currency, opens the product on click and reports supplier clicks through the constructor
 * callbacks.
 */
package zenvara.orders.details

import android.graphics.drawable.ColorDrawable
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.hide
import pl.normerix.app.R.color
import pl.normerix.app.R.string
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.OrderItem
import pl.normerix.app.data.entities.OrderItemWithDetails
import pl.normerix.app.data.entities.OrderShipment
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.ItemRdProductOrderBinding

class OrderDetailsProductAdapter(
    private val order: Order,
    private val navToProduct: (ProductDetails) -> Unit,
    private val onSupplierClicked: (String?, ProductOfferSource) -> Unit
) : TypedListAdapter() {
    private val itemTypes = listOf(
        ItemType(
            OrderItemWithDetails::class,
            ProductOrderInflater::inflate,
            ProductOrderHolderFactory(this)::createHolder
        )
    )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    /**
     * Shows the order's items paired with their loaded details, one row per item.
     */
    fun updateShipments(shipments: List<OrderShipment>, products: List<Pair<*, ProductDetails>>) =
        setItems(products.map { OrderItemWithDetails(it.first as OrderItem, it.second) })

    inner class OrderItemViewHolder(binding: ItemRdProductOrderBinding) : BaseViewHolder(binding) {
        override fun bindData(data: Any) {
            bindItem(data as OrderItemWithDetails)
        }

        protected fun bindItem(item: OrderItemWithDetails) {
            with(getBinding() as ItemRdProductOrderBinding) {
                with(productOrder) {
                    // Passes null when the product has no images.
                    loadImage(item.details.images.firstOrNull())
                    title = item.details.name
                    description = item.details.shortDescription
                    // Formats the row_x string with the ordered quantity.
                    numberOfItems = context.getString(string.row_x, item.orderItem.quantity)
                    // The third argument is true only for guest products whose badge is explicitly
                    // a loyalty promotion; a null flag counts as false.
                    setPrice(
                        item.orderItem.price,
                        order.currency,
                        item.details.isGuest && item.details.badge.isLoyalPromotion == true
                    )
                    // Holders are reused, so the foreground is set on both branches; otherwise an
                    // unavailable cover would stay on a recycled row that now shows an available
                    // product.
                    if (!item.details.isAvailable) {
                        itemView.foreground = ColorDrawable(context.getColor(color.product_unavailable_cover))
                    } else {
                        itemView.foreground = null
                    }
                    setOnClickListener { navToProduct(item.details) }

                    // Supplier info is shown only when the order contains at least one FBH item
                    if (items.any { (it as OrderItemWithDetails).orderItem.productOfferSource == ProductOfferSource.FBH }) {
                        // Each holder rechecks the whole list, so a single FBH item makes every
                        // row show its supplier, whatever that row's own offer source is.
                        setSupplier(
                            item.orderItem.productOfferSource,
                            item.orderItem.supplierId,
                            onSupplierClicked
                        )
                    } else {
                        binding.marketplaceSupplier.hide()
                    }
                }
            }
        }
    }
}
