/*
 * Turns the coupons home screen's navigation Bundle into a typed NavArgs value. fromBundle sets
 * the Bundle's class loader first, then reads each key: "status" must be present, while "deepLink"
 * and "isVouchersDeepLink" fall back to null and false when their keys are absent.
 */
package coupons.vip

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.presentation.deeplink.VouchersDeepLink

/**
 * Both status and deepLink may be null; for status only the key is required, not a non-null value.
 */
data class CouponsHomeFragmentArgs(
    val status: LoyaltyProgramStatus?,
    val deepLink: VouchersDeepLink? = null,
    val isVouchersDeepLink: Boolean = false,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponsHomeFragmentArgs {
            with(bundle) {
                // Set before any get so that Parcelable values in the Bundle can be rebuilt with
                // this app's classes.
                classLoader = CouponsHomeFragmentArgs::class.java.classLoader
                return CouponsHomeFragmentArgs(
                    deepLink = if (containsKey("deepLink")) {
                        // The type check runs before reading; if VouchersDeepLink were neither
                        // Parcelable nor Serializable, any Bundle holding this key would fail with
                        // UnsupportedOperationException.
                        if (Parcelable::class.java.isAssignableFrom(VouchersDeepLink::class.java) || Serializable::class.java.isAssignableFrom(
                                VouchersDeepLink::class.java
                            )
                        ) {
                            get("deepLink") as VouchersDeepLink?
                        } else throw UnsupportedOperationException(
                            VouchersDeepLink::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    } else null,
                    status = if (containsKey("status")) {
                        // A present key holding null yields a null status; only a missing key
                        // throws IllegalArgumentException.
                        if (Parcelable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java) || Serializable::class.java.isAssignableFrom(
                                LoyaltyProgramStatus::class.java
                            )
                        ) {
                            get("status") as LoyaltyProgramStatus?
                        } else throw UnsupportedOperationException(
                            LoyaltyProgramStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    } else throw IllegalArgumentException(
                        "Required argument \"status\" is missing " + "and does not have an android:defaultValue"
                    ),
                    isVouchersDeepLink = if (containsKey("isVouchersDeepLink")) {
                        // Read with getBoolean, so a key holding a non-boolean value also gives
                        // false.
                        getBoolean("isVouchersDeepLink")
                    } else false,

                )
            }
        }
    }
}
