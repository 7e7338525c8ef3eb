/*
 * Address of a pick-up point, JSON-serializable and parcelable, written and read in one fixed
 * order: full, street, zip, city, country.
 */
package pl.normerix.app.data.entities.olza

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ApiOlzaPickUpPointAddress(
	val full: String,
	val street: String?,
	val zip: String,
	val city: String?,
	val country: String
) : Parcelable {

	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(full)
		dest.writeString(street)
		dest.writeString(zip)
		dest.writeString(city)
		dest.writeString(country)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ApiOlzaPickUpPointAddress> {
			// full, zip and country use readString()!!, so a null in those slots throws
			// NullPointerException; street and city may come back null.
			override fun createFromParcel(parcel: Parcel) = ApiOlzaPickUpPointAddress(
				full = parcel.readString()!!,
				street = parcel.readString(),
				zip = parcel.readString()!!,
				city = parcel.readString(),
				country = parcel.readString()!!,
			)

			override fun newArray(size: Int) = arrayOfNulls<ApiOlzaPickUpPointAddress>(size)
		}
	}
}
