/*
 * Carries four chat identifiers as an Android Parcelable so they can travel in an Intent or
 * Bundle. writeToParcel writes the strings in declaration order, and CREATOR reads them back by
 * position in that same order, so the two must change together.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ChatConfig(
    val orgId: String,
    val buttonId: String,
    val deploymentId: String,
    val liveAgentPod: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orgId)
        dest.writeString(buttonId)
        dest.writeString(deploymentId)
        dest.writeString(liveAgentPod)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatConfig> {
        override fun createFromParcel(parcel: Parcel): ChatConfig {
            // Each readString result is asserted non-null, so a parcel holding a null string
            // throws NullPointerException here.
            return ChatConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ChatConfig?> {
            return arrayOfNulls(size)
        }
    }
}
