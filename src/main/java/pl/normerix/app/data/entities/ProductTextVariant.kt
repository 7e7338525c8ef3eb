/*
 * Holds one non-color product option and moves it through an Android Parcel; createFromParcel
 * reads the fields in exactly the order writeToParcel writes them, so the two must change
 * together.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ProductTextVariant(
	override val label: String,
	override val productId: String,
	override val value: String,
	override val isSelected: Boolean,
	override val price: String?,
	override val isOrderable: Boolean?,
) : ProductVariant, Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(label)
		dest.writeString(productId)
		dest.writeString(value)
		dest.writeInt(if (isSelected) 1 else 0)
		dest.writeString(price)
		// A null value is written as a single 0; otherwise a 1 flag comes first, then the value,
		// so false becomes 1 then 0.
		isOrderable.let {
			if (it == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (it) 1 else 0)
			}
		}
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ProductTextVariant> {
			override fun createFromParcel(parcel: Parcel) = ProductTextVariant(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt() != 0,
				parcel.readString(),
				when(parcel.readInt()) {
					0 -> null
					else -> parcel.readInt() != 0
				}
			)

			override fun newArray(size: Int): Array<ProductTextVariant?> = arrayOfNulls(size)
		}
	}
}
