/*
 * Keeps two optional session cookies and can be handled by kotlinx.serialization or parcelled by
 * hand. Each cookie is written as a flag followed by its contents, and CREATOR must read the
 * anonymous cookie first and the sid cookie second.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Session(
    val dwanonymousCookie: Cookie?,
    val dwsidCookie: Cookie?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each cookie is preceded by a presence flag: 1 if written, 0 if null
        dest.apply {
            dwanonymousCookie
                .takeIf { it != null }
                ?.let { value ->
                    writeInt(1)
                    // writeToParcel returns Unit, which is not null, so the elvis branch runs only
                    // when the cookie itself is null.
                    value.writeToParcel(dest, flags)
                } ?: writeInt(0)
            dwsidCookie
                .takeIf { it != null }
                ?.let { value ->
                    writeInt(1)
                    value.writeToParcel(dest, flags)
                } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Session> = object : Parcelable.Creator<Session> {
            override fun createFromParcel(source: Parcel): Session =
                Session(
                    dwanonymousCookie = source.takeIf { it.readInt() != 0 }?.let { Cookie.CREATOR.createFromParcel(it) },
                    dwsidCookie = source.takeIf { it.readInt() != 0 }?.let { Cookie.CREATOR.createFromParcel(it) },
                )

            override fun newArray(size: Int): Array<Session?> = arrayOfNulls(size)
        }
    }
}
