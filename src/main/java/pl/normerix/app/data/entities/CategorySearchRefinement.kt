/*
 * Holds one category filter attribute with its tree of values and writes itself to a Parcel. When
 * isLBXEnabled is set, clearing, selection checks and filtering go down through each value's
 * nested children. Otherwise clearing and checks use the interface defaults, and filtering looks
 * only at top-level values. CREATOR must read the fields in the same order that writeToParcel
 * writes them.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class CategorySearchRefinement(
    override val attributeId: String,
    override val label: String,
    override val values: List<CategorySearchRefinementValue>,
    var visibleValuesCap: Int = VISIBLE_VALUES_CAP,
    val isLBXEnabled: Boolean = false
) : ShopProductSearchRefinement {

    override fun clearSelection() {
        // Each top-level value clears itself and all its descendants, and also collapses them.
        if (isLBXEnabled)
            values.forEach { it.clearSelection() }
        else
            super.clearSelection()
    }

    override fun hasSelectedValues(): Boolean {
        return if (isLBXEnabled)
            // True as soon as any value or any nested descendant is selected.
            values.any { it.hasSelectedValues() }
        else
            super.hasSelectedValues()
    }

    override fun describeContents() = 0

    /**
     * Layout is id, label, value count, each value's own subtree, cap, then the flag as 1 or 0;
     * any change here must be mirrored in CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attributeId)
        parcel.writeString(label)
        parcel.writeInt(values.size)
        values.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(visibleValuesCap)
        parcel.writeInt(if (isLBXEnabled) 1 else 0)
    }

    override fun refinementValues(): String {
        return super<ShopProductSearchRefinement>.refinementValues()
    }

    override fun selectRefinement(refinement: ShopProductSearchRefinement) {
        return super<ShopProductSearchRefinement>.selectRefinement(refinement)
    }

    /**
     * Returns a copy and leaves this object unchanged. With the flag, a selected A with a selected
     * child A1 yields only A1, and a selected B with no selected children yields B. Without the
     * flag, children are ignored.
     */
    override fun filterSelectedValues(): CategorySearchRefinement {
        return if (isLBXEnabled) {
            val selectedValues = mutableListOf<CategorySearchRefinementValue>()
            values.forEach {
                selectedValues.addAll(it.selectedValues())
            }
            copy(values = selectedValues)
        } else
            copy(
                values = mutableListOf<CategorySearchRefinementValue>().apply {
                    addAll(values.filter { it.isSelected })
                }
            )
    }

    companion object {
        const val VISIBLE_VALUES_CAP = 10

        @JvmField
        val CREATOR: Parcelable.Creator<CategorySearchRefinement> =
            object : Parcelable.Creator<CategorySearchRefinement> {
                override fun createFromParcel(parcel: Parcel): CategorySearchRefinement {
                    // Throws NullPointerException if a null string was written.
                    val attributeId = parcel.readString()!!
                    val label = parcel.readString()!!
                    val values: MutableList<CategorySearchRefinementValue> = mutableListOf()
                    // The count read first sets how many values are read, and each value reads its
                    // whole nested subtree from the same parcel.
                    repeat(parcel.readInt()) {
                        values.add(CategorySearchRefinementValue.CREATOR.createFromParcel(parcel))
                    }
                    val visibleValuesCap = parcel.readInt()
                    val isLBXEnabled = parcel.readInt() != 0
                    return CategorySearchRefinement(attributeId, label, values, visibleValuesCap, isLBXEnabled)
                }

                override fun newArray(size: Int): Array<CategorySearchRefinement?> = arrayOfNulls(size)
            }
    }
}
