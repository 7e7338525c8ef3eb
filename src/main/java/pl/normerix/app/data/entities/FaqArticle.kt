/*
 * Represents one FAQ article as a parcelable FaqItem; its four strings are written and read back
 * in declaration order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class FaqArticle(val id: String,
                      val name: String,
                      val body: String,
                      val parentCategoryId: String?) : FaqItem, Parcelable {
    // region: Parcelable
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(name)
        writeString(body)
        writeString(parentCategoryId)
    }

    companion object CREATOR : Parcelable.Creator<FaqArticle> {
        override fun createFromParcel(source: Parcel): FaqArticle = source.run {
            // The !! on the first three reads throws if the parcel holds null there, so only
            // parentCategoryId may come back null.
            FaqArticle(readString()!!,
                    readString()!!,
                    readString()!!,
                    readString())
        }

        override fun newArray(size: Int): Array<FaqArticle?>
                = arrayOfNulls(size)
    }
    // endregion
}
