/*
 * Rating search refinement that travels through Android Parcels. It holds an attribute id, a label
 * and a list of rating values. writeToParcel writes them in a fixed order, and createFromParcel
 * reads them back in that same order. It can also pass its first value's selection to another
 * refinement and make a copy that keeps only the selected values.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ProductRatingSearchRefinement(
    override val attributeId: String,
    override val label: String,
    override val values: List<ProductRatingSearchRefinementValue>
) : ShopProductSearchRefinement, Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductRatingSearchRefinement> =
            object : Parcelable.Creator<ProductRatingSearchRefinement> {
                override fun createFromParcel(parcel: Parcel): ProductRatingSearchRefinement {
                    val attributeId = parcel.readString()!!
                    val label = parcel.readString()!!
                    // The value count written by writeToParcel comes before the values. Each value
                    // is then read by the value class's own creator, so the two orders must stay
                    // matched.
                    val size = parcel.readInt()
                    val values = mutableListOf<ProductRatingSearchRefinementValue>()
                    repeat(size) {
                        values += ProductRatingSearchRefinementValue.CREATOR.createFromParcel(parcel)
                    }
                    return ProductRatingSearchRefinement(
                        attributeId,
                        label,
                        values
                    )
                }

                override fun newArray(size: Int): Array<ProductRatingSearchRefinement?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * The target's selection is cleared first. Then only the first target value whose label equals
     * this refinement's first value's label is toggled. With no values here, the target is only
     * cleared.
     */
    override fun selectRefinement(refinement: ShopProductSearchRefinement) {
        refinement.clearSelection()
        values.firstOrNull()?.let { value ->
            refinement.values.find { it.label == value.label }?.toggleSelection()
        }
    }

    /**
     * For example, values flagged selected, unselected, selected give a copy holding two values.
     */
    override fun filterSelectedValues(): ProductRatingSearchRefinement =
        copy(values = values.filter { it.isSelected })

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(attributeId)
        dest.writeString(label)
        dest.writeInt(values.size)
        values.forEach { it.writeToParcel(dest, flags) }
    }
}
