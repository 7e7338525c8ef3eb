/*
 * One category with its optional parent id, used as input for building a category path.
 */
package pl.normerix.app.data.entities.delve

data class DelvePageCategories(
    val categoryId: String,
    val categoryName: String,
    val parentCategoryId: String?,
)
