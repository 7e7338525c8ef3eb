/*
 * Groups FAQ articles under a category id and name. It parcels the id, the name, the article
 * count, and then each article's own fields inline.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class FaqCategory(val id: String,
                       val name: String,
                       val articles: List<FaqArticle>) : Parcelable {
    // region: Parcelable
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(articles.size)
        articles.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<FaqCategory> {
        override fun createFromParcel(source: Parcel): FaqCategory = source.run {
            FaqCategory(readString()!!,
                    readString()!!,
                    (0 until readInt()).map { FaqArticle.CREATOR.createFromParcel(this) })
        }

        override fun newArray(size: Int): Array<FaqCategory?> = arrayOfNulls(size)
    }
    // endregion
}
