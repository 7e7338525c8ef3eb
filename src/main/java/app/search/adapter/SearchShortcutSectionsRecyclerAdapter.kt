/*
 * Renders the search shortcut screen as a list of sections, some of which hold their own nested
 * list. The outer adapter maps the buttons, history and popular section objects to view holders.
 * The history and popular holders each own a nested SearchShortcutRecyclerAdapter that shows
 * header and content rows. The inner classes reach the click lambdas given to the constructor, so
 * tapping a content row calls onItemClicked with that row's title, and the history header action
 * calls onHistoryClearClicked.
 */
package app.search.adapter

import android.view.View
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.dpToPx
import app.ui.extensions.setVisible
import pl.normerix.app.R
import pl.normerix.app.data.entities.SearchShortcutButtonsSection
import pl.normerix.app.data.entities.SearchShortcutContent
import pl.normerix.app.data.entities.SearchShortcutHeader
import pl.normerix.app.data.entities.SearchShortcutHistorySection
import pl.normerix.app.data.entities.SearchShortcutPopularsSection
import pl.normerix.app.databinding.ItemSearchResultCellBinding
import pl.normerix.app.databinding.ItemSearchSectionBinding
import pl.normerix.app.databinding.ItemSearchShortcutButtonsSectionBinding
import pl.normerix.app.databinding.ItemSectionHeaderBinding

class SearchShortcutSectionsRecyclerAdapter(
    private val onSearchInDrugstoreClicked: (query: String) -> Unit,
    private val onScanProductClicked: (query: String) -> Unit,
    private val onHistoryClearClicked: () -> Unit,
    private val onItemClicked: (query: String) -> Unit,
) : TypedListAdapter() {
    /**
     * Items are matched to view holders by their class, so history and popular sections share one
     * layout yet get separate holders.
     */
    private val sectionItemTypes = listOf(
        ItemType(SearchShortcutButtonsSection::class, ItemSearchShortcutButtonsSectionBinding::inflate) {
            ButtonsSectionViewHolder(it)
        },
        ItemType(SearchShortcutHistorySection::class, ItemSearchSectionBinding::inflate) {
            HistorySectionViewHolder(it)
        },
        ItemType(SearchShortcutPopularsSection::class, ItemSearchSectionBinding::inflate) {
            PopularsSectionViewHolder(it)
        },
    )

    override fun getItemTypes() = sectionItemTypes

    /**
     * Checks only the first popular section and compares titles exactly. Returns false when there
     * is no popular section, its items are null, or no content row's title equals the query.
     * Header rows never match.
     */
    fun containsPopularItem(query: String): Boolean {
        return items.filterIsInstance<SearchShortcutPopularsSection>()
            .firstOrNull()
            ?.items
            ?.any { it is SearchShortcutContent && it.title == query }
            ?: false
    }

    inner class ButtonsSectionViewHolder(private val binding: ItemSearchShortcutButtonsSectionBinding) :
        BaseViewHolder(binding) {
        override fun bindData(data: Any) {
            bindButtons(data as SearchShortcutButtonsSection)
        }

        /**
         * The second button is hidden unless the section has stores enabled. The first button
         * keeps its laid-out visibility.
         */
        protected fun bindButtons(item: SearchShortcutButtonsSection) {
            binding.apply {
                secondButton.setVisible(item.storesEnabled)
            }
        }

        /**
         * Listeners are attached once per holder, not on every bind, because they read the button
         * text only at click time.
         */
        init {
            binding.apply {
                secondButton.setOnClickListener(::handleSearchInDrugstoreClick)
                firstButton.setOnClickListener(::handleScanProductClick)
            }
        }

        protected fun handleSearchInDrugstoreClick(view: View) {
            // Passes the button's displayed label, not a typed query, to the callback.
            onSearchInDrugstoreClicked(binding.secondButton.text.toString())
        }

        protected fun handleScanProductClick(view: View) {
            onScanProductClicked(binding.firstButton.text.toString())
        }
    }

    inner class HistorySectionViewHolder(private val binding: ItemSearchSectionBinding) : BaseViewHolder(binding) {
        override fun bindData(data: Any) {
            bindHistory(data as SearchShortcutHistorySection)
        }

        /**
         * Declared before the init block, so it already exists when init attaches it. Zero spacing
         * and a clear action with its label are supplied here.
         */
        private val historyAdapter = SearchShortcutRecyclerAdapter(
            R.string.search_empty_history_clear,
            onHistoryClearClicked,
            0f,
        )

        protected fun bindHistory(item: SearchShortcutHistorySection) {
            historyAdapter.setItems(item.items)
        }

        init {
            binding.apply {
                val adapter = historyAdapter
                recyclerView.setAdapter(adapter)
                // Runs once per created holder, so the extra 24 dp of bottom padding is added a
                // single time to the inflated view.
                itemView.setPadding(
                    itemView.paddingLeft,
                    itemView.paddingTop,
                    itemView.paddingRight,
                    itemView.paddingBottom + dpToPx(24f)
                )
            }
        }
    }

    inner class PopularsSectionViewHolder(private val binding: ItemSearchSectionBinding) : BaseViewHolder(binding) {
        override fun bindData(data: Any) {
            bindPopulars(data as SearchShortcutPopularsSection)
        }

        /**
         * Given no action label or callback, so popular headers never show an action.
         */
        private val popularsAdapter = SearchShortcutRecyclerAdapter(R.string.search_popular)

        protected fun bindPopulars(item: SearchShortcutPopularsSection) {
            popularsAdapter.setItems(item.items)
        }

        init {
            binding.apply {
                val adapter = popularsAdapter
                recyclerView.setAdapter(adapter)
            }
        }
    }

    /**
     * Inner to the outer adapter, so its content rows can call onItemClicked directly.
     */
    inner class SearchShortcutRecyclerAdapter(
        private val actionTextResId: Int? = null,
        private val onActionClicked: (() -> Unit)? = null,
        private val spacingDp: Float = 24f,
    ) : TypedListAdapter() {
        private val shortcutItemTypes = listOf(
            ItemType(SearchShortcutHeader::class, ItemSectionHeaderBinding::inflate) {
                HeaderViewHolder(it)
            },
            ItemType(SearchShortcutContent::class, ItemSearchResultCellBinding::inflate) {
                ContentViewHolder(it)
            },
        )

        override fun getItemTypes() = shortcutItemTypes

        inner class HeaderViewHolder(private val binding: ItemSectionHeaderBinding) : BaseViewHolder(binding) {
            override fun bindData(data: Any) {
                bindHeader(data as SearchShortcutHeader)
            }

            protected fun bindHeader(item: SearchShortcutHeader) {
                binding.header.apply {
                    setVariant(false)
                    setHeaderText(item.title)

                    // An action appears only when the header asks for one and a callback exists.
                    // Any caller that passes a callback must also pass a label, or the forced
                    // unwrap throws.
                    if (item.hasAction && onActionClicked != null) {
                        setActionText(actionTextResId!!)
                        setActionClick(onActionClicked)
                    }
                }
            }
        }

        inner class ContentViewHolder(private val binding: ItemSearchResultCellBinding) : BaseViewHolder(binding) {
            override fun bindData(data: Any) {
                bindContent(data as SearchShortcutContent)
            }

            protected fun bindContent(item: SearchShortcutContent) {
                binding.cell.header = item.title
                // The listener is reset on every bind, so a recycled row reports the title of the
                // item it now shows.
                itemView.setOnClickListener { handleItemClick(item, it) }
            }

            private fun handleItemClick(item: SearchShortcutContent, view: View) {
                onItemClicked(item.title)
            }

            init {
                // Set once in init because the background does not depend on the bound item.
                itemView.setBackgroundResource(R.drawable.selectable_view_3dp)
            }
        }
    }
}
