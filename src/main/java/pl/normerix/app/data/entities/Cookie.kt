/*
 * Holds one cookie as a nullable key and value, renders it as a header pair, and passes it through
 * a Parcel by writing the key before the value.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Cookie(
    val key: String?,
    val value: String?,
) : Parcelable {

    val headerCookie: String?
        get() {
            // If either part is null or blank there is no header: key a with value null gives
            // null, while key a with value b gives a=b.
            return if (key.isNullOrBlank() || value.isNullOrBlank()) {
                null
            } else {
                "$key=$value"
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cookie> = Creator()
    }

    class Creator : Parcelable.Creator<Cookie> {
        override fun createFromParcel(parcel: Parcel): Cookie {
            return Cookie(
                key = parcel.readString(),
                value = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Cookie?> {
            return arrayOfNulls(size)
        }
    }
}
