/*
 * Displays tutorial feature cards in a list. The one registered item type links TutorialContent
 * data to its view binding inflater and to FeatureViewHolder, and each holder fills an icon, a
 * title and a description from the item's resource IDs.
 */
package features

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.data.entities.TutorialContent
import pl.normerix.app.databinding.ItemMainAppFeaturesItemBinding

class MainAppFeaturesAdapter : TypedListAdapter() {
    private val features = listOf(
            ItemType(
                    TutorialContent::class,
                    ItemMainAppFeaturesItemBinding::inflate,
                    { FeatureViewHolder(it) }
            )
    )

    override fun getItemTypes(): List<ItemType<*>> = features

    inner class FeatureViewHolder(
            binding: ItemMainAppFeaturesItemBinding
    ) : BaseViewHolder(binding) {

        override fun bindData(data: Any) {
            // The cast expects this holder to receive only TutorialContent; any other data type
            // throws ClassCastException.
            bindItem(data as TutorialContent)
        }

        protected fun bindItem(item: TutorialContent) {
            with(getBinding() as ItemMainAppFeaturesItemBinding) {
                icon.setImageResource(item.imageResId)
                value.setText(item.titleResId)
                label.setText(item.descResId)
            }
        }
    }
}
