/*
 * Shows stores as map cells in a typed list, each with address, opening hours, a map action and a
 * checkbox marking one selected store. The checkbox settings and the selected store live in
 * adapter fields that every row reads while binding, and each setter calls notifyDataSetChanged so
 * visible rows rebind from them. Tapping a checkbox updates the selection and reports the store,
 * or null when unchecked, to defaultStoreAction.
 */
package app.stores

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.Store
import pl.normerix.app.data.entities.openingHours
import pl.normerix.app.databinding.ItemStoreListBinding
import pl.normerix.app.presentation.common.components.cells.CellMap

class StoreListAdapter(
    private val seeOnMapAction: (Store) -> Unit,
    private val defaultStoreAction: (Store?) -> Unit
) : TypedListAdapter() {
    private var checkboxEnabled: Boolean? = true
    /**
     * Stays null, and is passed as-is to setCheckboxVisibility, until setCheckboxVisible is
     * called.
     */
    private var checkboxVisible: Boolean? = null
    private var selectedStore: Store? = null

    private val delegates = listOf(
        ItemType(Store::class, ItemStoreListBinding::inflate) { StoreViewHolder(it) },
    )

    override fun getItemTypes() = delegates

    fun setCheckboxEnabled(isEnabled: Boolean) {
        checkboxEnabled = isEnabled
        notifyDataSetChanged()
    }

    fun setSelectedStore(store: Store?) {
        this.selectedStore = store
        notifyDataSetChanged()
    }

    fun setCheckboxVisible(isVisible: Boolean) {
        checkboxVisible = isVisible
        notifyDataSetChanged()
    }
    inner class StoreViewHolder(binding: ItemStoreListBinding) :
        BaseViewHolder(binding) {

        override fun bindData(item: Any) {
            bindStore(item as Store)
        }

        protected fun bindStore(item: Store) {
            (getBinding() as ItemStoreListBinding).map.apply {
                setHeaderText(item.address.address1)
                setSubheaderText(
                    context.getString(
                        R.string.market_address,
                        item.address.postalCode,
                        item.address.city
                    )
                )
                setBodyText(item.openingHours(itemView.context))
            }.also {
                it.bindCheckbox(item)
            }
            (getBinding() as ItemStoreListBinding).map.setOnActionClicked {
                seeOnMapAction(item)
            }
        }

        private fun CellMap.bindCheckbox(store: Store) {
            setCheckboxVisibility(checkboxVisible)
            // A null checkboxEnabled counts as disabled here.
            setCheckboxEnabled(checkboxEnabled == true)
            // Rows are matched by id, so with no selected store every row is unchecked.
            setCheckboxChecked(store.id == selectedStore?.id)
            setOnCheckboxClickedListener {
                // isCheckboxChecked is read after the click, so checking yields this store and
                // unchecking yields null.
                val storeChanged = if (isCheckboxChecked) store else null
                selectedStore = storeChanged
                defaultStoreAction(storeChanged)
            }
        }
    }
}
