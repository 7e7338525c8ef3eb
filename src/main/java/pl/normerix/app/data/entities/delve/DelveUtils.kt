/*
 * Builds a " > "-joined category path that begins with "root" exactly once.
 */
package pl.normerix.app.data.entities.delve

object DelveUtils {
    private fun toDelvePageCategories(list: List<String?>) =
        list.joinToString(" > ")

    /**
     * For example, parent "shoes" and category "boots" yields "root > shoes > boots", while a null
     * parent is dropped.
     */
    fun createDelvePathCategories(categoryName: String, parent: String? = null) =
        when {
            parent == "root" -> listOf(parent, categoryName)
            categoryName == "root" -> listOf(categoryName)
            else -> listOfNotNull("root", parent, categoryName)
        }.let(::toDelvePageCategories)
}
