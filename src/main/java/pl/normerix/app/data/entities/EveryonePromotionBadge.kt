/*
 * Holds one promotion badge that can be decoded by kotlinx.serialization or passed between Android
 * components as a Parcelable. The five nullable strings are written to the Parcel in constructor
 * order, and CREATOR reads them back in that same order, so both sides must change together.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EveryonePromotionBadge(val promotionBadgeImageUrl: String?,
                                  @SerialName("promotionBadge") val promotionBadgeCustomText: String?,
                                  val promotionID: String?,
                                  val assetId: String?,
                                  val calloutMsg: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * Any field may be null, because writeString accepts null and readString returns it unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(promotionBadgeImageUrl)
        writeString(promotionBadgeCustomText)
        writeString(promotionID)
        writeString(assetId)
        writeString(calloutMsg)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EveryonePromotionBadge> = object : Parcelable.Creator<EveryonePromotionBadge> {
            override fun createFromParcel(src: Parcel) = src.run {
                EveryonePromotionBadge(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<EveryonePromotionBadge>(size)
        }
    }
}
