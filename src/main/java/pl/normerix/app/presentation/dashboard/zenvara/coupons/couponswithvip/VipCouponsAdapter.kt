/*
 * Renders the VIP coupon list as rows of two kinds, one for each CouponPrice subclass. A
 * HiddenItem shows a single price label. A HorizontalListItem shows a titled, coloured row that
 * holds a nested horizontal list of coupons. getItemTypes pairs each subclass with its binding
 * inflater and holder. Clicks on coupons in the nested lists go to the onItemClick passed in.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import coupons.vip.VipCouponsHorizontalAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.LoyaltyVipCoupon
import pl.normerix.app.databinding.LayoutVipItemBinding
import pl.normerix.app.databinding.LayoutVipUndiscoveredItemBinding

class VipCouponsAdapter(private val onItemClick: (LoyaltyVipCoupon) -> Unit) : TypedListAdapter() {

    /**
     * Each entry ties a CouponPrice subclass to a layout and a holder. bindData then casts to that
     * same subclass, so the pairs must stay matched.
     */
    override fun getItemTypes(): List<ItemType<*>> = listOf(
        ItemType(
            CouponPrice.HiddenItem::class,
            LayoutVipUndiscoveredItemBinding::inflate,
            { binding ->
                PriceValueHolder(binding)
            }
        ),
        ItemType(
            CouponPrice.HorizontalListItem::class,
            LayoutVipItemBinding::inflate,
            { binding ->
                CouponsGroupHolder(binding)
            }
        ),
    )

    inner class CouponsGroupHolder(binding: LayoutVipItemBinding) : BaseViewHolder(binding) {
        // Each holder has one nested adapter, kept across rebinds, so a recycled row reuses it.
        private val horizontalAdapter = VipCouponsHorizontalAdapter(onItemClick)

        override fun bindData(item: Any) {
            bind(item as CouponPrice.HorizontalListItem)
        }

        protected fun bind(item: CouponPrice.HorizontalListItem) {
            with(getBinding() as LayoutVipItemBinding) {
                // Activated rows use a fixed title and a cyan background. Other rows fill
                // vip_coupon_label_with_value with the price, for example "50".
                if (item.isActivated) {
                    title.text = itemView.context.getString(R.string.vip_activated_coupons)
                    content.setBackgroundColor(itemView.context.getColor(R.color.cyan))
                } else {
                    title.text =
                        itemView.context.getString(R.string.vip_coupon_label_with_value, item.price)
                    content.setBackgroundColor(itemView.context.getColor(R.color.positive_suggestion_color))
                }
                // On every bind, setItems receives this item's coupons, whatever the recycled
                // holder showed before.
                list.adapter = horizontalAdapter
                horizontalAdapter.setItems(item.items)
            }
        }
    }

    inner class PriceValueHolder(binding: LayoutVipUndiscoveredItemBinding) : BaseViewHolder(binding) {
        override fun bindData(item: Any) {
            bind(item as CouponPrice.HiddenItem)
        }

        protected fun bind(item: CouponPrice.HiddenItem) {
            with(getBinding() as LayoutVipUndiscoveredItemBinding) {
                // This uses the same format string as an unactivated group title, filled with
                // title instead of a price.
                label.text = itemView.context.getString(R.string.vip_coupon_label_with_value, item.title)
            }
        }
    }

    /**
     * HiddenItem carries only label text. HorizontalListItem carries the price, the activated flag
     * and the coupons for the nested list.
     */
    sealed class CouponPrice {
        data class HiddenItem(val title: String) : CouponPrice()
        data class HorizontalListItem(
            val price: String,
            val isActivated: Boolean,
            val items: List<LoyaltyVipCoupon>
        ) : CouponPrice()
    }
}
