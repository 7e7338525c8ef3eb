/*
 * Lists where an offer can be used, each tied to a title string resource, and parcels itself by
 * constant name.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import pl.normerix.app.R

enum class ConsumptionChannel(@StringRes val title: Int) : Parcelable {
    INSTORE(R.string.consumption_channel_instore_title),
    ONLINE(R.string.consumption_channel_online_title),
    INSTORE_AND_ONLINE(R.string.consumption_channel_instore_and_online_title),
    APP_ONLY(R.string.consumption_channel_app_only_title);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the constant name is written, so createFromParcel can rebuild the constant with
        // valueOf.
        parcel.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConsumptionChannel> {
            override fun createFromParcel(parcel: Parcel): ConsumptionChannel =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ConsumptionChannel?> = arrayOfNulls(size)
        }
    }
}
