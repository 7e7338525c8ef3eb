/*
 * Holds the add-gift-card sheet's navigation arguments and rebuilds them from a Bundle. fromBundle
 * checks the three keys in turn and throws as soon as one is absent or a non-null value is null,
 * so any returned instance has every field set.
 */
package giftcard.sheet

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.AppCurrency

data class AddGiftCardSheetArgs(
    val basketId: String,
    val amount: Float,
    val currency: AppCurrency,
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AddGiftCardSheetArgs {
            // Set before reading so the stored currency object can be unpacked with this app's
            // classes.
            bundle.setClassLoader(AddGiftCardSheetArgs::class.java.classLoader)
            val __basketId: String?
            if (bundle.containsKey("basketId")) {
                __basketId = bundle.getString("basketId")
                if (__basketId == null) {
                    throw IllegalArgumentException("Argument \"basketId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"basketId\" is missing and does not have an android:defaultValue")
            }
            val __amount : Float
            // Presence is checked first because getFloat yields 0 for a missing key, which could
            // not be told apart from a real zero amount.
            if (bundle.containsKey("amount")) {
                __amount = bundle.getFloat("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            val __currency: AppCurrency?
            if (bundle.containsKey("currency")) {
                // Tests the declared currency type, not the stored value; a type that is neither
                // Parcelable nor Serializable throws UnsupportedOperationException even when the
                // key exists.
                if (Parcelable::class.java.isAssignableFrom(AppCurrency::class.java) ||
                    Serializable::class.java.isAssignableFrom(AppCurrency::class.java)) {
                    // The nullable cast lets a stored null reach the explicit check and its clear
                    // message.
                    __currency = bundle.get("currency") as AppCurrency?
                    if (__currency == null) {
                        throw IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AppCurrency::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currency\" is missing and does not have an android:defaultValue")
            }
            return AddGiftCardSheetArgs(__basketId, __amount, __currency)
        }
    }
}
