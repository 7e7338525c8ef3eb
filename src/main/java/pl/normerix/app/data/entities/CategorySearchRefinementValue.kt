/*
 * A node in a tree of category refinement values, with children in values and an optional parent
 * link. Each node tracks whether it is selected or expanded. Collapsing a node collapses its whole
 * subtree, clearSelection resets the subtree, and selectedValues gathers the most specific
 * selected nodes. Parceling is recursive and uses 0/1 presence flags for the nullable child list
 * and parent.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class CategorySearchRefinementValue(
    override val hitCount: Int,
    override val label: String,
    override val value: String,
    val values: List<CategorySearchRefinementValue>?,
    override var isSelected: Boolean = false,
    var parent: CategorySearchRefinementValue? = null,
    var visibleValuesCap: Int = VISIBLE_VALUES_CAP,
    val attributeId: String = ""
) : ShopProductSearchRefinementValue, Parcelable {

    /**
     * Declared in the class body, so it is left out of equals, copy and the parcel, and it
     * restarts as false after restore.
     */
    var isExpanded: Boolean = false
        set(value) {
            field = value
            // Collapsing cascades down the tree, but expanding affects only this node.
            if (!value) values?.forEach { it.isExpanded = false }
        }

    fun clearSelection() {
        isSelected = false
        isExpanded = false
        values?.forEach { it.clearSelection() }
    }

    fun hasSelectedValues(): Boolean {
        // Stops at the first selected node, and null children count as having no descendants.
        return isSelected || values?.any { it.hasSelectedValues() } ?: false
    }

    /**
     * For a selected X with children Y (selected) and Z (not selected), the result is [Y]. If no
     * descendant is selected, it is [X]. An unselected node still passes up any selected
     * grandchildren.
     */
    fun selectedValues(): List<CategorySearchRefinementValue> {
        return if (isSelected) {
            mutableListOf<CategorySearchRefinementValue>().also { list ->
                values?.let {
                    list.addAll(
                        it.flatMap { value ->
                            value.selectedValues()
                        }
                    )
                }
            }.ifEmpty { listOf(this) }
        } else {
            // An unselected leaf, or one with an empty list, yields an empty list.
            if (values.isNullOrEmpty()) emptyList()
            else mutableListOf<CategorySearchRefinementValue>().also { list ->
                list.addAll(values.flatMap { it.selectedValues() })
            }
        }
    }

    override fun toggleSelection() {
        return super<ShopProductSearchRefinementValue>.toggleSelection()
    }

    override fun describeContents() = 0

    /**
     * Layout is hitCount, label, value, child flag plus count and children, selected as 1/0,
     * parent flag plus parent, cap, then attributeId; it must match CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hitCount)
        parcel.writeString(label)
        parcel.writeString(value)
        values.also {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeInt(if (isSelected) 1 else 0)
        parent.also {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(visibleValuesCap)
        parcel.writeString(attributeId)
    }

    companion object {
        const val VISIBLE_VALUES_CAP = 5

        @JvmField
        val CREATOR: Parcelable.Creator<CategorySearchRefinementValue> =
            object : Parcelable.Creator<CategorySearchRefinementValue> {
                override fun createFromParcel(parcel: Parcel): CategorySearchRefinementValue {
                    val hitCount = parcel.readInt()
                    val label = parcel.readString()!!
                    val value = parcel.readString()!!
                    // Flag 0 restores null, which is kept distinct from an empty list.
                    val values = if (parcel.readInt() == 0) null else {
                        val list = mutableListOf<CategorySearchRefinementValue>()
                        repeat(parcel.readInt()) {
                            list.add(CategorySearchRefinementValue.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                    // Any nonzero value reads as true, matching the 1/0 written.
                    val isSelected = parcel.readInt() != 0
                    val parent = if (parcel.readInt() == 0) null else
                        CategorySearchRefinementValue.CREATOR.createFromParcel(parcel)
                    val visibleValuesCap = parcel.readInt()
                    val attributeId = parcel.readString()!!
                    return CategorySearchRefinementValue(
                        hitCount,
                        label,
                        value,
                        values,
                        isSelected,
                        parent,
                        visibleValuesCap,
                        attributeId
                    )
                }

                override fun newArray(size: Int): Array<CategorySearchRefinementValue?> = arrayOfNulls(size)
            }
    }
}
