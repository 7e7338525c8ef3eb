/*
 * Models one quiz scratch card for the dashboard, with Android Parcel support so it can be passed
 * between components. Its date-dependent answers all start from isScratchActive, which checks the
 * optional active periods. The link, CTA button and timer decisions all build on that check. The
 * image URL and size come from the first asset variant active on the given date, with the card's
 * own fields as fallback. The Parcel constructor and writeToParcel must keep the same field order,
 * and Creator/CREATOR rebuild instances through that constructor.
 */
package pl.normerix.app.data.entities.quiz

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime
import kotlinx.parcelize.parcelableCreator

data class MobileQuiz(
    override val id: String,
    val type: ScratchType?,
    val imageUrl: String,
    val size: ScratchSize?,
    override val colorImageUrl: String?,
    val link: String?,
    val inactiveLink: String?,
    override val underScratchProductId: String?,
    override val underScratchImageUrl: String?,
    override val scratchCardTitle: String?,
    override val scratchCardInfotipLink: String?,
    override val scratchCardDescription: String?,
    override val rewardDescription: String?,
    override val buttonTitle: String?,
    override val ctaButtonTitle: String?,
    override val additionalInfo: String?,
    val assetVariants: List<AssetVariant>?,
    val activePeriods: List<ActivePeriod>?,
) : DashboardScratchItem, Parcelable {

    override var couponCode: String? = null
        private set
    override var fallbackRewardDescription: String? = null
        private set

    /**
     * Reads fields in exactly the order writeToParcel writes them. A nullable enum is an int flag
     * (0 means null) followed by its name, and valueOf throws if the stored name has no matching
     * constant.
     */
    constructor(parcelIn: Parcel) : this(
        parcelIn.readString()!!, //id
        if (parcelIn.readInt() == 0) null else ScratchType.valueOf(parcelIn.readString()!!), //type
        parcelIn.readString()!!, //imageUrl
        if (parcelIn.readInt() == 0) null else ScratchSize.valueOf(parcelIn.readString()!!), //size
        parcelIn.readString(), //colorImageUrl
        parcelIn.readString(), //link
        parcelIn.readString(), //inactiveLink
        parcelIn.readString(), //underScratchProductId
        parcelIn.readString(), //underScratchImageUrl
        parcelIn.readString(), //scratchCardTitle
        parcelIn.readString(), //scratchCardInfotipLink
        parcelIn.readString(), //scratchCardDescription
        parcelIn.readString(), //rewardDescription
        parcelIn.readString(), //buttonTitle
        parcelIn.readString(), //ctaButtonTitle
        parcelIn.readString(), //additionalInfo
        if (parcelIn.readInt() == 0) null else parcelIn.readInt().let { count ->
            ArrayList<AssetVariant>(count).apply {
                // Each list is encoded as a presence flag, then a count, then that many elements
                // read through the element type's parcelable creator.
                repeat(count) { add(parcelableCreator<AssetVariant>().createFromParcel(parcelIn)) }
            }
        }, //assetVariants
        if (parcelIn.readInt() == 0) null else parcelIn.readInt().let { count ->
            ArrayList<ActivePeriod>(count).apply {
                repeat(count) { add(parcelableCreator<ActivePeriod>().createFromParcel(parcelIn)) }
            }
        }, //activePeriods
    )

    /**
     * Returns link while any period covers the date, otherwise inactiveLink; either may be null.
     */
    override fun actionLink(date: LocalDateTime) = if (isScratchActive(date)) link else inactiveLink

    /**
     * A product id takes priority, so when both are set the image is ignored.
     */
    override val scratchData: ScratchData?
        get() = when {
            underScratchProductId != null -> ScratchData.Product(underScratchProductId)
            underScratchImageUrl != null -> ScratchData.Image(underScratchImageUrl)
            else -> null
        }

    override val scratchType get() = type ?: ScratchType.DAILY

    /**
     * Fallback chain: first variant active on the date, then the card's size, then LARGE; e.g. no
     * active variant and null size gives LARGE.
     */
    override fun imageSize(date: LocalDateTime) = assetVariants?.firstOrNull { it.isActive(date) }?.size ?: size
        ?: ScratchSize.LARGE

    /**
     * Unlike imageSize there is no final default, because imageUrl is non-null.
     */
    override fun imageUrl(date: LocalDateTime) =
        assetVariants?.firstOrNull { it.isActive(date) }?.imageUrl ?: imageUrl

    override fun isEmpty() = super<DashboardScratchItem>.isEmpty()

    /**
     * Any change to this order must be mirrored in the Parcel constructor, or every later field is
     * read misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (type != null) {
            dest.writeInt(1)
            dest.writeString(type.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(imageUrl)
        if (size != null) {
            dest.writeInt(1)
            dest.writeString(size.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(colorImageUrl)
        dest.writeString(link)
        dest.writeString(inactiveLink)
        dest.writeString(underScratchProductId)
        dest.writeString(underScratchImageUrl)
        dest.writeString(scratchCardTitle)
        dest.writeString(scratchCardInfotipLink)
        dest.writeString(scratchCardDescription)
        dest.writeString(rewardDescription)
        dest.writeString(buttonTitle)
        dest.writeString(ctaButtonTitle)
        dest.writeString(additionalInfo)
        // The flag distinguishes a null list from an empty one, which round-trips as an empty
        // list.
        if (assetVariants != null) {
            dest.writeInt(1)
            dest.writeInt(assetVariants.count())
            assetVariants.forEach {
                it.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
        if (activePeriods != null) {
            dest.writeInt(1)
            dest.writeInt(activePeriods.count())
            activePeriods.forEach {
                it.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents() = 0

    /**
     * A null or empty period list means the card is always active.
     */
    override fun isScratchActive(date: LocalDateTime) =
        if (!activePeriods.isNullOrEmpty()) activePeriods.any { it.isActive(date) }
        else true

    /**
     * Earliest period start strictly after the date; e.g. starts at 10:00 and 14:00 with date
     * 12:00 give 14:00, and periods without dateFrom are skipped.
     */
    override fun scratchCardActivationDate(date: LocalDateTime) =
        activePeriods?.mapNotNull { it.dateFrom }
            ?.filter { it.isAfter(date) }
            ?.sorted()
            ?.firstOrNull()

    override fun shouldShowCtaButton(date: LocalDateTime) =
        isScratchActive(date) && !ctaButtonTitle.isNullOrBlank()

    /**
     * Shows a countdown only while inactive and a later start exists.
     */
    override fun shouldShowTimer(date: LocalDateTime) =
        !isScratchActive(date) && scratchCardActivationDate(date) != null

    class Creator : Parcelable.Creator<MobileQuiz> {
        override fun createFromParcel(parcel: Parcel) = MobileQuiz(parcel)
        override fun newArray(size: Int): Array<MobileQuiz?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static field named CREATOR, which is the name Android looks for when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MobileQuiz> = Creator()
    }
}
