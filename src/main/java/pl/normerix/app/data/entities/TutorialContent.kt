/*
 * Holds the image, title and description resource IDs of one tutorial step, written to a Parcel as
 * three ints.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TutorialContent(
    @DrawableRes val imageResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val descResId: Int,
) : Parcelable {

    /**
     * Order must match createFromParcel because ints carry no labels; TutorialFlow also calls this
     * directly to embed steps.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(imageResId)
        dest.writeInt(titleResId)
        dest.writeInt(descResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<TutorialContent> {
        override fun createFromParcel(parcel: Parcel): TutorialContent {
            return TutorialContent(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<TutorialContent?> {
            return arrayOfNulls(size)
        }
    }
}
