/*
 * Shows customer addresses in a typed list. Each CustomerAddress is bound to an address cell whose
 * title is the contact text and whose action button passes the address and the action label to
 * editAction. The one registered ItemType maps CustomerAddress items to ProfileAddressViewHolder,
 * and bindData casts without checking, so only CustomerAddress items can be submitted.
 */
package profileaddress

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.CustomerAddress
import pl.normerix.app.data.entities.toUserAddressContactText
import pl.normerix.app.databinding.ItemProfileAddressBinding

class ProfileAddressAdapter(
    private val editAction: (CustomerAddress, String) -> Unit
) : TypedListAdapter() {

    private val addressItemTypes: List<ItemType<*>> = listOf(
        ItemType(CustomerAddress::class, ItemProfileAddressBinding::inflate) { ProfileAddressViewHolder(it) }
    )

    override fun getItemTypes(): List<ItemType<*>> {
        return addressItemTypes
    }

    inner class ProfileAddressViewHolder(binding: ItemProfileAddressBinding) : BaseViewHolder(binding) {

        override fun bindData(data: Any) {
            bindAddress(data as CustomerAddress)
        }

        protected fun bindAddress(item: CustomerAddress) {
            val binding = getBinding() as ItemProfileAddressBinding
            with(binding.addressCell) {
                setTitleText(item.toUserAddressContactText())
                // The label is read when the click happens, not when the row is bound.
                setOnActionClicked { editAction(item, binding.addressCell.getActionText()) }
                // The badge appears only for a preferred address in a list of two or more. With a
                // single address the badge is hidden even if that address is preferred.
                if (item.preferred && items.size > 1) {
                    // badge text and style resources
                    setBadgeResource(R.string.address_default_badge, R.style.Badge_Default)
                } else {
                    setBadgeVisible(false)
                }
            }
        }
    }
}
