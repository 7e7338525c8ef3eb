/*
 * Contract for items the shop search can browse; the defaults give no premium, no extra
 * categories, the name as title and no subtitle.
 */
package pl.normerix.app.data.entities

import android.content.Context
import android.os.Parcelable

sealed interface ShopSearchable : Parcelable {
    val id: String
    val name: String?

    fun isPremium(): Boolean = false

    fun taxonomy(): Array<String>

    fun moreCategoriesId(): String = id

    fun moreCategoriesSupported(): Boolean = false

    fun refineValue(): Map<String, String>

    fun toolbarTitle(context: Context): String? = name

    fun toolbarSubTitle(): String? = null
}
