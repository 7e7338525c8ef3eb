/*
 * A product under a scratch card, made Parcelable by hand so it can be passed in Android bundles.
 */
package pl.normerix.app.data.entities.quiz

import android.os.Parcel
import android.os.Parcelable

data class ScratchProduct(
	val link: String?,
	val underScratchProductId: String?,
	val couponCode: String?,
	val additionalInfo: String?,
) : Parcelable {
	override fun describeContents() = 0

	/**
	 * Fields are written in declaration order, and createFromParcel must read them back in that
	 * same order because parcel strings are positional.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(link)
		dest.writeString(underScratchProductId)
		dest.writeString(couponCode)
		dest.writeString(additionalInfo)
	}

	companion object CREATOR : Parcelable.Creator<ScratchProduct> {
		override fun createFromParcel(parcel: Parcel): ScratchProduct {
			return ScratchProduct(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<ScratchProduct?> {
			return arrayOfNulls(size)
		}
	}
}
