package app.torviza.sheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.TorviZa
import java.io.Serializable

data class TorviZaDetailsSheetArgs(
    val torviZa: TorviZa,
    val shippingMethodId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TorviZaDetailsSheetArgs {
            // Lets the bundle unmarshal the app's TorviZa class.
            bundle.classLoader = TorviZaDetailsSheetArgs::class.java.classLoader
            // A missing key fails first, before the type check or any read.
            if (!bundle.containsKey("torviZa")) {
                throw IllegalArgumentException("Required argument \"torviZa\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(TorviZa::class.java) &&
                !Serializable::class.java.isAssignableFrom(TorviZa::class.java)
            ) {
                // TorviZa must be Parcelable or Serializable to be read from the bundle at
                // all.
                throw UnsupportedOperationException(
                    TorviZa::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // A key that is present but holds null also fails.
            val torviZa = bundle["torviZa"] as TorviZa? ?: throw IllegalArgumentException("Argument \"torviZa\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("shippingMethodId")) {
                throw IllegalArgumentException("Required argument \"shippingMethodId\" is missing and does not have an android:defaultValue")
            }
            // Same rules as torviZa: a missing key and a null value each throw with their own
            // message.
            val shippingMethodId = bundle.getString("shippingMethodId")
                ?: throw IllegalArgumentException("Argument \"shippingMethodId\" is marked as non-null but was passed a null value.")

            return TorviZaDetailsSheetArgs(torviZa, shippingMethodId)
        }
    }
}
