package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Favorites item.
 */
@Parcelize
data class FavoriteItem(
    val itemId: String,
    val productId: String
) : Parcelable
