/*
 * Turns deep-link parameters into lists of ShopProductSearchRefinement values. Every value it
 * builds is already selected, has a zero hit count and carries empty section labels. Three
 * independent entry points each read one format: the sort option of a OneLinkDeepLink; a
 * prefn/prefv style string, in which each parameter is paired with its neighbour and sorted by the
 * private predicates; and a URL-encoded string of refine= entries, whose attribute IDs
 * LBXRefinementDefinitions can override. Category entries in the last format go through a helper
 * that builds up to three nested levels. The class holds no state, so calls need no particular
 * order.
 */
package pl.normerix.app.presentation.deeplink

import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import pl.normerix.app.data.entities.BrandSearchRefinement
import pl.normerix.app.data.entities.CategorySearchRefinement
import pl.normerix.app.data.entities.CategorySearchRefinementValue
import pl.normerix.app.data.entities.ColorSearchRefinement
import pl.normerix.app.data.entities.ColorSearchRefinementValue
import pl.normerix.app.data.entities.CustomSearchRefinement
import pl.normerix.app.data.entities.LBXRefinementDefinitions
import pl.normerix.app.data.entities.PriceOptionSearchRefinementValue
import pl.normerix.app.data.entities.PriceOptionsSearchRefinement
import pl.normerix.app.data.entities.PriceSearchRefinement
import pl.normerix.app.data.entities.PriceSearchRefinementValue
import pl.normerix.app.data.entities.ProductRatingSearchRefinement
import pl.normerix.app.data.entities.ProductRatingSearchRefinementValue
import pl.normerix.app.data.entities.SearchRefinementValue
import pl.normerix.app.data.entities.SelectedSearchRefinement
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.SortSearchRefinement
import pl.normerix.app.data.entities.oneLinkDeepLink.OneLinkCustomParameters
import pl.normerix.app.data.entities.oneLinkDeepLink.OneLinkDeepLink

/**
 * Marks a parameter key as a refinement name in paramsToRefinements; it is matched with
 * startsWith, so numbered keys such as prefn1 count.
 */
private const val PREFN = "prefn"
/**
 * Prefix of the parameter pulled out before pairing; it is also the fixed attributeId of the
 * refinement built from that parameter.
 */
private const val PMID = "pmid"
/**
 * Prefix of the sort-rule parameter, which is also pulled out before pairing.
 */
private const val SRULE = "srule"

class DeepLinkParametersMapper {

    /**
     * Only the sort option is read. A missing link, params map or entry gives an empty list.
     */
    fun oneLinkDeepLinkToParams(link: OneLinkDeepLink?): List<ShopProductSearchRefinement> {
        val sortOption = link?.params?.get(OneLinkCustomParameters.SORT_OPTION)
        return buildList {
            if (sortOption != null) {
                // The option string serves as attributeId, label and value at once.
                SortSearchRefinement(
                    attributeId = sortOption,
                    label = "",
                    values = listOf(
                        SearchRefinementValue(
                            hitCount = 0,
                            label = sortOption,
                            value = sortOption,
                            isSelected = true,
                            categoryLabel = "",
                        )
                    )
                ).also { add(it) }
            }
        }
    }

    /**
     * Takes '&'-joined parameters. A leading '?' would stay on the first key and stop it from
     * matching any prefix. Surviving pairs are checked in a fixed order, and pairs that match
     * nothing, or lack an '=' in either parameter, are dropped. An empty string splits into one
     * empty parameter, which forms no pair, so the result is empty.
     */
    fun paramsToRefinements(paramsString: String): List<ShopProductSearchRefinement> {
        // The list is mutable so the pmid and srule entries can be removed before pairing.
        val params = paramsString.split("&").toMutableList()

        // Only the first parameter starting with pmid is taken out, so it cannot join a pair. A
        // later duplicate stays and is paired like any other parameter. The match is by prefix, so
        // a key such as pmidx is taken too.
        val foundPMID = params.firstOrNull { it.startsWith(PMID) }.also { pmidParamField -> pmidParamField?.let { params.remove(it) } }
        // Same for srule. Removing both before pairing keeps them from sitting between the
        // neighbours that are meant to meet.
        val foundSRule = params.firstOrNull { it.startsWith(SRULE) }.also { srule -> srule?.let { params.remove(it) } }

        // Each parameter is paired with the one following it, e.g. "prefn1=brand" with "prefv1=X"
        return params.zipWithNext().map { (firstParamField, secondParamField) ->
            firstParamField.split("=") to secondParamField.split("=")
        }.mapNotNull { (firstList, secondList) ->
            if (firstList.count() < 2 || secondList.count() < 2) return@mapNotNull null
            // field is the first parameter's key and fieldName its value; value is the second
            // parameter's key and valueName its value. Only the first two '='-separated parts are
            // read. In prefn1=brand&prefv1=Nike&prefn2=color&prefv2=red the pairs overlap, and the
            // middle pair (prefv1=Nike, prefn2=color) matches no branch and falls to null.
            val field = firstList[0]
            val fieldName = firstList[1]
            val value = secondList[0]
            val valueName = secondList[1]
            // Order matters here. A prefn pair whose value is true becomes a selected refinement
            // whatever its name. The rating check must come before the custom one, which takes
            // every remaining prefn key.
            when {
                isSelectedSearchRefinement(field, valueName) -> {
                    // The name gets a c_ prefix, e.g. prefn1=isNew&prefv1=true gives attributeId
                    // c_isNew with value true.
                    SelectedSearchRefinement(
                        attributeId = "c_${fieldName}",
                        label = "",
                        values = listOf(
                            SearchRefinementValue(
                                hitCount = 0,
                                label = valueName,
                                value = valueName,
                                isSelected = true,
                                categoryLabel = ""
                            )
                        )
                    )
                }
                isBrandSearchRefinement(field, fieldName) -> {
                    // The attributeId is the bare name brand, with no c_ prefix, so
                    // prefn1=brand&prefv1=Nike gives brand with value Nike.
                    BrandSearchRefinement(
                        attributeId = fieldName,
                        label = "",
                        values = listOf(
                            SearchRefinementValue(
                                hitCount = 0,
                                label = valueName,
                                value = valueName,
                                isSelected = true,
                                categoryLabel = ""
                            )
                        )
                    )
                }
                isColorSearchRefinement(field, fieldName) -> {
                    // The attributeId is fixed to c_color and the description is left empty.
                    ColorSearchRefinement(
                        attributeId = "c_color",
                        label = "",
                        values = listOf(
                            ColorSearchRefinementValue(
                                hitCount = 0,
                                label = valueName,
                                value = valueName,
                                description = "",
                                isSelected = true,
                                categoryLabel = ""
                            )
                        )
                    )
                }
                // Matches a pmin parameter directly followed by a pmax one, adjacent once pmid and
                // srule are removed. pmin=10&pmax=50 gives label "10 - 50" and value "(10..50)".
                isPriceSearchRefinement(field, value) -> {
                    PriceSearchRefinement(
                        attributeId = "price",
                        label = "",
                        values = listOf(
                            PriceSearchRefinementValue(
                                hitCount = 0,
                                label = "${fieldName} - ${valueName}",
                                value = "(${fieldName}..${valueName})",
                                isSelected = true
                            )
                        )
                    )
                }
                // Here value is the second parameter's key, so this matches a prefn parameter
                // followed by one whose key is exactly StarRatingBase. The rating is taken from
                // that parameter's value, and ratingValue stays null.
                isProductRatingSearchRefinement(field, value) -> {
                    ProductRatingSearchRefinement(
                        attributeId = "c_trustmateAverageGrade",
                        label = "",
                        values = listOf(
                            ProductRatingSearchRefinementValue(
                                hitCount = 0,
                                label = valueName,
                                value = valueName,
                                isSelected = true,
                                ratingValue = null,
                                categoryLabel = "",
                            )
                        )
                    )
                }
                // Catches any other prefn key under a c_-prefixed attributeId; the explicit label
                // returns the same thing the other branches yield as their last expression.
                isCustomSearchRefinement(field) -> {
                    return@mapNotNull CustomSearchRefinement(
                        attributeId = "c_${fieldName}",
                        label = "",
                        values = listOf(
                            SearchRefinementValue(
                                hitCount = 0,
                                label = valueName,
                                value = valueName,
                                isSelected = true,
                                categoryLabel = ""
                            )
                        )
                    )
                }
                else -> {
                    // Any pair whose first key is neither prefn nor a pmin followed by pmax is
                    // dropped, including the overlapping value-to-name pairs.
                    null
                }
            }
        }.run {
            // The sort value needs exactly one '=', so srule=a=b is ignored. The pmid value needs
            // only one or more, so pmid=a=b keeps a.
            val sortValue = foundSRule?.split("=")?.let { if (it.count() == 2) it[1] else null }
            val pmidValue = foundPMID?.split("=")?.let { if (it.count() >= 2) it[1] else null }
            when {
                // At most one extra refinement is appended: when both are present the sort one is
                // added and the pmid one is not.
                sortValue != null -> {
                    // The sort value is used as attributeId, label and value.
                    this + listOf(
                        SortSearchRefinement(
                            attributeId = sortValue,
                            label = "",
                            values = listOf(
                                SearchRefinementValue(
                                    hitCount = 0,
                                    label = sortValue,
                                    value = sortValue,
                                    isSelected = true,
                                    categoryLabel = "",
                                )
                            )
                        )
                    )
                }
                pmidValue != null -> {
                    // The list is copied into a mutable one so the pmid refinement can be appended
                    // last.
                    this.toMutableList().apply {
                        add(
                            CustomSearchRefinement(
                                attributeId = PMID,
                                label = "",
                                values = listOf(
                                    SearchRefinementValue(
                                        hitCount = 0,
                                        label = pmidValue,
                                        value = pmidValue,
                                        isSelected = true,
                                        categoryLabel = "",
                                    )
                                )
                            )
                        )
                    }
                }
                else -> this
            }
        }
    }

    /**
     * Decodes the whole string as UTF-8 before splitting, so %26 and %7C act as real separators
     * afterwards, and '+' becomes a space. A malformed percent escape makes the decoder throw, and
     * this method does not catch it. Each entry must read refine=<field>=<values> with exactly one
     * '=' after the prefix, else it is skipped. Where definitions give an ID for the field it
     * replaces the raw name as attributeId; null definitions keep the raw names.
     */
    fun paramsToLBXRefinements(
        paramsString: String,
        definitions: LBXRefinementDefinitions?,
    ): List<ShopProductSearchRefinement> {
        val decodedParamsString = URLDecoder.decode(paramsString, StandardCharsets.UTF_8.toString())
        val paramRefinements =
            decodedParamsString.split("&").filter { it.contains("refine=") }.map {
                it.removePrefix("refine=")
            }

        return paramRefinements.mapNotNull { paramRefinement ->
            paramRefinement.split("=").let { if (it.count() == 2) it[0] to it[1] else null }
        }
            .mapNotNull { (field, values) ->
                when {
                    // Brand values are '|'-separated, so brand=Nike|Adidas yields one refinement
                    // with two selected values.
                    isBrandLBXSearchRefinement(field) -> {
                        BrandSearchRefinement(
                            attributeId = definitions?.brand ?: field,
                            label = "",
                            values = values.split("|").map {
                                SearchRefinementValue(
                                    hitCount = 0,
                                    label = it,
                                    value = it,
                                    isSelected = true,
                                    categoryLabel = ""
                                )
                            }
                        )
                    }
                    // The whole values string, bars included, becomes a single price option.
                    isPriceLBXSearchRefinement(field) -> {
                        PriceOptionsSearchRefinement(
                            attributeId = definitions?.price ?: field,
                            label = "",
                            values = listOf(
                                PriceOptionSearchRefinementValue(
                                    hitCount = 0,
                                    label = values,
                                    value = values,
                                    isSelected = true,
                                )
                            )
                        )
                    }
                    // Takes a single value, as price does, and ratingValue stays null.
                    isRatingLBXSearchRefinements(field) -> {
                        ProductRatingSearchRefinement(
                            attributeId = definitions?.trustmateAverageGrade ?: field,
                            label = "",
                            values = listOf(
                                ProductRatingSearchRefinementValue(
                                    hitCount = 0,
                                    label = values,
                                    value = values,
                                    isSelected = true,
                                    ratingValue = null,
                                    categoryLabel = "",
                                )
                            )
                        )
                    }
                    // Checked after brand, price and rating but before category, so category=true
                    // becomes a selected refinement under attributeId category, not a category
                    // tree. Definitions are not consulted here.
                    isSelectedLBXSearchRefinement(values) -> {
                        SelectedSearchRefinement(
                            attributeId = field,
                            label = "",
                            values = listOf(
                                SearchRefinementValue(
                                    hitCount = 0,
                                    label = values,
                                    value = values,
                                    isSelected = true,
                                    categoryLabel = ""
                                )
                            )
                        )
                    }
                    isCategoryLBXSearchRefinement(field) -> {
                        // Returns null when the values hold no category name, and mapNotNull then
                        // drops the entry.
                        toCategoryLBXSearchRefinements(
                            refinement = values,
                            refinementID = definitions?.category ?: field,
                        )
                    }
                    else -> {
                        // Any other field whose value is not true is dropped.
                        null
                    }
                }
            }
    }

    private fun isSelectedSearchRefinement(field: String, valueName: String): Boolean {
        return field.startsWith(PREFN) && valueName == "true"
    }

    private fun isBrandSearchRefinement(field: String, fieldName: String): Boolean {
        return field.startsWith(PREFN) && fieldName == "brand"
    }

    private fun isColorSearchRefinement(field: String, fieldName: String): Boolean {
        return field.startsWith(PREFN) && fieldName == "color"
    }

    private fun isPriceSearchRefinement(field: String, value: String): Boolean {
        return field.startsWith("pmin") && value.startsWith("pmax")
    }

    private fun isProductRatingSearchRefinement(field: String, value: String): Boolean {
        return field.startsWith(PREFN) && value == "StarRatingBase"
    }

    private fun isCustomSearchRefinement(field: String): Boolean {
        return field.startsWith(PREFN)
    }

    private fun isSelectedLBXSearchRefinement(value: String): Boolean {
        return value == "true"
    }

    private fun isBrandLBXSearchRefinement(field: String): Boolean {
        return field == "brand"
    }

    private fun isCategoryLBXSearchRefinement(field: String): Boolean {
        return field == "category"
    }

    private fun isPriceLBXSearchRefinement(field: String): Boolean {
        return field == "price"
    }

    private fun isRatingLBXSearchRefinements(field: String): Boolean {
        return field == "trustmateAverageGrade"
    }

    // Category paths come as "level1-level2-level3" entries separated by "|"
    private fun toCategoryLBXSearchRefinements(
        refinement: String,
        refinementID: String,
    ): CategorySearchRefinement? {
        // A double bar is turned into a level separator before single bars split entries.
        // men||shoes|women becomes men-shoes|women, giving entries [men, shoes] and [women].
        val categoryRawData = refinement.replace("||", "-")

        val categoryValuesRawData: List<List<String>> =
            categoryRawData.split("|").map { rawValue ->
                rawValue.split("-").filter { it.isNotEmpty() }
            }
        // Entries made only of dashes or of nothing are removed here; if none remain, no
        // refinement is built.
        val filledListOfValues = categoryValuesRawData.filter { it.isNotEmpty() }

        if (filledListOfValues.isEmpty()) {
            return null
        }

        // Each entry becomes its own top-level value, so men-shoes|men-bags gives two separate men
        // values rather than one men value with two children. Levels past the third are ignored.
        val refinementValues = filledListOfValues.mapNotNull { values ->
            val level1Value = values.getOrNull(0)
            val level2Value = values.getOrNull(1)
            val level3Value = values.getOrNull(2)

            // level1Value cannot be null here because empty entries were filtered out, so every
            // remaining entry yields a value.
            level1Value?.let {
                // Levels are built outermost first so each inner level can take the outer one as
                // its parent, and is then added to that parent's values.
                val level1Values = mutableListOf<CategorySearchRefinementValue>()
                val level2Values = mutableListOf<CategorySearchRefinementValue>()
                val level1 = CategorySearchRefinementValue(
                    hitCount = 0,
                    label = level1Value,
                    value = level1Value,
                    values = level1Values,
                    isSelected = true,
                    parent = null,
                    attributeId = refinementID,
                )
                // With no second level, level1 keeps an empty values list.
                val level2 = level2Value?.let {
                        CategorySearchRefinementValue(
                        hitCount = 0,
                        label = level2Value,
                        value = level2Value,
                        values = level2Values,
                        isSelected = true,
                        parent = level1,
                        attributeId = refinementID,
                    )
                }
                // The third level is a leaf: its values are null rather than an empty list.
                val level3 = level3Value?.let {
                    CategorySearchRefinementValue(
                        hitCount = 0,
                        label = level3Value,
                        value = level3Value,
                        values = null,
                        isSelected = true,
                        parent = level2,
                        attributeId = refinementID,
                    )
                }
                // Children are appended to the lists already handed to their parents, once all
                // levels exist.
                level2?.let { level1Values.add(it) }
                level3?.let { level2Values.add(it) }
                level1
            }
        }

        // The refinement ID doubles as the label, and isLBXEnabled is always true here.
        return CategorySearchRefinement(
            attributeId = refinementID,
            label = refinementID,
            values = refinementValues,
            isLBXEnabled = true,
        )
    }
}
