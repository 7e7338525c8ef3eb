/*
 * Pairs a tutorial place with its ordered steps and flattens both into one Parcel: the place name,
 * a step count, then the ints of each step.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class TutorialFlow(val place: TutorialPlace, val steps: List<TutorialContent>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(place.name)
        // The count tells the reader how many steps follow; two steps give a string, the int 2,
        // then six ints.
        dest.writeInt(steps.size)
        steps.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialFlow> {
        override fun createFromParcel(parcel: Parcel): TutorialFlow {
            // A null or unmatched enum name throws here, so the stored name must match a current
            // TutorialPlace constant.
            val place = TutorialPlace.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            val steps = ArrayList<TutorialContent>(size)
            for (i in 0 until size) {
                steps.add(TutorialContent.CREATOR.createFromParcel(parcel))
            }
            return TutorialFlow(place, steps)
        }

        override fun newArray(size: Int): Array<TutorialFlow?> {
            return arrayOfNulls(size)
        }
    }
}
