/*
 * Carries a home-page scratch-card tile: images, texts for the scratch and its reward, a button
 * title and an optional coupon code. It packs the tile into a Parcel. writeToParcel emits all
 * thirteen fields as strings in declaration order, and createFromParcel reads them back in that
 * same order. Adding, removing or reordering a field means changing both lists together.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class MobileScratch(
    val id: String?,
    val imageUrl: String,
    val colorImageUrl: String?,
    val link: String,
    val title: String,
    val scratchDescription: String,
    val productId: String?,
    val underScratchImageUrl: String?,
    val rewardDescription: String,
    val fallbackRewardDescription: String,
    val buttonTitle: String,
    val couponCode: String?,
    val additionalInfo: String?
) : HomePageContentBody, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(imageUrl)
            writeString(colorImageUrl)
            writeString(link)
            writeString(title)
            writeString(scratchDescription)
            writeString(productId)
            writeString(underScratchImageUrl)
            writeString(rewardDescription)
            writeString(fallbackRewardDescription)
            writeString(buttonTitle)
            writeString(couponCode)
            writeString(additionalInfo)
        }
    }

    companion object CREATOR : Parcelable.Creator<MobileScratch> {
        override fun createFromParcel(source: Parcel): MobileScratch {
            return source.run {
                // Arguments are positional. The !! entries line up with the non-nullable
                // properties (imageUrl, link, title, scratchDescription, rewardDescription,
                // fallbackRewardDescription, buttonTitle), and a null in any of those slots throws
                // a NullPointerException.
                MobileScratch(
                    readString(),
                    readString()!!,
                    readString(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<MobileScratch?> = arrayOfNulls(size)
    }
}
