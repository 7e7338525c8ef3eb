/*
 * Shows OrlenPickupPoint rows in a typed list adapter. The constructor registers one item type
 * that pairs the entity class with its binding inflater and view holder. Each holder then binds a
 * row and routes its two buttons to the actions passed in.
 */
package app.pickup

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint
import pl.normerix.app.data.entities.wellarix.getStringName
import pl.normerix.app.databinding.ItemCellPickupPointBinding

private typealias SeeOnMapAction = (OrlenPickupPoint) -> Unit
private typealias SelectPrilaRexAction = (OrlenPickupPoint) -> Unit

class PickupPointDelegateAdapter: TypedListAdapter {

    constructor(
        seeOnMapAction: SeeOnMapAction,
        selectPrilaRexAction: SelectPrilaRexAction
    ) : super() {
        // Only OrlenPickupPoint items are registered, so the list must contain nothing else.
        delegates = listOf(
            ItemType(
                OrlenPickupPoint::class,
                ItemCellPickupPointBinding::inflate,
                ::PickupPointViewHolder
            )
        )
        this.seeOnMapAction = seeOnMapAction
        this.selectPrilaRexAction = selectPrilaRexAction
    }

    /**
     * These fields have no initializers and are assigned in the constructor, which is why they can
     * be declared after it.
     */
    private val delegates: List<ItemType<*>>
    override fun getItemTypes(): List<ItemType<*>> = delegates

    private val seeOnMapAction: SeeOnMapAction
    private val selectPrilaRexAction: SelectPrilaRexAction

    /**
     * The holder is inner so that its click lambdas can reach the adapter's two actions.
     */
    inner class PickupPointViewHolder(binding: ItemCellPickupPointBinding)
        : BaseViewHolder(binding) {

        override fun bindData(data: Any) {
            bindPickupPoint(data as OrlenPickupPoint)
        }

        protected fun bindPickupPoint(item: OrlenPickupPoint) {
            val viewBinding = getBinding() as ItemCellPickupPointBinding
            // Passes the icon, the localized type name, the address, the schedule, the see-on-map
            // and select callbacks, and the select button label. Each callback captures this row's
            // item.
            viewBinding.point.bind(R.drawable.ic_pickup_point,
                viewBinding.point.context.getString(item.type.getStringName()),
                item.toPresentableAddress(),
                item.schedule, { seeOnMapAction(item) }, { selectPrilaRexAction(item) },
                viewBinding.point.context.getString(R.string.basic_order_change_pickup_point)
            )
        }
    }
}
