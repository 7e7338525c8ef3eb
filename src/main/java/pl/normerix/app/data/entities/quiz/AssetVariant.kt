/*
 * Holds one image variant with an optional date window, size and URL, and sends it through Android
 * Parcels; writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 */
package pl.normerix.app.data.entities.quiz

import android.os.Parcel
import android.os.Parcelable
import app.ui.extensions.isBetweenInclusive
import org.threeten.bp.LocalDateTime

data class AssetVariant(
	val dateFrom: LocalDateTime?,
	val dateTo: LocalDateTime?,
	val size: ScratchSize?,
	val imageUrl: String?
) : Parcelable {

	/**
	 * Returns false when either bound is null; otherwise the date check is left to
	 * isBetweenInclusive with dateFrom and dateTo.
	 */
	fun isActive(date: LocalDateTime): Boolean {
		return if (dateFrom == null || dateTo == null) {
			false
		} else {
			date.isBetweenInclusive(dateFrom, dateTo)
		}

	}

	class Creator : Parcelable.Creator<AssetVariant> {
		override fun createFromParcel(source: Parcel): AssetVariant {
			return AssetVariant(
				source.readSerializable() as LocalDateTime?,
				source.readSerializable() as LocalDateTime?,
				if (source.readInt() == 0) null else ScratchSize.valueOf(source.readString()!!),
				source.readString()
			)
		}

		override fun newArray(size: Int): Array<AssetVariant?> {
			return arrayOfNulls(size)
		}


	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeSerializable(dateFrom)
		dest.writeSerializable(dateTo)

		// The int flag says whether a size name follows, with 0 for null and 1 for an enum name
		// next, and createFromParcel reads the flag before the name.
		if (size == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeString(size.name)
		}

		dest.writeString(imageUrl)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AssetVariant> = Creator()
	}
}
