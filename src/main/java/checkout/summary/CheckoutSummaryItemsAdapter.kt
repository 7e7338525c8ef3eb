/*
 * Builds the rows of the checkout summary list, where each row is one of four entity types drawn
 * into the same two-column cell. The adapter gives TypedListAdapter a list of ItemType delegates,
 * each pairing an item class with an inflater and a view holder constructor. Each holder casts the
 * bound object back to its class and fills the cell's title and value.
 */
package checkout.summary

import pl.normerix.app.R
import pl.normerix.app.data.entities.CartCouponItem
import pl.normerix.app.data.entities.CartOrderPromotion
import pl.normerix.app.data.entities.CheckoutSummaryDiamondsItem
import pl.normerix.app.data.entities.CheckoutSummaryItem
import pl.normerix.app.databinding.ItemCellTwoColumnsBinding
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter

class CheckoutSummaryItemsAdapter : TypedListAdapter() {

    /**
     * Every delegate inflates ItemCellTwoColumnsBinding, so the rows differ only in how their
     * holder fills the cell, and the class key decides which holder an item reaches.
     */
    private val delegates = listOf(
        ItemType(
            CheckoutSummaryItem::class,
            ItemCellTwoColumnsBinding::inflate,
            ::SummaryItemViewHolder
        ),
        ItemType(
            CheckoutSummaryDiamondsItem::class,
            ItemCellTwoColumnsBinding::inflate,
            ::DiamondsViewHolder
        ),
        ItemType(
            CartCouponItem::class,
            ItemCellTwoColumnsBinding::inflate,
            ::CartCouponViewHolder
        ),
        ItemType(
            CartOrderPromotion::class,
            ItemCellTwoColumnsBinding::inflate,
            ::CartPromotionViewHolder
        )
    )

    override fun getItemTypes() = delegates

    inner class SummaryItemViewHolder(binding: ItemCellTwoColumnsBinding) : BaseViewHolder(binding) {

        override fun bindData(data: Any) {
            // The cast depends on the delegate mapping sending only CheckoutSummaryItem objects
            // here; any other object would throw ClassCastException.
            bindItem(data as CheckoutSummaryItem)
        }

        protected fun bindItem(item: CheckoutSummaryItem) {
            (getBinding() as ItemCellTwoColumnsBinding).columns.apply {
                // item.title is a string resource id, resolved through the cell's context.
                title = context.getString(item.title)
                text = item.currency.formatAsPrice(item.price)
            }
        }
    }

    inner class DiamondsViewHolder(binding: ItemCellTwoColumnsBinding) : BaseViewHolder(binding) {

        override fun bindData(data: Any) {
            bindItem(data as CheckoutSummaryDiamondsItem)
        }

        protected fun bindItem(item: CheckoutSummaryDiamondsItem) {
            (getBinding() as ItemCellTwoColumnsBinding).columns.apply {
                title = context.getString(item.title)
                // Diamond rows show a diamond count through setDiamonds instead of a formatted
                // price.
                setDiamonds(item.diamonds)
            }
        }
    }

    inner class CartCouponViewHolder(binding: ItemCellTwoColumnsBinding) : BaseViewHolder(binding) {

        override fun bindData(data: Any) {
            bindItem(data as CartCouponItem)
        }

        protected fun bindItem(item: CartCouponItem) {
            (getBinding() as ItemCellTwoColumnsBinding).columns.apply {
                // The coupon code is inserted into the resource string's format arguments.
                title = resources.getString(R.string.checkout_summary_coupon_items, item.code)
                text = item.currency.formatAsPrice(item.priceAdjustment)
            }
        }
    }

    inner class CartPromotionViewHolder(binding: ItemCellTwoColumnsBinding) : BaseViewHolder(binding) {

        override fun bindData(data: Any) {
            bindItem(data as CartOrderPromotion)
        }

        protected fun bindItem(item: CartOrderPromotion) {
            (getBinding() as ItemCellTwoColumnsBinding).columns.apply {
                title = resources.getString(R.string.universal_Cuppon)
                text = item.label()
                // The second text column is shown only when amount is nonzero, so an amount of
                // exactly 0.0 hides it.
                setText2Visible(item.amount != 0.0)
            }
        }
    }
}
