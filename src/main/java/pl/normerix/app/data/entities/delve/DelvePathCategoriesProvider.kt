/*
 * Builds a category path string and remembers each id-to-name pair it sees, so a later child can
 * show its parent's name.
 */
package pl.normerix.app.data.entities.delve

class DelvePathCategoriesProvider {
    private val categoriesTree = mutableMapOf<String, String>()

    fun buildPathCategories(categories: DelvePageCategories?): String? {
        if (categories == null) return null

        categoriesTree[categories.categoryId] = categories.categoryName
        val parentId = categories.parentCategoryId
        // An unseen parent falls back to its raw id: parent "12", never recorded, gives "12".
        val parentName = parentId?.let { categoriesTree[it] ?: it }

        return DelveUtils.createDelvePathCategories(categories.categoryName, parentName)
    }
}
