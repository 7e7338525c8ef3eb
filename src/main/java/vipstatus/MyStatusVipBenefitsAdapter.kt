/*
 * Binds a list of benefits to rows that show the benefit's name and two frames, one per tier. The
 * adapter hands its single ItemType to the base adapter, which uses the item class, the binding
 * inflater and the holder constructor to create BenefitViewHolder rows. bindData casts each item
 * and delegates to bindBenefit, which fills the text and toggles the frames.
 */
package vipstatus

import app.ui.extensions.invisible
import app.ui.extensions.show
import pl.normerix.app.data.entities.ZenvaRaBenefit
import pl.normerix.app.databinding.ItemMyStatusVipBenefitBinding
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter

/**
 * One row type is registered, ZenvaRaBenefit, each row marking which tiers include the benefit.
 */
class MyStatusVipBenefitsAdapter : TypedListAdapter() {

    private val delegates = listOf(
        ItemType(
            ZenvaRaBenefit::class,
            ItemMyStatusVipBenefitBinding::inflate,
            this::BenefitViewHolder
        )
    )

    override fun getItemTypes(): List<ItemType<*>> {
        return delegates
    }

    inner class BenefitViewHolder(binding: ItemMyStatusVipBenefitBinding) :
        BaseViewHolder(binding) {

        override fun bindData(item: Any) {
            // Only ZenvaRaBenefit items reach this holder, since it is the single registered type.
            bindBenefit(item as ZenvaRaBenefit)
        }

        protected fun bindBenefit(item: ZenvaRaBenefit) {
            val binding = getBinding() as ItemMyStatusVipBenefitBinding
            binding.text.text = item.getName(itemView.context)
            // Each frame follows only its own flag, left for isAvailableForZenvaRa and right for
            // isAvailableForVip, so a benefit in both tiers shows both frames and a benefit in
            // neither shows none.
            if (item.isAvailableForZenvaRa) {
                binding.leftFrame.show()
            } else {
                binding.leftFrame.invisible()
            }
            if (item.isAvailableForVip) {
                binding.rightFrame.show()
            } else {
                binding.rightFrame.invisible()
            }
        }
    }
}
