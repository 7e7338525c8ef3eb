package app.reviews

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the review options sheet: the review's abuse report address, if it has one (ReviewDestinations.reviewOptionsPath). */
data class ReviewOptionsSheetArgs(
    val abuseUrl: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewOptionsSheetArgs = ReviewOptionsSheetArgs(bundle.getString("abuseUrl"))
    }
}
