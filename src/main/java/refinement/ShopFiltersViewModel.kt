/*
 * Holds the filter and sort state for a shop product search and sends FiltersChanged events to
 * observers through a relay. Refinements are seeded once by initRefinements. Sorting options
 * arrive through setSortingOptions, which also settles the selected option.
 * applyRefinementsWithDefaultSort and reapplyRefinements merge new filters into the stored list
 * and emit an event. reset wipes the state, swaps in a new relay and clears subscriptions, while a
 * preferences subscription started at construction records the LBX flag.
 */
package refinement

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.account.SitePreferencesRepository
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.SitePreferences
import pl.normerix.app.data.entities.SortSearchRefinement
import pl.normerix.app.data.entities.SortingOption
import pl.normerix.app.data.entities.SortingOptionLabel
import pl.normerix.app.data.entities.SortingOptions
import pl.normerix.app.data.entities.updateRefinementsSelection
import events.EventRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class ShopFiltersViewModel(private val sitePreferencesStorage: SitePreferencesRepository) : ViewModel() {
    private var disposables = CompositeDisposable()
    private var events = EventRelay<Event>()
    private val refinements = mutableListOf<ShopProductSearchRefinement>()
    private var selectedOption: SortingOption? = null
    private var sortingOptions: SortingOptions? = null
    private var hasRefinements = false

    private var lbxEnabled = false

    init {
        subscribeToPreferences()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun subscribeToPreferences() {
        // The error handler is empty, so if getPreferences fails, lbxEnabled keeps its false
        // default.
        disposables += sitePreferencesStorage
            .getPreferences()
            .doOnSuccess { site: SitePreferences ->
                lbxEnabled = site.isLBXEnabled
            }
            .subscribe({ }, { })
    }

    // Option whose id matches the attribute of the stored sort refinement, if any.
    private fun findSortOption(options: SortingOptions): SortingOption? =
        refinements
            .firstOrNull { it is SortSearchRefinement }
            ?.attributeId
            ?.let {
                // Yields null when no option id equals the sort refinement's attribute id.
                options.sortingOptions.firstOrNull { sortingOption ->
                    sortingOption.id == it
                }
            }

    private fun updateFilters(
        filters: List<ShopProductSearchRefinement>,
        option: SortingOption,
    ) {
        // The merge is called on the current list, so it has to run before clear empties that
        // list.
        val updated = refinements.updateRefinementsSelection(filters)
        refinements.clear()
        refinements.addAll(updated)
        // The event carries the filters passed in, not the merged list now stored.
        events.emit(Event.FiltersChanged(filters, option))
    }

    fun reset() {
        hasRefinements = false
        refinements.clear()
        sortingOptions = null
        selectedOption = null
        // fresh relay and cleared subscriptions, so nothing carries over from earlier use
        events = EventRelay()
        disposables.clear()
    }

    fun initRefinements(refinements: List<ShopProductSearchRefinement>) {
        // Only the first non-empty list is kept, and later calls are ignored until reset. An empty
        // list leaves the flag unset, so a later call can still seed.
        if (!hasRefinements && refinements.isNotEmpty()) {
            this.refinements.clear()
            this.refinements.addAll(refinements)
            hasRefinements = true
        }
    }

    fun observe(lifecycleOwner: LifecycleOwner) = events.observe(lifecycleOwner)

    /**
     * Returns the live mutable list, so holders see later merges and clears.
     */
    fun getRefinements() = refinements

    fun getSelectedOption() = selectedOption

    fun getSortingOptions() = sortingOptions

    fun applyRefinementsWithDefaultSort(filters: List<ShopProductSearchRefinement>) {
        // Before any option is selected, the event carries an option with an empty id and an empty
        // text label.
        updateFilters(filters, selectedOption ?: SortingOption("", SortingOptionLabel.Text("")))
    }

    fun reapplyRefinements(refinements: List<ShopProductSearchRefinement>) {
        // Emits nothing until an option has been selected by setSortingOptions or
        // setSelectedOption.
        selectedOption?.let { updateFilters(refinements, it) }
    }

    fun setSelectedOption(sortingOption: SortingOption) {
        selectedOption = sortingOption
        // If no options are held yet, only selectedOption is recorded. setSortingOptions later
        // selects it on the new set because an existing selection wins there.
        sortingOptions?.select(sortingOption)
    }

    fun setSortingOptions(sortingOptions: SortingOptions) {
        // The order is the existing selection, then the option matching the stored sort
        // refinement, then the first option. For example, with no selection, no sort refinement
        // and options [a, b], a is chosen. An empty list leaves it null.
        selectedOption = selectedOption ?: findSortOption(sortingOptions) ?: sortingOptions.sortingOptions.firstOrNull()
        selectedOption?.let {
            sortingOptions.select(it)
        }
        this.sortingOptions = sortingOptions
    }

    sealed class Event {
        data class FiltersChanged(val refinements: List<ShopProductSearchRefinement>, val sortingOption: SortingOption) : Event()
    }
}
