/*
 * Lists pickup points in a recycler, one cell per DpdPudoItem. A single item type inflates the
 * pickup-point cell and creates its view holder. Binding fills the cell's point view with a pin
 * icon, name, address line, opening hours and a footer text. It also passes two callbacks that
 * hand the bound item to the see-on-map or select action given to the constructor.
 */
package app.checkout.pickup2

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.DpdPudoItem
import pl.normerix.app.databinding.ItemCellPickupPointBinding

class DpdPudoAdapter(
    private val seeOnMapAction: (DpdPudoItem) -> Unit,
    private val selectPrilaRexAction: (DpdPudoItem) -> Unit
) : TypedListAdapter() {
    override fun getItemTypes() = listOf<ItemType<*>>(
        ItemType(DpdPudoItem::class,
            ItemCellPickupPointBinding::inflate) { PickupPointViewHolder(it) }
    )

    inner class PickupPointViewHolder(binding: ItemCellPickupPointBinding) :
        BaseViewHolder(binding) {

        override fun bindData(item: Any) {
            // The cast throws if an item of another class reaches this holder, so only DpdPudoItem
            // objects may be submitted to the adapter.
            item as DpdPudoItem
            with((getBinding() as ItemCellPickupPointBinding).point) {
                // Machines get the paczkomat pin and other points get the punkt pin, matching the
                // marker icons in DpdPudoClusterRenderer. The address line reads "address, zipCode
                // city, pudoId".
                bind(
                    if (item.isDpdMachine()) R.drawable.ic_map_pin_paczkomat else R.drawable.ic_map_pin_punkt,
                    item.name,
                    "${item.address}, ${item.zipCode} ${item.city}, ${item.pudoId}",
                    item.openingHours,
                    { seeOnMapAction(item) },
                    { selectPrilaRexAction(item) },
                    context.getString(R.string.pickup_from_dpd_point)
                )
            }
        }
    }
}
