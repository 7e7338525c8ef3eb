/*
 * Renders a list of ZenvaRaBenefit items through TypedListAdapter, using one item type whose
 * holder shows the benefit name and toggles two side frames by availability.
 */
package app.loyalty

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.invisible
import app.ui.extensions.show
import pl.normerix.app.data.entities.ZenvaRaBenefit
import pl.normerix.app.databinding.ItemZenvaRaBenefitBinding

class ZenvaRaBenefitsAdapter : TypedListAdapter() {

    /**
     * One item type: ZenvaRaBenefit data is inflated with ItemZenvaRaBenefitBinding and bound by
     * BenefitViewHolder.
     */
    private val itemTypes: List<ItemType<*>> = listOf(
        ItemType(ZenvaRaBenefit::class, ItemZenvaRaBenefitBinding::inflate, this::BenefitViewHolder)
    )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    inner class BenefitViewHolder(
        private val binding: ItemZenvaRaBenefitBinding
    ) : BaseViewHolder(binding) {

        override fun bindData(data: Any) {
            // Throws ClassCastException for any data that is not a ZenvaRaBenefit.
            bindItem(data as ZenvaRaBenefit)
        }

        /**
         * Sets the name text using the holder's view context, then sets each frame independently;
         * because both branches of each check set a state, a recycled holder does not carry over
         * the previous item's frame visibility.
         */
        protected fun bindItem(item: ZenvaRaBenefit) {
            binding.text.text = item.getName(itemView.context)

            // Left frame follows isAvailableForZenvaRa and right frame follows isAvailableForVip,
            // so a benefit available to both shows both frames.
            if (item.isAvailableForZenvaRa)
                binding.leftFrame.show()
            else {
                binding.leftFrame.invisible()
            }

            if (item.isAvailableForVip)
                binding.rightFrame.show()
            else
                binding.rightFrame.invisible()
        }

    }

}
