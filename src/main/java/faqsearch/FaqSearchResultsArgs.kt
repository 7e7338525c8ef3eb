/*
 * Builds the FAQ search results screen's arguments from a navigation bundle, with the query
 * defaulting to an empty string.
 */
package faqsearch

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the FAQ search results screen: the query FaqNavigationPaths.toFaqSearch writes. */
data class FaqSearchResultsArgs(val query: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FaqSearchResultsArgs {
            bundle.classLoader = FaqSearchResultsArgs::class.java.classLoader
            // An absent key gives the empty default, but a key present with a null value throws,
            // so a null query must never be put in the bundle.
            val query = if (bundle.containsKey("query")) {
                bundle.getString("query")
                    ?: throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return FaqSearchResultsArgs(query)
        }
    }
}
