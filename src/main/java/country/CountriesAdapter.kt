/*
 * Shows AppCountry items as radio rows and keeps one selection through each item's isSelected
 * flag. The single ItemType delegate maps AppCountry to ItemCellRadioBinding and creates the inner
 * ViewHolder. A row click clears every country's flag, sets the clicked one, redraws the list and
 * then passes the country to the optional callback.
 */
package country

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.data.entities.AppCountry
import pl.normerix.app.databinding.ItemCellRadioBinding

class CountriesAdapter(
    private val onCountrySelected: ((AppCountry) -> Unit)? = null,
) : TypedListAdapter() {

    private val delegates = listOf(
        ItemType(
            AppCountry::class,
            ItemCellRadioBinding::inflate,
        ) { ViewHolder(it as ItemCellRadioBinding) },
    )

    override fun getItemTypes(): List<ItemType<*>> {
        return delegates
    }

    /**
     * Throws NoSuchElementException when no AppCountry is flagged, and returns the first one if
     * several are flagged.
     */
    fun getSelectedCountry(): AppCountry {
        return items.filterIsInstance<AppCountry>()
            .first { it.isSelected }
    }

    private fun setSelectedCountry(country: AppCountry) {
        items.filterIsInstance<AppCountry>().forEach { it.isSelected = false }
        country.isSelected = true
        // Redraws the whole list, because the position of the previous selection is not tracked.
        notifyDataSetChanged()
    }

    inner class ViewHolder(binding: ItemCellRadioBinding) : BaseViewHolder(binding) {

        init {
            // Selection is driven by the whole row, because bindCountry disables the radio button
            // itself.
            itemView.setOnClickListener(::onItemClicked)
        }

        override fun bindData(item: Any) {
            bindCountry(item as AppCountry)
        }

        protected fun bindCountry(item: AppCountry) {
            with((getBinding() as ItemCellRadioBinding).radio) {
                setChecked(item.isSelected)
                setRadioButtonEnabled(false)
                setText(context.getString(item.name))
                val drawable = AppCompatResources.getDrawable(context, item.flag)
                setStartIconOrHide(drawable)
            }
        }

        private fun onItemClicked(view: View) {
            val country = item as AppCountry
            setSelectedCountry(country)
            onCountrySelected?.invoke(country)
        }
    }
}
