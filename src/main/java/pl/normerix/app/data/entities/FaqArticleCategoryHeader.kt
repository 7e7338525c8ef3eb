/*
 * Wraps a category name as a FaqItem that travels through a Parcel as a single string.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class FaqArticleCategoryHeader(val name: String) : FaqItem, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FaqArticleCategoryHeader> {
        override fun createFromParcel(source: Parcel): FaqArticleCategoryHeader
                = source.run {
            // If the parcel holds a null string here, !! throws rather than building a header with
            // no name.
            FaqArticleCategoryHeader(readString()!!)
        }

        override fun newArray(size: Int): Array<FaqArticleCategoryHeader?> {
            return arrayOfNulls(size)
        }
    }
}
