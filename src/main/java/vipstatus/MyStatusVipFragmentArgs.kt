/*
 * Reads the nullable loyalty status argument back from a navigation Bundle. Unlike a non-null
 * argument, a stored null is passed through rather than rejected. The "status" key must still be
 * present, and LoyaltyProgramStatus must be Parcelable or Serializable.
 */
package vipstatus

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.LoyaltyProgramStatus

data class MyStatusVipFragmentArgs(val status: LoyaltyProgramStatus?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyStatusVipFragmentArgs {
            var status: LoyaltyProgramStatus?
            bundle.classLoader = MyStatusVipFragmentArgs::class.java.classLoader
            if (bundle.containsKey("status")) {
                if (Parcelable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java) || Serializable::class.java.isAssignableFrom(
                        LoyaltyProgramStatus::class.java
                    )) {
                    // A key that holds null yields a null status, which is accepted here; only an
                    // absent key raises the error below.
                    status = bundle.get("status") as LoyaltyProgramStatus?
                    return MyStatusVipFragmentArgs(status)
                } else {
                    throw UnsupportedOperationException(LoyaltyProgramStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
