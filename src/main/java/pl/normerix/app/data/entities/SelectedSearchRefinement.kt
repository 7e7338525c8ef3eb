/*
 * Holds a chosen search refinement and parcels it by hand as id, label, value count, then each
 * value's own form, which CREATOR reads back in the same order, so the two must change together.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SelectedSearchRefinement(
    override val attributeId: String,
    override val label: String,
    override val values: List<SearchRefinementValue>,
) : ShopProductSearchRefinement, Parcelable {

    val isValid: Boolean
        get() = selectableValue() != null

    /**
     * Returns the first value whose value string is exactly "true"; an empty list or no match
     * gives null, which makes isValid false.
     */
    fun selectableValue(): ShopProductSearchRefinementValue? =
        values.find { it.value == "true" }

    /**
     * Returns a copy that keeps only the values marked selected, with the id and label unchanged;
     * this instance is not modified.
     */
    override fun filterSelectedValues(): SelectedSearchRefinement =
        copy(values = values.filter { it.isSelected })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(attributeId)
        dest.writeString(label)
        // The count tells the reader how many values follow, and a count of zero yields an empty
        // list.
        dest.writeInt(values.size)
        for (value in values) {
            value.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedSearchRefinement> =
            object : Parcelable.Creator<SelectedSearchRefinement> {
                override fun createFromParcel(source: Parcel): SelectedSearchRefinement =
                    SelectedSearchRefinement(
                        attributeId = source.readString()!!,
                        label = source.readString()!!,
                        values = mutableListOf<SearchRefinementValue>().apply {
                            repeat(source.readInt()) {
                                add(parcelableCreator<SearchRefinementValue>().createFromParcel(source))
                            }
                        },
                    )

                override fun newArray(size: Int): Array<SelectedSearchRefinement?> =
                    arrayOfNulls(size)
            }
    }
}
