/*
 * Groups the variants of one attribute under its name and exposes the selected one. It parcels the
 * list as a presence flag, then a count, then each variant through writeParcelable.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ProductVariants(
	val name: String,
	val variants: List<ProductVariant>?,
) : Parcelable {
	val selected: ProductVariant?
		get() {
			// The first variant with isSelected wins; the result is null when none is selected or
			// the list is null.
			return variants?.firstOrNull { it.isSelected }
		}

	val selectedIndex: Int?
		get() {
			// Gives -1 when a list exists but nothing is selected, and null only when the list
			// itself is null.
			return variants?.indexOf(selected)
		}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		variants.let {
			if (it == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				val size = it.size
				dest.writeInt(size)
				it.forEach { variant ->
					dest.writeParcelable(variant, flags)
				}
			}
		}
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ProductVariants> {
			@Suppress("UNCHECKED_CAST")
			override fun createFromParcel(parcel: Parcel): ProductVariants {
				return ProductVariants(
					parcel.readString()!!,
					when(parcel.readInt()) {
						0 -> null
						else -> mutableListOf<ProductVariant?>().apply {
							val size = parcel.readInt()
							repeat(size) {
								// writeParcelable stores each element's class name, so color and
								// text variants in one list are rebuilt as their own types.
								add(parcel.readParcelable(ProductVariants::class.java.classLoader))
							}
						} as List<ProductVariant>
					}
				)
			}

			override fun newArray(size: Int): Array<ProductVariants?> {
				return arrayOfNulls(size)
			}
		}
	}
}
