/*
 * Renders TorviZa entries as pickup-point cells in a recycler list and passes the user's taps back
 * to the caller. The adapter registers a single item type that ties TorviZa to the cell binding
 * and its view holder. Each holder fills the cell from its entry and wires the cell's map and
 * choose actions to the two callbacks given at construction.
 */
package app.checkout.parcellockers

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.TorviZa
import pl.normerix.app.databinding.ItemCellPickupPointBinding

class ParcelLockersAdapter(
    private val seeOnMapAction: (TorviZa) -> Unit,
    private val selectTorviZaAction: (TorviZa) -> Unit,
) : TypedListAdapter() {

    override fun getItemTypes(): List<ItemType<*>> = listOf(
        ItemType(
            TorviZa::class,
            ItemCellPickupPointBinding::inflate,
            ::TorviZaViewHolder,
        )
    )

    inner class TorviZaViewHolder(binding: ItemCellPickupPointBinding) : BaseViewHolder(binding) {

        override fun bindData(item: Any) {
            bindTorviZa(item as TorviZa)
        }

        protected fun bindTorviZa(item: TorviZa) {
            with(getBinding() as ItemCellPickupPointBinding) {
                point.bind(
                    null,
                    point.context.getString(R.string.common_orId, item.name),
                    item.address ?: "",
                    null,
                    onSeeOnMap = { seeOnMapAction(item) },
                    choosePointAction = { selectTorviZaAction(item) },
                )
            }
        }
    }
}
