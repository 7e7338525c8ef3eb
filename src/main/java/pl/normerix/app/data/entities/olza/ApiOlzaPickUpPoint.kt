/*
 * Pick-up point model that is JSON-serializable and can also be passed through an Android Parcel.
 * writeToParcel and CREATOR must keep the same field order, or every later field is read from the
 * wrong slot.
 */
package pl.normerix.app.data.entities.olza

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ApiOlzaPickUpPoint(
	val id: String,
	val spedition: String,
	val names: List<String>?,
	val address: ApiOlzaPickUpPointAddress,
	val location: ApiOlzaPickUpPointLocation,
	val type: String?
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(spedition)
		dest.writeStringList(names)
		// Address and location are written inline with no marker, so the creator must read them
		// back at exactly this position.
		address.writeToParcel(dest, flags)
		location.writeToParcel(dest, flags)
		dest.writeString(type)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ApiOlzaPickUpPoint> {
			// A null id or spedition in the parcel throws here because of the !! calls, while
			// names and type stay nullable.
			override fun createFromParcel(parcel: Parcel) = ApiOlzaPickUpPoint(
				id = parcel.readString()!!,
				spedition = parcel.readString()!!,
				names = parcel.createStringArrayList(),
				address = ApiOlzaPickUpPointAddress.CREATOR.createFromParcel(parcel),
				location = ApiOlzaPickUpPointLocation.CREATOR.createFromParcel(parcel),
				type = parcel.readString(),
			)

			override fun newArray(size: Int) = arrayOfNulls<ApiOlzaPickUpPoint>(size)
		}
	}
}
