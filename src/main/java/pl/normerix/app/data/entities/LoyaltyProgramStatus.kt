/*
 * Holds a user's loyalty points and tier, and derives from them the VIP state and the diamond
 * count to show. It also carries the same fields through an Android Parcel in a fixed order, which
 * the nested Creator reads back.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlin.ranges.coerceAtLeast

@Serializable
data class LoyaltyProgramStatus(
    private val nonQualifyingLoyaltyPoints: Int,
    private val qualifyingLoyaltyPoints: Int,
    val loyaltyTier: LoyaltyTier,
    val extendedExpirationDate: String?,
    val loyaltyPointsToVip: Int,
    val loyaltyPricePerDiamond: Int,
    val hasActiveCoupons: Boolean
) : Parcelable {

    /**
     * Subtracts qualifying points from the VIP threshold; for example, a threshold of 100 and 120
     * qualifying points give -20, so the result turns negative once the threshold is passed.
     */
    fun calculateDiamondsToVip(): Int {
        return maxLoyaltyPoints - qualifyingLoyaltyPoints
    }

    val maxLoyaltyPoints: Int
        get() = loyaltyPointsToVip

    /**
     * True for a tier that is not VIP whose qualifying points already reach the threshold, such as
     * REGULAR with 120 of 100.
     */
    val isVipInProgress: Boolean
        get() = loyaltyTier != LoyaltyTier.VIP && loyaltyTier != LoyaltyTier.EXTENDED_VIP && calculateDiamondsToVip() <= 0

    val isRegular: Boolean
        get() = !isVip && !isVipInProgress


    val isExtendedVip: Boolean
        get() = loyaltyTier == LoyaltyTier.EXTENDED_VIP


    /**
     * VIP tiers show non-qualifying points and every other tier shows qualifying ones, with
     * negative counts shown as zero.
     */
    fun displayableDiamonds() =
        when (loyaltyTier) {
            LoyaltyTier.VIP, LoyaltyTier.EXTENDED_VIP -> nonQualifyingLoyaltyPoints
            else -> qualifyingLoyaltyPoints
        }.coerceAtLeast(0)

    val isVip: Boolean
        get() = when (loyaltyTier) {
            LoyaltyTier.VIP, LoyaltyTier.EXTENDED_VIP -> true
            else -> false
        }

    override fun describeContents() = 0

    /**
     * The write order must match the argument order read back in createFromParcel; the Boolean
     * travels as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(nonQualifyingLoyaltyPoints)
        dest.writeInt(qualifyingLoyaltyPoints)
        dest.writeString(loyaltyTier.name)
        dest.writeString(extendedExpirationDate)
        dest.writeInt(loyaltyPointsToVip)
        dest.writeInt(loyaltyPricePerDiamond)
        dest.writeInt(if (hasActiveCoupons) 1 else 0)
    }

    class Creator : Parcelable.Creator<LoyaltyProgramStatus> {
        override fun createFromParcel(parcel: Parcel) = LoyaltyProgramStatus(
            parcel.readInt(),
            parcel.readInt(),
            LoyaltyTier.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyProgramStatus>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyProgramStatus> = Creator()
    }
}
