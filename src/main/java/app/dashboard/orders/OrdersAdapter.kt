/*
 * Shows a list of orders, where each row displays the creation date, total price and order number
 * with those values highlighted, plus a nested list of the order's shipments. A single item type
 * maps Order data to an inflated row binding and an OrderViewHolder. Each holder owns its own
 * OrderShipmentAdapter, attached to the row's inner list once at creation and refilled on every
 * bind. Taps on the action button call selectedAction with the order and the button's current
 * label, and supplier taps inside shipments go to onSupplierClicked.
 */
package app.dashboard.orders

import android.text.Spannable
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import spans.SpannableBuilder
import spans.TextStyles
import app.ui.extensions.hide
import app.ui.extensions.setupLayoutManager
import app.ui.extensions.show
import org.threeten.bp.format.DateTimeFormatter
import pl.normerix.app.R
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.OrderCreatedBy
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.ItemOrdersBinding

class OrdersAdapter(
    private val selectedAction: (Order, orderStateDescription: String?) -> Unit,
    private val onSupplierClicked: (String?, ProductOfferSource) -> Unit
) : TypedListAdapter() {

    override fun getItemTypes(): List<ItemType<*>> = delegates

    /**
     * Day as two digits, full month name, then the four-digit year; month names follow the default
     * locale.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")

    private val delegates = listOf(
        ItemType(Order::class,
            { inflater, parent, attachToParent -> ItemOrdersBinding.inflate(inflater, parent, attachToParent) },
            { binding -> OrderViewHolder(binding) }
        )
    )

    inner class OrderViewHolder(binding: ItemOrdersBinding) : BaseViewHolder(binding) {

        // Created once per holder and reused across rebinds, so a recycled row only swaps the
        // shipment items.
        private val shipmentsAdapter = OrderShipmentAdapter(onSupplierClicked)

        init {
            // Initial listener, reading the holder's current item; bindOrder replaces it with one
            // that captures the bound order.
            binding.actionButton.setOnClickListener { onActionClick(binding) }
            val itemsList = binding.itemsList
            // Nested scrolling is turned off so the inner shipment list does not scroll separately
            // from the outer list.
            itemsList.isNestedScrollingEnabled = false
            itemsList.adapter = shipmentsAdapter
            itemsList.setupLayoutManager()
        }

        override fun bindData(data: Any) {
            bindOrder(data as Order)
        }

        private fun bindOrder(item: Order) {
            val binding = getBinding() as ItemOrdersBinding

            // Set again on every bind so a recycled row reports the order it now shows, not a
            // previous one.
            binding.actionButton.setOnClickListener { onOrderClick(item, binding)}

            binding.titleText.setText(buildCreationDateText(item))
            binding.totalText.setText(buildPriceText(item))
            binding.dateText.setText(buildOrderNumberText(item))

            // The ordered-by label appears for any creator value other than CUSTOMER.
            if (item.createdBy != OrderCreatedBy.CUSTOMER) binding.orderOrderedByText.show() else binding.orderOrderedByText.hide()

            // Replaces the inner list's contents with this order's shipments.
            shipmentsAdapter.setItems(item.shipments)
        }

        private fun onOrderClick(item: Order, binding: ItemOrdersBinding) {
            // The button's visible label is passed as the order state description.
            selectedAction(item, binding.actionButton.text.toString())
        }

        private fun onActionClick(binding: ItemOrdersBinding) {
            selectedAction(item as Order, binding.actionButton.text.toString())
        }

        // The formatted date is placed into the localized template and that same substring is
        // highlighted in the result.
        private fun buildCreationDateText(order: Order): Spannable {
            val date = (item as Order).creationDate.format(dateFormatter)
            return SpannableBuilder()
                .append(itemView.context.getString(R.string.order_list_placed_date, date))
                .highlight(date, TextStyles.highlighted())
        }

        private fun buildPriceText(order: Order): Spannable {
            // The order's currency formats its own total, so the price text follows that
            // currency's rules.
            val price = order.currency.formatAsPrice(order.totalPrice)
            return SpannableBuilder()
                .append(itemView.context.getString(R.string.order_list_total_price, price))
                .highlight(price, TextStyles.highlighted())
        }

        // The order number goes into the template and is then highlighted.
        private fun buildOrderNumberText(order: Order): Spannable {
            return SpannableBuilder()
                .append(itemView.context.getString(R.string.order_list_order_number, order.orderNumber))
                .highlight(order.orderNumber, TextStyles.highlighted())
        }
    }
}
