/*
 * Pairs an item ID with a product ID, with Parcelable code generated by Parcelize.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotifyItem(
    val itemId: String,
    val productId: String
) : Parcelable
