/*
 * A parcelable singleton FaqItem that carries no data of its own.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

object FaqArticleHeader : FaqItem {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // createFromParcel reads and discards this placeholder int so both sides use the same
        // bytes, and the same instance comes back.
        writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<FaqArticleHeader> {
        override fun createFromParcel(source: Parcel): FaqArticleHeader = source.run {
            readInt()
            FaqArticleHeader
        }

        override fun newArray(size: Int) = arrayOfNulls<FaqArticleHeader>(size)
    }
}
