/*
 * Models where a quiz tile leads as a sealed pair, Quiz and Other, each packing only its link
 * string into a Parcel. Neither class writes a type tag; MobileQuiz keeps the subclass by using
 * writeParcelable.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

sealed class MobileQuizDirections : Parcelable {

    data class Quiz(
        val link: String
    ) : MobileQuizDirections(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // One string is the whole layout, so createFromParcel reads one string and asserts it
            // is non-null to match the property.
            dest.writeString(link)
        }

        companion object CREATOR : Parcelable.Creator<Quiz> {
            override fun createFromParcel(source: Parcel): Quiz {
                return source.run {
                    Quiz(
                        readString()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<Quiz?> = arrayOfNulls(size)
        }

    }

    data class Other(
        val link: String
    ) : MobileQuizDirections(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same layout as Quiz; only the class name written by writeParcelable tells the two
            // apart.
            dest.writeString(link)
        }

        companion object CREATOR : Parcelable.Creator<Other> {
            override fun createFromParcel(source: Parcel): Other {
                return source.run {
                    Other(
                        readString()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<Other?> = arrayOfNulls(size)
        }

    }
}
