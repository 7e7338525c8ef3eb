/*
 * Wraps a ChatConfig and its transcript data into one Parcelable.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ChatSetupData(
    val config: ChatConfig, val transcript: ChatTranscriptData
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The config fields are written inline with no class header, so createFromParcel must call
        // ChatConfig's creator directly, and must do so before it reads the transcript.
        config.writeToParcel(dest, flags)
        dest.writeParcelable(transcript, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatSetupData> {
        override fun createFromParcel(parcel: Parcel): ChatSetupData {
            // The transcript class is resolved with this class's loader, and a null transcript in
            // the parcel throws NullPointerException.
            return ChatSetupData(
                ChatConfig.createFromParcel(parcel),
                parcel.readParcelable<ChatTranscriptData>(ChatSetupData::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ChatSetupData?> {
            return arrayOfNulls(size)
        }
    }
}
