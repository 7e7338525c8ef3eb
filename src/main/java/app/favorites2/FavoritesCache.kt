/*
 * Holds the favorites in memory, where a null set means not loaded yet. Queries and changes return
 * null in that state instead of acting.
 */
package app.favorites2

import pl.normerix.app.data.entities.FavoriteItem

class FavoritesCache {

    private var favorites: MutableSet<FavoriteItem>? = null

    val isLoaded: Boolean
        get() = this.favorites != null

    fun containsFavorite(favoriteId: String): Boolean? = favorites?.any { matchesFavoriteId(favoriteId, it) }

    private fun matchesFavoriteId(favoriteId: String, it: FavoriteItem) = it.itemId == favoriteId

    fun addFavorite(favorite: FavoriteItem): Boolean? = favorites?.add(favorite)

    fun removeFavorite(favoriteId: String): Boolean? = favorites?.removeAll { matchesFavoriteId(favoriteId, it) }

    fun clear() {
        favorites = null
    }

    /**
     * Returns the item id of the first favorite with this product id, or the marker string when
     * none matches or nothing is loaded.
     */
    fun getFavoriteIdByProductId(productId: String): String = favorites?.firstOrNull { productId == it.productId }?.itemId ?: "FAVORITE_UNKNOWN"

    fun getFavorites(): Set<FavoriteItem>? = this.favorites

    fun setFavorites(list: List<FavoriteItem>) {
        // Converting to a set drops items that are equal.
        favorites = list.toMutableSet()
    }
}
