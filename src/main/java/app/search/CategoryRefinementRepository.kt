/*
 * Fetches the shop product API only to read the category refinement tree it returns, finds one
 * category's node in that tree, and loads full category records for that node's child values. Each
 * public entry point follows the same path: a refinement fetch (by query text or by category
 * refine parameters, plus filters), then findRefinementForCategory or findRefinement to pair the
 * refinement with a chosen node, then a mapping of that pair. When the chosen node has no
 * children, the lookup is retried from the category's parent. The refinement fetches are
 * subscribed on the IO scheduler. Failures reach callers as Single errors, except in
 * findRefinements, which turns them into false.
 */
package app.search

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiShopProductsResponse
import pl.normerix.app.data.entities.CategorySearchRefinement
import pl.normerix.app.data.entities.CategorySearchRefinementValue
import pl.normerix.app.data.entities.MoreCategories
import pl.normerix.app.data.entities.ShopProductSearchRefinement as ShopProductFilter
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.data.entities.addToRefineQuery
import pl.normerix.app.data.entities.removeAllWithBrandsPrefix
import pl.normerix.app.data.entities.toShopCategories
import pl.normerix.app.data.entities.toShopProductSearchFilters

class CategoryRefinementRepository(
    private val hebeApi: ApiService
) {

    /**
     * Reports whether the chosen category node, or its parent's node after the fallback, has any
     * child values; any error along the chain, such as an id missing from the tree, yields false.
     */
    fun findRefinements(
        searchable: ShopSearchable,
        filters: List<ShopProductFilter>?
    ): Single<Boolean> {
        // The searchable's refine parameters decide which tree is fetched, while moreCategoriesId
        // picks the node inside it.
        return fetchQueryRefinementsByCategory(searchable.refineValue(), filters)
            .findRefinementForCategory(searchable.moreCategoriesId(), filters)
            .map { (_, refinementValue) ->
                !refinementValue.values.isNullOrEmpty()
            }.onErrorReturnItem(false)
    }

    /**
     * The title is the query's category name, or the raw query text when there is no category;
     * values removed by removeAllWithBrandsPrefix are not requested.
     */
    fun loadQueryRefinements(
        query: ShopQuery,
        filters: List<ShopProductFilter>?
    ): Single<MoreCategories> {
        return fetchQueryRefinementsByQuery(
            shopQuery = query,
            filters = filters
        ).findRefinement(filters, query.category?.id)
            .flatMap { (refinement, refinementValue) ->
                val values = refinementValue.removeAllWithBrandsPrefix()
                // Child ids are sent as one comma-separated string, so values "a" and "b" become
                // "a,b".
                hebeApi.getCategories(
                    values.joinToString(",") { it.value },
                    filterByRootCategory = false
                ).map { r ->
                    MoreCategories(
                        query.category?.name ?: query.value,
                        r.data.toShopCategories(),
                        refinement
                    )
                }
            }
    }

    /**
     * Unlike loadQueryRefinements, this keeps brand-prefixed values and titles the result with the
     * node's label.
     */
    fun searchMoreCategories(
        searchable: ShopSearchable,
        filters: List<ShopProductFilter>?
    ): Single<MoreCategories> {
        return fetchQueryRefinementsByCategory(searchable.refineValue(), filters)
            .findRefinementForCategory(searchable.moreCategoriesId(), filters)
            .flatMap { (refinement, refinementValue) ->
                hebeApi.getCategories(
                    refinementValue.values!!.joinToString(",") { it.value },
                    filterByRootCategory = false
                ).map { r ->
                    MoreCategories(
                        refinementValue.label,
                        r.data.toShopCategories(),
                        refinement
                    )
                }
            }
    }

    // Looks up the parent of the given category and resolves its refinement value instead.
    private fun fetchForChildCategory(
        categoryId: String,
        filters: List<ShopProductFilter>?
    ): Single<CategorySearchRefinementValue> {
        // The parent is refined alone through a refine_1 parameter, and its node is looked up in
        // the tree that comes back; a missing parent id makes the !! throw, and the caller catches
        // it and keeps the original pair.
        return hebeApi.getCategory(categoryId, 2).map { shopCategory ->
            shopCategory.parentCategoryId!!
        }.flatMap { parentCategoryId ->
            fetchQueryRefinementsByCategory(
                mapOf("refine_1" to "cgid=$parentCategoryId"),
                filters
            ).map { categoryRefinement ->
                categoryRefinement.findRefinementValue(parentCategoryId)
            }
        }
    }

    // Falls back to the parent category when the category has no sub-values.
    private fun findRefinementValueOrFetchApi(
        refinement: CategorySearchRefinement,
        categoryId: String,
        filters: List<ShopProductFilter>?
    ): Single<Pair<CategorySearchRefinement, CategorySearchRefinementValue>> {
        // An id absent from the first four levels throws here, and the enclosing flatMap turns
        // that into the Single's error.
        val refinementValue = refinement.findRefinementValue(categoryId)

        return if (refinementValue.values.isNullOrEmpty()) {
            // The original refinement is kept but paired with the parent's node; if the parent
            // lookup fails for any reason, the childless original pair is emitted instead.
            fetchForChildCategory(categoryId, filters).map { r: CategorySearchRefinementValue ->
                refinement to r
            }.onErrorReturnItem(refinement to refinementValue)
        } else {
            Single.just(refinement to refinementValue)
        }
    }

    /**
     * Chains the node lookup onto a refinement fetch, so both category-based entry points share
     * the parent fallback.
     */
    private fun Single<CategorySearchRefinement>.findRefinementForCategory(
        categoryId: String,
        filters: List<ShopProductFilter>?
    ): Single<Pair<CategorySearchRefinement, CategorySearchRefinementValue>> {
        return flatMap { refinement ->
            findRefinementValueOrFetchApi(refinement, categoryId, filters)
        }
    }

    // Without a category id all top-level values are wrapped into a synthetic root value.
    private fun Single<CategorySearchRefinement>.findRefinement(
        filters: List<ShopProductFilter>?,
        categoryId: String?
    ): Single<Pair<CategorySearchRefinement, CategorySearchRefinementValue>> {
        return flatMap { refinement ->
            if (categoryId != null) {
                findRefinementValueOrFetchApi(refinement, categoryId, filters)
            } else {
                // The synthetic root takes its children from a mutable copy of the top-level
                // values, so three top-level values become three candidate categories.
                Single.just(
                    refinement to CategorySearchRefinementValue(
                        1,
                        "",
                        "",
                        refinement.values.toMutableList()
                    )
                )
            }
        }
    }

    private fun fetchQueryRefinementsByQuery(
        shopQuery: ShopQuery,
        filters: List<ShopProductFilter>?
    ): Single<CategorySearchRefinement> {
        // The category's refine parameters go in first, and the filters then add their entries to
        // the same map.
        val params = mutableMapOf<String, String>()
        shopQuery.category?.let {
            params.putAll(it.refineValue())
        }
        filters?.addToRefineQuery(params)
        // firstOrError keeps only the first response and fails if none arrives; only the first
        // category refinement is read, and an empty refinement list makes the index throw, which
        // fails the Single.
        return hebeApi.searchShopProducts(
            params,
            shopQuery.value,
            0,
            1
        )
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .map(ApiShopProductsResponse::toShopProductSearchFilters)
            .map { result ->
                result.categoryRefinements[0]
            }
    }

    private fun fetchQueryRefinementsByCategory(
        params: Map<String, String>,
        filters: List<ShopProductFilter>?
    ): Single<CategorySearchRefinement> {
        // The params are copied into a mutable map because the filters are written into it, which
        // leaves the caller's map unchanged.
        val query = params.toMutableMap()
        filters?.addToRefineQuery(query)
        // This is the same pipeline as fetchQueryRefinementsByQuery without search text, so the
        // tree reflects only the category parameters and filters.
        return hebeApi.getShopProducts(
            query,
            0,
            1
        )
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .map(ApiShopProductsResponse::toShopProductSearchFilters)
            .map { result ->
                result.categoryRefinements[0]
            }
    }

    // Searches the first four levels of the refinement tree for the given value.
    private fun CategorySearchRefinement.findRefinementValue(value: String): CategorySearchRefinementValue {
        val level1 = values
        val level2Vals = ArrayList<CategorySearchRefinementValue>()
        // A null child list counts as empty, so a leaf adds nothing to the next level.
        level1.forEach { level2Vals.addAll(it.values ?: emptyList()) }
        val level3Vals = ArrayList<CategorySearchRefinementValue>()
        level2Vals.forEach { level3Vals.addAll(it.values ?: emptyList()) }
        val level4Vals = ArrayList<CategorySearchRefinementValue>()
        level3Vals.forEach { level4Vals.addAll(it.values ?: emptyList()) }

        val allLevels = listOf(level1, level2Vals, level3Vals, level4Vals)
        // Shallower matches win: if the same value sits at levels 2 and 4, the level-2 node is
        // returned, and within a level tree order decides.
        val result = allLevels.flatten().firstOrNull { it.value == value }
        return result!!
    }
}
