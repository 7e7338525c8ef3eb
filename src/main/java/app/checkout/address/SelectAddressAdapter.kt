/*
 * Shows selectable customer addresses as radio-style rows, and a tap on a row is reported through
 * selectedAction. TypedListAdapter renders each SelectableAddressItem with
 * ItemCellRadioCheckBinding and AddressViewHolder. Selection lives in each item's isSelected flag,
 * which selectItem rewrites before it redraws the list.
 */
package app.checkout.address

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.SelectableAddressItem
import pl.normerix.app.data.entities.toAddress
import pl.normerix.app.data.entities.toCustomerBasicData
import pl.normerix.app.data.entities.toText
import pl.normerix.app.databinding.ItemCellRadioCheckBinding

class SelectAddressAdapter(
    val selectedAction: (SelectableAddressItem) -> Unit
) : TypedListAdapter() {
    private val itemTypes = listOf(
        ItemType(
            SelectableAddressItem::class,
            ItemCellRadioCheckBinding::inflate,
            this::AddressViewHolder
        )
    )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    fun selectItem(address: SelectableAddressItem) {
        // Every flag is cleared first, so only the given item stays selected; the full refresh is
        // needed because any row may have changed.
        items.filterIsInstance<SelectableAddressItem>().forEach { it.isSelected = false }
        address.isSelected = true
        notifyDataSetChanged()
    }

    inner class AddressViewHolder(viewBinding: ItemCellRadioCheckBinding) : BaseViewHolder(viewBinding) {
        init {
            // A tap only passes the row's current item to selectedAction; the check mark moves
            // only when selectItem is called.
            viewBinding.root.setOnClickListener { selectedAction(item as SelectableAddressItem) }
        }

        override fun bindData(item: Any) {
            item as SelectableAddressItem
            with((getBinding() as ItemCellRadioCheckBinding).radioCheck) {
                setChecked(item.isSelected)
                setRadioButtonEnabled(false)
                val customerBasicData = item.customerAddress.toCustomerBasicData()
                // The contact line joins the phone as prefix, space, number (for example "+48
                // 500100200"), and the address text follows on a new line.
                setSubtitle(context.getString(
                    R.string.address_contact_data_format,
                    customerBasicData.firstName, customerBasicData.lastName, customerBasicData.email, "${customerBasicData.phonePrefix} ${customerBasicData.phoneNumber}"
                ) + "\n" + item.customerAddress.toAddress().toText())
            }
        }
    }
}
