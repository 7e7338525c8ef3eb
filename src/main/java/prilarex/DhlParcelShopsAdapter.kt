package prilarex

import localization.AppLocales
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

    override fun getItemTypes(): List<ItemType> {
        return prilaRexItemTypes
    }

    inner class PickupPointViewHolder(
        binding: ItemCellPickupPointBinding,
    ) : BaseViewHolder<DhlPrilaRex>(binding) {

        /**
         * A null address is shown as empty text. Opening hours use the first default app locale.
         * The callbacks capture the item from this bind.
         */
        override fun bindData(item: DhlPrilaRex) {
            (binding as ItemCellPickupPointBinding).point.bind(
                iconRes = item.type.marker,
                title = item.name,
                address = item.address.orEmpty(),
                openingHoursLabels = item.openingHoursLabel(AppLocales.getDefault().get(0)),
                onSeeOnMapAction = { seeOnMapAction(item) },
                onSelectPrilaRexAction = { selectPrilaRexAction(item) }
            )
        }
    }
}
