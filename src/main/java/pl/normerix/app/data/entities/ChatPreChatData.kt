/*
 * Holds a chat user's name, e-mail and consent flag and packs them into a Parcel, which
 * createFromParcel reads back in the same order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ChatPreChatData(
    val name: String?,
    private val email: String?,
    val consent: Boolean
) : Parcelable {

    // The e-mail is only exposed when the user has given consent
    fun email(): String? = if (consent) email else null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The raw e-mail field is written here, not email(), so the address survives a round trip even
     * without consent.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
            writeString(email)
            // createFromParcel reads any non-zero int back as true.
            writeInt(if (consent) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChatPreChatData> {
        override fun createFromParcel(source: Parcel): ChatPreChatData {
            return source.run {
                ChatPreChatData(
                    readString(),
                    readString(),
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<ChatPreChatData?> = arrayOfNulls(size)
    }

}
