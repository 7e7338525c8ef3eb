/*
 * Records whether the tutorial for one place has been shown; it supports both kotlinx
 * serialization and parceling, and isShown is mutable.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TutorialFlowState(
    val place: TutorialPlace,
    var isShown: Boolean,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(place.name)
        // Booleans are stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isShown) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialFlowState> = object : Parcelable.Creator<TutorialFlowState> {
            override fun createFromParcel(parcel: Parcel): TutorialFlowState {
                // Place is restored by enum name, so a null or unmatched string throws.
                return TutorialFlowState(
                    TutorialPlace.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TutorialFlowState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
