/*
 * Drives a two-level search results list: the outer adapter holds one row per section, and each
 * section row hosts its own nested list of header and content rows. setSuggestionsSection inserts
 * at the front and setProductsSection appends at the end, so the suggestions section stays above
 * the products section whichever arrives first. Each setter first drops any earlier section of the
 * same class. The nested view holders forward taps to the four constructor callbacks. Suggestion
 * rows also read the outer `query` to build their highlight text.
 */
package app.search.adapter

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.dpToPx
import app.ui.extensions.setBottomMargin
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.SearchCategorySuggestion
import pl.normerix.app.data.entities.SearchProductContent
import pl.normerix.app.data.entities.SearchProductHeader
import pl.normerix.app.data.entities.SearchProductsSection
import pl.normerix.app.data.entities.SearchQuerySuggestion
import pl.normerix.app.data.entities.SearchSection
import pl.normerix.app.data.entities.SearchSuggestionHeader
import pl.normerix.app.data.entities.SearchSuggestionSection
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.databinding.ItemProductCompactBinding
import pl.normerix.app.databinding.ItemSearchResultCellBinding
import pl.normerix.app.databinding.ItemSearchSectionBinding
import pl.normerix.app.databinding.ItemSectionHeaderBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

class SearchRecyclerAdapter(
    private val productSelected: (product: ProductDetails, itemIndex: Int) -> Unit,
    private val categorySuggestionSelected: (category: ShopCategory) -> Unit,
    private val querySuggestionSelected: (query: String) -> Unit,
    private val onOmnibusEvent: (OmnibusEvent) -> Unit,
) : TypedListAdapter() {

    /**
     * Suggestion rows compute their highlight text from this value during binding, so changing it
     * rebinds every row; when the list has no rows, there is nothing to refresh and the notify is
     * skipped.
     */
    var query: String = ""
        set(value) {
            field = value
            if (itemCount > 0) notifyDataSetChanged()
        }

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    /**
     * Both section classes use the same ItemSearchSectionBinding layout; the item's class alone
     * picks which view holder is created.
     */
    private val itemTypes: List<ItemType<*>> = listOf(
        ItemType(SearchSuggestionSection::class, ItemSearchSectionBinding::inflate) {
            SearchSuggestionsSectionViewHolder(binding = it)
        },
        ItemType(SearchProductsSection::class, ItemSearchSectionBinding::inflate) {
            SearchProductsSectionViewHolder(binding = it)
        },
    )

    // Sections are only replaced through setProductsSection and setSuggestionsSection.
    override fun setItems(data: List<Any>) {
    }

    fun setProductsSection(products: SearchProductsSection) {
        // Removing by type before adding keeps at most one products section. Sending the same
        // section twice replaces it instead of duplicating it.
        items.removeAll { item -> item is SearchProductsSection }
        items.add(products)
        notifyDataSetChanged()
    }

    fun setSuggestionsSection(suggestions: SearchSuggestionSection) {
        items.removeAll { item -> item is SearchSuggestionSection }
        // Index 0 keeps suggestions above any products section already in the list.
        items.add(0, suggestions)
        notifyDataSetChanged()
    }

    inner class SearchProductsSectionViewHolder(private val binding: ItemSearchSectionBinding) :
        BaseViewHolder(binding) {

        /**
         * Each section holder owns one nested adapter, created once with the holder. Later binds
         * only push new items into it, so the adapter is reused when the outer row is recycled.
         */
        private val adapter = SearchProductsRecyclerAdapter()

        init {
            binding.recyclerView.adapter = adapter
        }

        override fun bindData(item: Any) {
            item as SearchProductsSection
            adapter.setItems(item.items)
        }
    }

    /**
     * Declared inner so its holders can call the outer callbacks such as productSelected and
     * onOmnibusEvent.
     */
    inner class SearchProductsRecyclerAdapter : TypedListAdapter() {
        override fun getItemTypes(): List<ItemType<*>> = itemTypes

        private val itemTypes: List<ItemType<*>> = listOf(
            ItemType(SearchProductHeader::class, ItemSectionHeaderBinding::inflate) {
                SectionHeaderViewHolder(binding = it)
            },
            ItemType(SearchProductContent::class, ItemProductCompactBinding::inflate) {
                ProductCompactViewHolder(binding = it)
            },
        )

        inner class ProductCompactViewHolder(private val binding: ItemProductCompactBinding) :
            BaseViewHolder(binding) {

            init {
                itemView.setBackgroundResource(R.drawable.selectable_items_bg)
                // dpToPx turns the 20dp spacing into pixels before it is set as the bottom margin.
                itemView.setBottomMargin(dpToPx(20f))
            }

            override fun bindData(item: Any) {
                item as SearchProductContent
                val product = item.product
                binding.productCard.apply {
                    title = product.name
                    description = product.shortDescription
                    loadImage(product.images.firstOrNull())
                    // The loyalty flag compares with true, so a null isLoyalPromotion counts as
                    // false. The last flag is true only when the product is on promotion and that
                    // promotion is not a loyalty guest one.
                    setPrices(
                        product.specialPrice,
                        product.price,
                        product.currency,
                        product.badge.isLoyalPromotion == true,
                        product.isGuest,
                        product.isProductOnPromotion() && !product.isLoyaltyGuestPromotion(),
                    )
                    // The omnibus callback casts whatever the card emits to OmnibusEvent before
                    // forwarding it outward.
                    showOmnibusPrice(
                        product.omnibusPrices,
                        product.currency,
                        product.isAvailable,
                        product.isNovelty(),
                        { onOmnibusEvent(it as OmnibusEvent) },
                    )
                    // The index is looked up when the click happens, in this nested adapter's
                    // items, and it counts every row, headers included. indexOf matches by
                    // equality, so it returns the first equal entry, or -1 if the item is no
                    // longer in the list.
                    setOnClickListener { productSelected(product, items.indexOf(item)) }
                }
            }
        }

        inner class SectionHeaderViewHolder(private val binding: ItemSectionHeaderBinding) :
            BaseViewHolder(binding) {

            init {
                // Only the spacing is set here; the header text is a fixed string resource applied
                // on every bind.
                itemView.setBottomMargin(dpToPx(12f))
            }

            override fun bindData(item: Any) {
                item as SearchProductHeader
                binding.header.apply {
                    setVariant(false)
                    setHeaderText(R.string.search_screen_section_products_title)
                }
            }
        }
    }

    inner class SearchSuggestionsSectionViewHolder(private val binding: ItemSearchSectionBinding) :
        BaseViewHolder(binding) {

        private val adapter = SearchSuggestionsRecyclerAdapter()

        init {
            binding.recyclerView.adapter = adapter
            // The extra 24dp top and bottom padding is added once, in init. Adding it in bindData
            // would grow the padding each time a recycled holder is rebound.
            itemView.setPadding(
                itemView.paddingLeft,
                itemView.paddingTop + dpToPx(24f),
                itemView.paddingRight,
                itemView.paddingBottom + dpToPx(24f),
            )
        }

        override fun bindData(item: Any) {
            item as SearchSuggestionSection
            adapter.setItems(item.items)
        }
    }

    /**
     * Mirrors the products adapter but has three row types: one header type and two clickable cell
     * types that share ItemSearchResultCellBinding.
     */
    inner class SearchSuggestionsRecyclerAdapter : TypedListAdapter() {
        override fun getItemTypes(): List<ItemType<*>> = itemTypes

        private val itemTypes: List<ItemType<*>> = listOf(
            ItemType(SearchSuggestionHeader::class, ItemSectionHeaderBinding::inflate) {
                SuggestionHeaderViewHolder(binding = it)
            },
            ItemType(SearchCategorySuggestion::class, ItemSearchResultCellBinding::inflate) {
                CategorySuggestionViewHolder(binding = it)
            },
            ItemType(SearchQuerySuggestion::class, ItemSearchResultCellBinding::inflate) {
                QuerySuggestionViewHolder(binding = it)
            },
        )

        inner class SuggestionHeaderViewHolder(private val binding: ItemSectionHeaderBinding) :
            BaseViewHolder(binding) {

            override fun bindData(item: Any) {
                item as SearchSuggestionHeader
                binding.header.apply {
                    setVariant(false)
                    setHeaderText(R.string.search_screen_section_suggestions_title)
                }
            }
        }

        inner class CategorySuggestionViewHolder(private val binding: ItemSearchResultCellBinding) :
            BaseViewHolder(binding) {

            init {
                itemView.setBackgroundResource(R.drawable.selectable_items_bg)
            }

            override fun bindData(item: Any) {
                item as SearchCategorySuggestion
                binding.cell.apply {
                    header = item.name
                    // The highlight text is the name with every case-insensitive occurrence of the
                    // trimmed query removed. For example, name "Sofa beds" with query "sofa "
                    // trims to "sofa" and leaves " beds".
                    setHighlightText(item.name.replace(this@SearchRecyclerAdapter.query.trim(), "", true))
                    // A non-empty productCategoryName is formatted into the subtitle string;
                    // otherwise subheader is null.
                    subheader = (
                        if (item.productCategoryName.isNotEmpty()) {
                            resources.getString(
                                R.string.search_screen_category_suggestion_subtitle,
                                item.productCategoryName,
                            )
                        } else null
                    )
                    counter = item.productCount
                    // The tap passes the suggestion's category object, not its display name.
                    setOnClickListener { categorySuggestionSelected(item.category) }
                }
            }
        }

        inner class QuerySuggestionViewHolder(private val binding: ItemSearchResultCellBinding) :
            BaseViewHolder(binding) {

            init {
                itemView.setBackgroundResource(R.drawable.selectable_items_bg)
            }

            override fun bindData(item: Any) {
                item as SearchQuerySuggestion
                binding.cell.apply {
                    header = item.query
                    // The highlight is built with the same rule as for categories, and the tap
                    // passes the suggested query text unchanged.
                    setHighlightText(item.query.replace(this@SearchRecyclerAdapter.query.trim(), "", true))
                    setOnClickListener { querySuggestionSelected(item.query) }
                }
            }
        }
    }
}
