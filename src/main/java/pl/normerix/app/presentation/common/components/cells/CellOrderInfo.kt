/*
 * A compound FrameLayout that inflates its own binding and fills a title row (textTwo), a
 * subheader, a count row and a status badge with either a shipment or an order summary. bind and
 * bindWithShippingNumber share the supplier step and differ only in the count row. For FBH
 * shipments the subheader is plain "sold by" text, and for every other source the supplier name
 * becomes a link that calls onSupplierClicked. set and setItemsCount reuse the same views for
 * other content and hide the rows they leave empty. bind never calls show on rows hidden by those
 * calls, so a cell reused across modes can keep rows hidden.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.appendClickableText
import app.ui.extensions.formatDateLong
import app.ui.extensions.hide
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.data.entities.TorveVex
import pl.normerix.app.data.entities.OrderShipment
import pl.normerix.app.data.entities.OrderShipmentStatus
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.toAppCurrency
import pl.normerix.app.databinding.CellOrderInfoBinding
import spans.SpannableBuilder
import spans.highlightStyle

class CellOrderInfo(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs) {
    private val binding = CellOrderInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The subheader gets the fixed "sold by" prefix plus the sub-label as a clickable span, and a
     * click passes the shipment's supplierId and shipmentType back to the caller.
     */
    private fun setupSupplier(item: OrderShipment, onSupplierClicked: (id: String?, type: ProductOfferSource) -> Unit) {
        val subLabel = item.subLabel(context)

        binding.textTwo.text = item.label(context)
        // Passing a null typeface with BOLD applies bold to the default typeface rather than to
        // the current one.
        binding.textTwo.setTypeface(null, Typeface.BOLD)

        // Clickable spans only get taps when the TextView has a LinkMovementMethod, so without
        // this line the supplier link would show but not react.
        binding.subheader.movementMethod = LinkMovementMethod()
        binding.subheader.text = SpannableBuilder()
            .append(context.getString(R.string.order_sold_by))
            .append(" ")
            .appendClickableText(subLabel, { onSupplierClicked(item.supplierId, item.shipmentType) }, context)
    }

    private fun setupBadge(status: OrderShipmentStatus) {
        binding.badge.setupBadge(status)
    }

    /**
     * This path sets no click handler and leaves the subheader's movement method unchanged, so FBH
     * shipments show the sub-label as plain text.
     */
    private fun setupFBHSupplier(item: OrderShipment) {
        val subLabel = item.subLabel(context)
        binding.textTwo.text = item.label(context)
        binding.textTwo.setTypeface(null, Typeface.BOLD)
        binding.subheader.text = SpannableBuilder()
            .append(context.getString(R.string.pdp_sold_by_fbh))
            .append(" ")
            .append(subLabel)
    }

    fun bind(item: OrderShipment, onSupplierClicked: (id: String?, type: ProductOfferSource) -> Unit) {
        when (item.shipmentType) {
            ProductOfferSource.FBH -> {
                setupFBHSupplier(item)
            }

            else -> setupSupplier(item, onSupplierClicked)
        }
        // The count row shows the product count with the count's digits highlighted, for example 3
        // products gives the formatted string with "3" styled.
        binding.count.text = SpannableBuilder()
            .append(context.getString(R.string.order_number_of_products, item.productsCount))
            .applyStyle(item.productsCount.toString(), highlightStyle())
        setupBadge(item.status)
    }

    /**
     * The count row shows shippingOrderNumber when present, otherwise trackingNumber, and is
     * hidden when both are null. The lambda ends in an assignment and so yields Unit, which means
     * hide runs only in that both-null case.
     */
    fun bindWithShippingNumber(item: OrderShipment, onSupplierClicked: (id: String?, type: ProductOfferSource) -> Unit) {
        when (item.shipmentType) {
            ProductOfferSource.FBH -> {
                setupFBHSupplier(item)
            }

            else -> setupSupplier(item, onSupplierClicked)
        }
        (item.shippingOrderNumber ?: item.trackingNumber)?.let { shippingNumer ->
            binding.count.show()
            binding.count.text = SpannableBuilder()
                .append(context.getString(R.string.shipment_number, shippingNumer))
                .applyStyle(shippingNumer, highlightStyle())
        } ?: binding.count.hide()
        setupBadge(item.status)
    }

    /**
     * The date goes into the title row and the currency-formatted total into the count row, each
     * highlighted inside its template string, and the subheader and badge are hidden.
     */
    fun set(item: TorveVex) {
        item.date.formatDateLong().let { date ->
            binding.textTwo.text = SpannableBuilder(context.getString(R.string.checkout_transaction_ordered_on, date))
                .applyStyle(date, highlightStyle())
        }
        item.currency.toAppCurrency().formatAsPrice(item.orderTotal).let { price ->
            binding.count.text = SpannableBuilder(context.getString(R.string.order_total_value, price))
                .applyStyle(price, highlightStyle())
        }
        binding.subheader.hide()
        binding.badge.hide()
    }

    /**
     * Unlike bind, the product count goes into the title row here, and the count row and badge are
     * hidden.
     */
    fun setItemsCount(size: Int) {
        binding.textTwo.text = SpannableBuilder()
            .append(context.getString(R.string.order_number_of_products, size))
            .applyStyle(size.toString(), highlightStyle())
        binding.count.hide()
        binding.badge.hide()
    }

    fun getBinding(): CellOrderInfoBinding {
        return binding
    }
}
