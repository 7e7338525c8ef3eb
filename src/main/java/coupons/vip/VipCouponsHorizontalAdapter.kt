/*
 * Shows loyalty VIP coupons as rows of a typed list adapter, binding each LoyaltyVipCoupon through
 * one view holder. bindCoupon fills the shared content first, then picks a styling path from
 * isActivated. Activated coupons get the "use" text plus a tinted button, an arrow and separators.
 * Other coupons get the "get" text with those styles cleared. Every bind sets fresh click
 * listeners so both tappable views pass the coupon now shown to the callback given to the
 * constructor.
 */
package coupons.vip

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.loadImageUrl
import app.ui.extensions.formatDay
import app.ui.extensions.hide
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiLoyaltyCouponDiscountType
import pl.normerix.app.data.entities.LoyaltyVipCoupon
import pl.normerix.app.databinding.LayoutVipListItemBinding

/**
 * onVipListItemClick receives the bound coupon for taps on either the background image or the
 * price button.
 */
class VipCouponsHorizontalAdapter(
    private val onVipListItemClick: (LoyaltyVipCoupon) -> Unit
) : TypedListAdapter() {

    /**
     * Only one item type is registered, so every list item must be a LoyaltyVipCoupon.
     */
    override fun getItemTypes(): List<ItemType<*>> = listOf(
        ItemType(LoyaltyVipCoupon::class, LayoutVipListItemBinding::inflate, ::VipCouponViewHolder)
    )

    inner class VipCouponViewHolder(
        private val binding: LayoutVipListItemBinding
    ) : BaseViewHolder(binding) {

        override fun bindData(item: Any) {
            // The cast throws ClassCastException for any other item class.
            bindCoupon(item as LoyaltyVipCoupon)
        }

        private fun bindCouponContent(item: LoyaltyVipCoupon) {
            binding.apply {
                // Only the item at position 0 shows the leading separator. The explicit hide on
                // every other position is needed because holders get recycled.
                if (layoutPosition == 0) startSeparator.show() else startSeparator.hide()

                itemBackgroundEnd.loadImageUrl(item.imageUrl)
                // A display value from the data wins. Otherwise the label is built: discountValue
                // 15 gives "-15%" for PERCENT, and "-15" followed by the currency string for any
                // other type.
                name.text = item.discountDisplayValue ?: if (item.discountType == ApiLoyaltyCouponDiscountType.PERCENT) {
                    "-${item.discountValue}%"
                } else {
                    "-${item.discountValue}${itemView.context.getString(R.string.currency)}"
                }
                // The discount view receives the coupon title, while the name view above holds the
                // discount label.
                discount.text = item.title
            }
        }

        private fun setCouponsAvailableStatus(item: LoyaltyVipCoupon) {
            binding.apply {
                oldPrice.text = itemView.context.getString(R.string.couponHomeToOnly, item.dateTo.formatDay())
                price.text = itemView.context.getString(R.string.couponHomeGet)
                // A recycled holder may still carry the activated style from setViewStatus, so the
                // layout's look is put back.
                price.setTextAppearance(R.style.TextAppearance_AppCompat_Body1)
                // Clearing the arrow, the tint and the separator drawables undoes the rest of what
                // setViewStatus adds.
                price.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                price.background.setTintList(null)
                separator.background = null
                divider.background = null

            }
        }

        // Only the texts change here; the activated look comes from setViewStatus, which
        // bindCoupon calls right after.
        private fun setActivatedCoupon(item: LoyaltyVipCoupon) {
            binding.apply {
                oldPrice.text = itemView.context.getString(R.string.couponHomeUsedUntil, item.dateTo.formatDay())
                price.text = itemView.context.getString(R.string.couponHomeUse)
            }
        }

        private fun setViewStatus(item: LoyaltyVipCoupon) {
            with(binding) {
                price.setTextColor(itemView.context.getColor(R.color.black))
                price.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(itemView.context, R.drawable.ic_arrow_white),
                    null
                )
                // mutate keeps this tint on this view's drawable rather than on drawable state
                // shared with other views loaded from the same resource.
                price.background.mutate().setTint(ContextCompat.getColor(itemView.context, R.color.secondary))
                separator.background = AppCompatResources.getDrawable(itemView.context, R.drawable.element_separates)
                divider.background = AppCompatResources.getDrawable(itemView.context, R.drawable.element_separates)
            }
        }

        protected fun bindCoupon(item: LoyaltyVipCoupon) {
            bindCouponContent(item)
            // bindCouponContent runs first because both status paths only touch oldPrice, price
            // and the separators, and leave the rest of the content as it was bound.
            if (item.isActivated) {
                setActivatedCoupon(item)
                setViewStatus(item)
            } else {
                setCouponsAvailableStatus(item)
            }

            binding.apply {
                // Listeners are replaced on each bind so that a recycled holder reports the coupon
                // it now shows, not an earlier one.
                itemBackgroundEnd.setOnClickListener { onBackgroundClick(item) }
                price.setOnClickListener { onDiscountClick(item) }
            }
        }

        // Both click handlers forward to the same callback, so tapping either view has the same
        // effect.
        private fun onBackgroundClick(item: LoyaltyVipCoupon) {
            onVipListItemClick(item)
        }

        private fun onDiscountClick(item: LoyaltyVipCoupon) {
            onVipListItemClick(item)
        }
    }
}
