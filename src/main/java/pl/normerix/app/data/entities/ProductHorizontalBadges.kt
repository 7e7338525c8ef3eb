/*
 * Maps asset id strings to five badge constants.
 */
package pl.normerix.app.data.entities

enum class ProductHorizontalBadges(val assetId: String) {
    VEGAN("badges.search-vegan"),
    NATURAL("badges.search-natural"),
    JAPAN("badges.search-japanese"),
    KOREAN("badges.search-korean"),
    DERMOCOSMETICS("badges.search-dermocosmetics"),
    ;

    companion object {

        /**
         * Returns the first entry whose assetId equals id exactly, or null when none matches, for
         * example an unknown id.
         */
        fun mapValue(id: String): ProductHorizontalBadges? {
            return ProductHorizontalBadges.entries.find { it.assetId == id }
        }
    }
}
