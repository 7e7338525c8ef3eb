/*
 * Holds an optional header image and description for a category listing. Parcel support writes
 * imageUrl and then description, the order in which createFromParcel reads them back.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class CategoryHeader(
    val imageUrl: String?,
    val description: String?
) : ShopProductsSection, Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CategoryHeader> {
            override fun createFromParcel(parcel: Parcel): CategoryHeader =
                CategoryHeader(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<CategoryHeader?> = arrayOfNulls(size)
        }
    }

    /**
     * True when either field has non-whitespace text, so both null gives false and an image URL
     * with a null description gives true.
     */
    fun isValid(): Boolean =
        !(imageUrl.isNullOrBlank() && description.isNullOrBlank())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(description)
    }
}
