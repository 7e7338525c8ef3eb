/*
 * Describes a home-page quiz tile with images, an optional product id and a MobileQuizDirections
 * target, and packs it into a Parcel. createFromParcel reads the five values back in write order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class MobileQuiz(
    val id: String?,
    val imageUrl: String,
    val colorImageUrl: String?,
    val productId: String?,
    val directions: MobileQuizDirections
) : HomePageContentBody, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(imageUrl)
            writeString(colorImageUrl)
            writeString(productId)
            // writeParcelable also records the concrete subclass, Quiz or Other, so reading can
            // pick its matching CREATOR.
            writeParcelable(directions, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MobileQuiz> {
        override fun createFromParcel(source: Parcel): MobileQuiz {
            return source.run {
                // A null in the imageUrl or directions slot makes the !! throw.
                MobileQuiz(
                    readString(),
                    readString()!!,
                    readString(),
                    readString(),
                    readParcelable(MobileQuiz::class.java.classLoader)!!
                )
            }
        }

        override fun newArray(size: Int): Array<MobileQuiz?> = arrayOfNulls(size)
    }
}
