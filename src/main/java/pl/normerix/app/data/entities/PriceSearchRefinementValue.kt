/*
 * Represents one selectable price option with its hit count, label and value string, parceled
 * field by field. isSelected is the only mutable field and is flipped through toggleSelection.
 * Because it is a constructor property, it takes part in equals and hashCode, so those results
 * change when it flips.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class PriceSearchRefinementValue(
        override val hitCount: Int,
        override val label: String,
        override val value: String,
        override var isSelected: Boolean = false
) : ShopProductSearchRefinementValue, Parcelable {
    override fun toggleSelection() {
        super.toggleSelection()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(hitCount)
            writeString(label)
            writeString(value)
            // The flag is stored as 1 or 0, and createFromParcel treats any non-zero int as
            // selected.
            writeInt(if (isSelected) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PriceSearchRefinementValue> {
        override fun createFromParcel(source: Parcel): PriceSearchRefinementValue {
            return with(source) {
                // Named arguments are evaluated in the order written, which matches the write
                // order: hitCount, label, value, then the flag.
                PriceSearchRefinementValue(
                        hitCount = readInt(),
                        label = readString()!!,
                        value = readString()!!,
                        isSelected = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<PriceSearchRefinementValue?> {
            return arrayOfNulls(size)
        }
    }
}
