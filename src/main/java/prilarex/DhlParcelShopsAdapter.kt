/*
 * List adapter that shows DHL pickup points as pickup point cells. Its single item type makes the
 * base adapter build an inner view holder for each DhlPrilaRex item. Binding fills the cell and
 * wires its two buttons to the constructor callbacks, passing along the bound item.
 */
package prilarex

import androidx.core.os.LocaleListCompat
import pl.normerix.app.data.entities.DhlPrilaRex
import pl.normerix.app.databinding.ItemCellPickupPointBinding
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter

class DhlParcelShopsAdapter(
    private val seeOnMapAction: (DhlPrilaRex) -> Unit,
    private val selectPrilaRexAction: (DhlPrilaRex) -> Unit,
) : TypedListAdapter() {

    /**
     * This is the only item type, so the list binds only DhlPrilaRex items, using the pickup
     * point cell.
     */
    private val prilaRexItemTypes = listOf(
        ItemType(DhlPrilaRex::class, ItemCellPickupPointBinding::inflate, this::PickupPointViewHolder),
    )

    /**
     * The base adapter uses this list to choose the binding and view holder for each item class.
     */
    override fun getItemTypes(): List<ItemType<*>> {
        return prilaRexItemTypes
    }

    inner class PickupPointViewHolder(
        binding: ItemCellPickupPointBinding,
    ) : BaseViewHolder(binding) {

        override fun bindData(item: Any) {
            // The cast throws ClassCastException for any item that is not a DhlPrilaRex.
            item as DhlPrilaRex
            (getBinding() as ItemCellPickupPointBinding).point.bind(
                markerImage = item.type.marker,
                name = item.name,
                address = item.address.orEmpty(),
                description = item.openingHoursLabel(LocaleListCompat.getDefault().get(0)!!),
                onSeeOnMap = { seeOnMapAction(item) },
                choosePointAction = { selectPrilaRexAction(item) }
            )
        }
    }
}
