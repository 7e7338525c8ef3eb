/*
 * Status updates expose the kind of change, and all of them are Serializable.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.io.Serializable

interface ZenvaRaStatusUpdate : Serializable {

    val zenvaRaStatusChanged: ZenvaRaStatusChanged

    /**
     * The loyalty variant also records the required VIP points and is Parcelable, with that code
     * generated by Parcelize from the constructor properties.
     */
    @Parcelize
    data class LoyaltyStatusUpdate(
        override val zenvaRaStatusChanged: ZenvaRaStatusChanged,
        val requiredVipLoyaltyPoints: Int,
    ) : ZenvaRaStatusUpdate, Parcelable
}
