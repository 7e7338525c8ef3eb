/*
 * Shows Voucher items in a list through a typed adapter that maps the Voucher class to a holder
 * built on ItemCouponBinding, and passes row taps to the onCouponClick callback. Each holder fills
 * three text views from its voucher: the friendly name, the expiry date formatted into a string
 * resource, and the string resource named by the consumption channel's title.
 */
package dashboard.coupons

import android.view.View
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import org.threeten.bp.format.DateTimeFormatter
import pl.normerix.app.R
import pl.normerix.app.data.entities.Voucher
import pl.normerix.app.databinding.ItemCouponBinding

class CouponsAdapter(
    private val onCouponClick: (Voucher) -> Unit
) : TypedListAdapter() {

    /**
     * Two-digit day, full month name and four-digit year; the month name depends on the
     * formatter's locale.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")

    private val delegates: List<ItemType<*>> = listOf(
        ItemType(Voucher::class, ItemCouponBinding::inflate) { CouponViewHolder(it as ItemCouponBinding) }
    )

    override fun getItemTypes() = delegates

    inner class CouponViewHolder(binding: ItemCouponBinding) : BaseViewHolder(binding) {

        protected fun bindVoucher(item: Voucher) = with(getBinding() as ItemCouponBinding) {
            thirdText.text = item.friendlyName
            firstText.text = itemView.context.getString(R.string.coupon_valid_until, item.validUntil.format(dateFormatter))
            secondText.text = itemView.context.getString(item.consumptionChannel.title)
        }

        override fun bindData(data: Any) = bindVoucher(data as Voucher)

        val voucher get() = item as Voucher

        init {
            // The listener is attached once per holder, but the voucher is read when the tap
            // happens, so a recycled holder reports the voucher it currently shows.
            itemView.setOnClickListener { onItemClick(this@CouponsAdapter, this@CouponViewHolder, it) }
        }
    }

    private fun onItemClick(adapter: CouponsAdapter, holder: CouponViewHolder, view: View?) {
        adapter.onCouponClick(holder.voucher)
    }
}
