/*
 * Represents one search refinement attribute with its id, label and values, as a
 * ShopProductSearchRefinement. filterSelectedValues builds a copy that keeps only the selected
 * values. Parceling writes the id, the label, a count and then each value. The creator reads them
 * back in that order and uses the count to size the list.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CustomSearchRefinement(
    override val attributeId: String,
    override val label: String,
    override val values: List<SearchRefinementValue>,
) : ShopProductSearchRefinement {

    override fun filterSelectedValues(): CustomSearchRefinement {
        // Returns a new instance and leaves the original list unchanged. If no value is selected,
        // the copy has an empty values list.
        return copy(
            values = values.filter { it.isSelected },
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(attributeId)
        dest.writeString(label)
        // The count comes before the values so createFromParcel knows how many to read. For
        // example, three values write 3 followed by three value blocks.
        dest.writeInt(values.size)
        values.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<CustomSearchRefinement> {
        override fun createFromParcel(parcel: Parcel): CustomSearchRefinement {
            return CustomSearchRefinement(
                attributeId = parcel.readString()!!,
                label = parcel.readString()!!,
                values = List(parcel.readInt()) {
                    // Each call reads one value from the current Parcel position, using the
                    // Parcelable.Creator that parcelableCreator obtains for SearchRefinementValue.
                    parcelableCreator<SearchRefinementValue>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CustomSearchRefinement?> {
            return arrayOfNulls(size)
        }
    }
}
