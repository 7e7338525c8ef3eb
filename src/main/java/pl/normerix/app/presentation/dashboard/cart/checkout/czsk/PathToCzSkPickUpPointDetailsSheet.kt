/*
 * Builds the navigation action that opens the pick-up point details sheet, carrying the chosen
 * point and shipping method id. create() returns the private implementation as a plain
 * NavDirections. Its arguments Bundle is rebuilt on each read, and equals, hashCode and toString
 * compare and print both fields.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.czsk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.CzSkPickUpPoint

abstract class PathToCzSkPickUpPointDetailsSheet {

    companion object {
        /**
         * Callers get only the NavDirections interface; the implementing class stays private.
         */
        fun create(czSkPickUpPoint: CzSkPickUpPoint, shippingMethodId: String): NavDirections {
            return PathToCzSkPickUpPointDetailsSheetImpl(czSkPickUpPoint, shippingMethodId)
        }
    }

    private class PathToCzSkPickUpPointDetailsSheetImpl(
        private val pickUpPoint: CzSkPickUpPoint,
        private val shippingMethodId: String
    ) : NavDirections {

        /**
         * Always the same action id, so only the arguments differ between instances.
         */
        override val actionId: Int = R.id.action_show_czsk_pick_up_point_details

        /**
         * A new Bundle is built on every read, and the destination must read the same keys,
         * "czSkPickUpPoint" and "shippingMethodId".
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is checked first, so it wins if CzSkPickUpPoint is both. If it is
            // neither, every read of arguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(CzSkPickUpPoint::class.java)) {
                result.putParcelable("czSkPickUpPoint", this.pickUpPoint as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CzSkPickUpPoint::class.java)) {
                result.putSerializable("czSkPickUpPoint", this.pickUpPoint as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CzSkPickUpPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putString("shippingMethodId", this.shippingMethodId)
            return result
        }

        /**
         * Two directions are equal when both the pick-up point and the shipping method id are
         * equal, using CzSkPickUpPoint's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PathToCzSkPickUpPointDetailsSheetImpl) return false
            if (pickUpPoint != other.pickUpPoint) return false
            if (shippingMethodId != other.shippingMethodId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = pickUpPoint.hashCode()
            // Combines the two field hashes. For example, a point hash of 2 and an id hash of 5
            // give 31 * 2 + 5 = 67.
            result = 31 * result + shippingMethodId.hashCode()
            return result
        }

        override fun toString(): String {
            return "PathToCzSkPickUpPointDetailsSheet(czSkPickUpPoint=$pickUpPoint, shippingMethodId=$shippingMethodId)"
        }
    }
}
