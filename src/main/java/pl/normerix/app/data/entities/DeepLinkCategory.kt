/*
 * Represents a category reached through a deep link as a shop search target. Its id serves as the
 * taxonomy and as a cgid refinement, and it is parcelled as id, then name.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkCategory(
    override val id: String,
    override val name: String
) : ShopSearchable, Parcelable {

    override fun taxonomy() = arrayOf(id)

    /**
     * Any id starting with "brands" reports no support for more categories, so "brands-x" gives
     * false and "shoes" gives true.
     */
    override fun moreCategoriesSupported(): Boolean = !id.startsWith("brands")

    override fun refineValue(): Map<String, String> = mapOf("refine_1" to "cgid=$id")

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeepLinkCategory> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCategory(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<DeepLinkCategory>(size)
        }
    }
}
