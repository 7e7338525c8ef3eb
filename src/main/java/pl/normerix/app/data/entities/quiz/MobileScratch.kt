/*
 * Represents a dashboard scratch card that can be passed between Android components as a Parcel.
 * Every method that takes a date ignores it: the card is always active, always large, and shows no
 * timer or CTA button. The hidden content under the scratch surface is picked from optional fields
 * in a fixed priority order. The writeToParcel and CREATOR pair must handle fields in the same
 * order, including the framing of the product list.
 */
package pl.normerix.app.data.entities.quiz

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

data class MobileScratch(
    override val id: String,
    val imageUrl: String,
    override val colorImageUrl: String?,
    override val scratchCardTitle: String?,
    override val scratchCardDescription: String?,
    val productsList: List<ScratchProduct>?,
    override val underScratchImageUrl: String?,
    override val underScratchProductId: String?,
    override val rewardDescription: String?,
    override val fallbackRewardDescription: String?,
    override val buttonTitle: String?,
    override val ctaButtonTitle: String?,
    val link: String?,
    override val couponCode: String?,
    override val additionalInfo: String?
) : Parcelable, DashboardScratchItem {

    override fun isScratchActive(date: LocalDateTime): Boolean = true

    override fun imageUrl(date: LocalDateTime): String = imageUrl

    override fun imageSize(date: LocalDateTime): ScratchSize = ScratchSize.LARGE

    override fun shouldShowTimer(date: LocalDateTime): Boolean = false

    override fun shouldShowCtaButton(date: LocalDateTime): Boolean = false

    /**
     * Because isScratchActive always returns true here, this always returns link, which can itself
     * be null.
     */
    override fun actionLink(date: LocalDateTime): String? =
        when {
            isScratchActive(date) -> link
            else -> null
        }

    override fun scratchCardActivationDate(date: LocalDateTime): LocalDateTime? = null

    /**
     * The first non-null source wins: products list, then product id, then image. For example, if
     * productsList and underScratchImageUrl are both set, the result is ProductsList; if only the
     * image is set, it is Image; if none are set, it is null. An empty list still wins, because
     * only null is checked.
     */
    override val scratchData: ScratchData? get() = when {
        productsList != null -> ScratchData.ProductsList(productsList)
        underScratchProductId != null -> ScratchData.Product(underScratchProductId)
        underScratchImageUrl != null -> ScratchData.Image(underScratchImageUrl)
        else -> null
    }

    override val scratchCardInfotipLink: String? = null
    override val scratchType: ScratchType = ScratchType.STANDARD

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileScratch> = object : Parcelable.Creator<MobileScratch> {
            // The id and imageUrl fields are read with a non-null assertion, so a parcel holding
            // null in either slot throws a NullPointerException.
            override fun createFromParcel(parcel: Parcel) = MobileScratch(
                id = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                colorImageUrl = parcel.readString(),
                scratchCardTitle = parcel.readString(),
                scratchCardDescription = parcel.readString(),
                productsList = when (parcel.readInt()) {
                    // A marker of 0 means the list was null; any other marker means a count
                    // follows, and then that many ScratchProduct records.
                    0 -> null
                    else -> MutableList(parcel.readInt()) {
                        ScratchProduct.CREATOR.createFromParcel(parcel)
                    }
                },
                underScratchImageUrl = parcel.readString(),
                underScratchProductId = parcel.readString(),
                rewardDescription = parcel.readString(),
                fallbackRewardDescription = parcel.readString(),
                buttonTitle = parcel.readString(),
                ctaButtonTitle = parcel.readString(),
                link = parcel.readString(),
                couponCode = parcel.readString(),
                additionalInfo = parcel.readString()
            )

            override fun newArray(size: Int): Array<MobileScratch?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(colorImageUrl)
        parcel.writeString(scratchCardTitle)
        parcel.writeString(scratchCardDescription)
        // Writes 0 for a null list, otherwise 1, then the size, then each product. An empty list
        // is written as 1 and 0, and it reads back as an empty list rather than null.
        productsList.let {
            when (it) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    it.forEach { it.writeToParcel(parcel, flags) }
                }
            }
        }
        // These strings must stay in the same order as the reads after the product list in
        // createFromParcel.
        parcel.writeString(underScratchImageUrl)
        parcel.writeString(underScratchProductId)
        parcel.writeString(rewardDescription)
        parcel.writeString(fallbackRewardDescription)
        parcel.writeString(buttonTitle)
        parcel.writeString(ctaButtonTitle)
        parcel.writeString(link)
        parcel.writeString(couponCode)
        parcel.writeString(additionalInfo)
    }
}
