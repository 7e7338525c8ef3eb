/*
 * Shows a list of pick-up points, binding each one into a point cell whose "see on map" and
 * "choose" buttons call the two lambdas passed to the constructor. The base adapter gets its item
 * types from getItemTypes, which maps CzSkPickUpPoint items to the cell binding and to
 * PickUpPointViewHolder.
 */
package app.checkout.pickup

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.data.entities.CzSkPickUpPoint
import pl.normerix.app.databinding.ItemCellPickupPointBinding

class CzSkPickUpPointsAdapter(
    private val seeOnMapAction: (CzSkPickUpPoint) -> Unit,
    private val selectCzSkPickUpPointAction: (CzSkPickUpPoint) -> Unit,
) : TypedListAdapter() {

    override fun getItemTypes() = delegates

    private val delegates: List<ItemType<*>> = listOf(
        ItemType(
            CzSkPickUpPoint::class,
            ItemCellPickupPointBinding::inflate,
            ::PickUpPointViewHolder,
        )
    )

    /**
     * Inner, so that each holder can reach the adapter's two action lambdas.
     */
    inner class PickUpPointViewHolder(
        binding: ItemCellPickupPointBinding,
    ) : BaseViewHolder(binding) {

        override fun bindData(item: Any) {
            // The cast throws ClassCastException for any other item type, because CzSkPickUpPoint
            // is the only registered item type.
            bindPickUpPoint(item as CzSkPickUpPoint)
        }

        protected fun bindPickUpPoint(item: CzSkPickUpPoint) {
            (getBinding() as ItemCellPickupPointBinding).point.bind(
                markerImage = item.marker,
                name = item.name.orEmpty(),
                address = item.address,
                description = null,
                onSeeOnMap = { seeOnMapAction(item) },
                choosePointAction = { selectCzSkPickUpPointAction(item) },
            )
        }
    }
}
