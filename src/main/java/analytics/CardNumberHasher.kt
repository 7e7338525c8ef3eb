package analytics

import app.ui.extensions.hashHex
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.security.MessageDigest

class CardNumberHasher {

    /**
     * This digest is shared by every call, so calls must not run concurrently.
     */
    private val messageDigest = MessageDigest.getInstance("MD5")

    // Reports the MD5 hash of "card=" followed by the card number to Crashlytics,
    // or an empty string when there is no card number.
    fun reportCardHash(cardNumber: String?) {
        try {
            var cardNumberHash = ""
            if (!cardNumber.isNullOrEmpty()) {
                val payloadForSigning = "card=$cardNumber"
                // The "card=" prefix and MD5 digest match FirebaseTracker.hashCardNumber, so both
                // produce the same hash for a card.
                cardNumberHash = payloadForSigning.hashHex(messageDigest)
            }
            FirebaseCrashlytics.getInstance().setUserId(cardNumberHash)
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
