/*
 * Groups a product's badges into pink and mint lists. The three checks read only those lists,
 * never the standard badge.
 */
package pl.normerix.app.data.entities

data class HorizontalBadges(
    val standardBadge: ProductBadge?,
    val pinkBadges: List<ProductBadge>,
    val mintBadges: List<ProductBadge>
) {
    fun hasMintBadgesOnly(): Boolean {
        return mintBadges.isNotEmpty() && pinkBadges.isEmpty()
    }

    fun hasPinkBadgesOnly(): Boolean {
        return pinkBadges.isNotEmpty() && mintBadges.isEmpty()
    }

    /**
     * At most one of the three checks is true at a time. When both lists are empty, all three
     * return false.
     */
    fun hasPinkAndMintBadges(): Boolean {
        return pinkBadges.isNotEmpty() && mintBadges.isNotEmpty()
    }
}
