/*
 * A sort choice whose label is either literal text or a string resource, parcelled by hand.
 * isSelected is a var so it can be toggled in place. Because it sits in the data class
 * constructor, it also takes part in equals and hashCode.
 */
package pl.normerix.app.data.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

data class SortingOption(
    val id: String,
    val label: SortingOptionLabel,
    var isSelected: Boolean = false,
) : Parcelable {
    /**
     * Text is returned as is, while a resource id is resolved against the given context, so the
     * language follows that context.
     */
    fun getLabelString(context: Context) =
        when (label) {
            is SortingOptionLabel.Text -> label.text
            is SortingOptionLabel.ResId -> context.getString(label.resId)
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeParcelable(label, flags)
        // The Boolean is stored as an int, and on reading any nonzero value means selected.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SortingOption> {
        override fun createFromParcel(parcel: Parcel): SortingOption =
            SortingOption(
                id = parcel.readString()!!,
                label = parcel.readParcelable(SortingOption::class.java.classLoader)!!,
                isSelected = parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<SortingOption?> = arrayOfNulls(size)
    }
}
