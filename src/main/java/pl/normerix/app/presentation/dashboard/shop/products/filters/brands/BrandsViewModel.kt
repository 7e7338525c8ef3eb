/*
 * Backs a brand filter screen: it groups the refinement's brand values into lettered sections,
 * tracks which brands are selected, and filters brands by a text query. Loading, toggling and
 * searching run on the IO scheduler and push their results through one of three event relays,
 * which the screen observes tied to a lifecycle owner. The selected list is shared between those
 * background calls and is only read or changed while holding its own lock. buildRefinement turns
 * the current selection back into a fresh refinement copy, and onCleared disposes all pending
 * subscriptions.
 */
package pl.normerix.app.presentation.dashboard.shop.products.filters.brands

import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import java.util.Locale
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.BrandRefinement
import pl.normerix.app.data.entities.BrandRefinementHeader
import pl.normerix.app.data.entities.BrandSearchRefinement
import pl.normerix.app.data.entities.SearchRefinementValue
import pl.normerix.app.data.entities.ShopProductSearchRefinementValue
import events.EventRelay

class BrandsViewModel(
    private val brandRefinement: BrandSearchRefinement
) : ViewModel() {

    data class BrandsState(
        val items: List<BrandRefinement>,
        val sections: List<String>,
        val sectionPositions: List<Int>
    )

    /**
     * Holds the background subscriptions started here so onCleared can cancel them together.
     */
    private var disposables = CompositeDisposable()

    private val stateSubject: EventRelay<BrandsState> = EventRelay()
    private val filteredSubject: EventRelay<List<SearchRefinementValue>> = EventRelay()
    private val selectedSubject: EventRelay<List<SearchRefinementValue>> = EventRelay()

    /**
     * Last built state, written on the IO thread once buildState finishes; stays null until then.
     */
    private var state: BrandsState? = null

    /**
     * Current selection, seeded from values already marked selected and then changed by toggles.
     */
    private val selected = arrayListOf<SearchRefinementValue>()

    /**
     * Both loads start at construction and run independently, so the state and the first selection
     * may arrive in either order.
     */
    init {
        loadState()
        loadSelection()
    }

    fun toggleBrand(brand: ShopProductSearchRefinementValue) {
        disposables += Single.fromCallable { toggleSelection(brand) }.subscribeOn(Schedulers.io())
            .subscribeBy(onSuccess = { publishSelected(it) })
    }

    fun publishState() {
        // Re-emits the cached state; does nothing if loading has not finished yet.
        state?.let { stateSubject.emit(it) }
    }

    fun buildRefinement(): BrandSearchRefinement {
        // Works on a copy with its selection cleared, so the original keeps its flags and the
        // result reflects only the tracked selection; a selected value with no matching entry in
        // the copy is skipped.
        val copy: BrandSearchRefinement = brandRefinement.copy()
        copy.clearSelection()

        synchronized(selected) { selected.toList() }.forEach { value ->
            val item: SearchRefinementValue? = copy.values.firstOrNull { it.value == value.value }
            item?.isSelected = true
        }

        return copy
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<BrandsState> =
        stateSubject.observe(lifecycleOwner)

    fun observeFiltered(lifecycleOwner: LifecycleOwner): Flowable<List<SearchRefinementValue>> =
        filteredSubject.observe(lifecycleOwner)

    fun observeSelected(lifecycleOwner: LifecycleOwner): Flowable<List<SearchRefinementValue>> =
        selectedSubject.observe(lifecycleOwner)

    private fun loadState() {
        disposables += Single.fromCallable { buildState() }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { state = it }
            .subscribe(stateSubject::emit)
    }

    // Groups brands by the first letter of their label, each group preceded by a header item.
    private fun buildState(): BrandsState {
        val items: ArrayList<BrandRefinement> = arrayListOf()
        val keys: ArrayList<String> = arrayListOf()
        val positions: ArrayList<Int> = arrayListOf()

        // mutableMapOf keeps insertion order, so sections follow the order in which letters first
        // appear, not the alphabet: labels nike, Adidas, Nord give items [N header, nike, Nord, A
        // header, Adidas], sections [N, A] and positions [0, 3].
        val groups: MutableMap<Char, ArrayList<SearchRefinementValue>> =
            mutableMapOf()

        for (entry in brandRefinement.values) {
            // An empty label throws here, because first() needs at least one character. Letters
            // that differ only in case share one group.
            val key: Char = entry.label.first().uppercaseChar()
            val list = groups.getOrPut(key) { arrayListOf() }
            list.add(entry)
        }

        groups.forEach { (key, list) ->
            keys.add(key.uppercaseChar().toString())
            // Records the index the header is about to take in items.
            positions.add(items.size)

            // The header and the section key both use the uppercased letter.
            items.add(BrandRefinementHeader(key.toString()))
            items.addAll(list)
        }

        return BrandsState(
            items = items,
            sections = keys,
            sectionPositions = positions
        )
    }

    private fun loadSelection() {
        disposables += Single.fromCallable { addSelected() }.subscribeOn(Schedulers.io())
            .subscribeBy(onSuccess = { onSelectionLoaded(it) })
    }

    private fun addSelected(): Boolean {
        val selected: List<SearchRefinementValue> = brandRefinement.values.filter {
            it.isSelected
        }

        return synchronized(this.selected) { this.selected.addAll(selected) }
    }

    private fun onSelectionLoaded(state: Boolean) {
        // The Boolean from addSelected is not used; a snapshot taken under the lock is emitted,
        // not the live list.
        selectedSubject.emit(synchronized(selected) { selected.toList() })
    }

    private fun publishSelected(selected: List<SearchRefinementValue>) {
        selectedSubject.emit(selected)
    }

    // The brand carries its new selection state: add it when selected, otherwise remove the matching entry.
    private fun toggleSelection(
        brand: ShopProductSearchRefinementValue
    ): List<SearchRefinementValue> = synchronized(selected) {
        when {
            brand.isSelected -> selected.add(brand as SearchRefinementValue)
            else -> {
                // Unselecting removes only the first entry with this value, if one is present.
                val index = selected.indexOfFirst { it.value == brand.value }
                if (index >= 0) selected.removeAt(index)
            }
        }
        // Returns a copy taken under the lock, so subscribers do not see later changes.
        selected.toList()
    }

    fun searchBrands(query: String) {
        disposables += Single.fromCallable { filterByQuery(query) }.subscribeOn(Schedulers.io())
            .subscribe(filteredSubject::emit)
    }

    private fun filterByQuery(query: String): List<SearchRefinementValue> {
        return brandRefinement.values.filter {
            // Case-insensitive substring match in the default locale; an empty query matches every
            // brand.
            it.label.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
        }
    }
}
