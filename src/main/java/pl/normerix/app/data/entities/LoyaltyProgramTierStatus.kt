/*
 * Pairs a loyalty tier with a counter and carries both through an Android Parcel, written by
 * writeToParcel and rebuilt by the nested Creator.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyProgramTierStatus(
    val loyaltyTier: LoyaltyTier,
    val loyaltyCounter: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(loyaltyTier.name)
        dest.writeInt(loyaltyCounter)
    }

    class Creator : Parcelable.Creator<LoyaltyProgramTierStatus> {
        /**
         * Reads the tier name first and then the counter, matching the write order; a null or
         * unrecognized name throws.
         */
        override fun createFromParcel(parcel: Parcel) = LoyaltyProgramTierStatus(
            LoyaltyTier.valueOf(parcel.readString()!!),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyProgramTierStatus>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyProgramTierStatus> = Creator()
    }
}
