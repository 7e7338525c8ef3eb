/*
 * A sort refinement from product search that implements Parcelable by hand so it can travel in
 * Android bundles. writeToParcel and CREATOR.createFromParcel must handle the same fields in the
 * same order: attribute id, label, the value count, then each value.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

@Suppress("MagicNumber")
data class SortSearchRefinement(
    override val attributeId: String,
    override val label: String,
    override val values: List<SearchRefinementValue>,
) : ShopProductSearchRefinement {
    /**
     * Returns a copy holding only the selected values in their original order. The result is empty
     * if none are selected.
     */
    override fun filterSelectedValues(): SortSearchRefinement =
        copy(values = values.filter { it.isSelected })

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(attributeId)
        dest.writeString(label)
        // The count is written first so the reader knows how many values follow.
        dest.writeInt(values.size)
        values.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SortSearchRefinement> {
        /**
         * A null id or label in the parcel makes the !! throw. Each value is rebuilt through its
         * own parcelable creator.
         */
        override fun createFromParcel(parcel: Parcel): SortSearchRefinement =
            SortSearchRefinement(
                attributeId = parcel.readString()!!,
                label = parcel.readString()!!,
                values = List(parcel.readInt()) { parcelableCreator<SearchRefinementValue>().createFromParcel(parcel) },
            )

        override fun newArray(size: Int): Array<SortSearchRefinement?> = arrayOfNulls(size)
    }
}
