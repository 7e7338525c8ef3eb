/*
 * Carries a promotion badge's optional asset id and enabled flag, which can be serialized with
 * kotlinx and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field order: the asset id string, then a presence
 * int, then the flag int only when the presence int is 1.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ApiPromotionBadge(
    val assetId: String?,
    val isEnabled: Boolean?,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(assetId)
            // A leading 0/1 marks whether a value follows
            isEnabled?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ApiPromotionBadge> {
        override fun createFromParcel(parcel: Parcel): ApiPromotionBadge {
            return ApiPromotionBadge(
                assetId = parcel.readString(),
                isEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ApiPromotionBadge?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiPromotionBadge> = Creator()
    }
}
