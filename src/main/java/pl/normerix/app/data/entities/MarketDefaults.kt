/*
 * Carries one market's settings (country and phone prefix, language tags, postal code pattern and
 * spacing, map center and zoom, loyalty point values) and makes them Parcelable by hand.
 * writeToParcel writes the fields in a fixed order and CREATOR.createFromParcel reads them back in
 * exactly that order, so adding, removing or reordering a field in one place must be mirrored in
 * the other. Coordinates are written and read through their own writeToParcel and CREATOR, inline
 * in the same parcel.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
data class MarketDefaults(

        val countryCode: String,

        val phonePrefix: String,

        val languageTag: String,

        val languageIsoCode: String,

        val postalCodeRegex: String,

        val postalCodeSpacing: Pair<String, Int>,

        val coordinates: Coordinates,

        val defaultZoom: Float,

        val loyaltyManagementPointsForVip: Int,

        val loyaltyManagementPointsPrice: Int?
) : Parcelable {

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(countryCode)
                dest.writeString(phonePrefix)
                dest.writeString(languageTag)
                dest.writeString(languageIsoCode)
                dest.writeString(postalCodeRegex)
                // Kotlin's Pair is Serializable, so it goes in whole; the reader casts it back
                // with an unchecked cast.
                dest.writeSerializable(postalCodeSpacing)
                // Written with no null marker, so the reader calls Coordinates.CREATOR directly at
                // this point in the stream.
                coordinates.writeToParcel(dest, flags)
                dest.writeFloat(defaultZoom)
                dest.writeInt(loyaltyManagementPointsForVip)
                // A leading 0/1 flag marks whether the optional price follows
                loyaltyManagementPointsPrice?.let {
                        dest.writeInt(1)
                        dest.writeInt(it)
                } ?: run {
                        dest.writeInt(0)
                }
        }

        companion object CREATOR : Parcelable.Creator<MarketDefaults> {
                override fun createFromParcel(parcel: Parcel): MarketDefaults {
                        // Each readString()!! throws if the slot holds null; the writer only
                        // writes the non-null String fields here.
                        return MarketDefaults(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                @Suppress("UNCHECKED_CAST")
                                parcel.readSerializable() as Pair<String, Int>,
                                Coordinates.CREATOR.createFromParcel(parcel),
                                parcel.readFloat(),
                                parcel.readInt(),
                                if (parcel.readInt() == 0) {
                                        // A flag of 0 means no price int follows, so nothing more
                                        // is read.
                                        null
                                } else {
                                        // Only after a flag of 1 is the price int itself read,
                                        // matching the two writes above.
                                        parcel.readInt()
                                }
                        )
                }

                override fun newArray(size: Int): Array<MarketDefaults?> {
                        return arrayOfNulls(size)
                }
        }
}
