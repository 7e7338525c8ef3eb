/*
 * Holds four optional string navigation arguments and converts them to and from a Bundle. Each
 * Bundle key is the same as its property name. toBundle writes all four keys, even when a value is
 * null. fromBundle reads a key only if it is present and uses null otherwise, so absent and
 * null-valued keys produce the same instance. A bundle from toBundle passed through fromBundle
 * gives back an equal object.
 */
package pl.normerix.app.presentation.deeplink

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeepLinkFragmentArgs(
    val productDeepLink: String? = null,
    val productSearchQuery: String? = null,
    val categoryId: String? = null,
    val categoryParams: String? = null,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null value is still stored under its key, so containsKey in fromBundle reports true
        // and getString returns null.
        result.putString("productDeepLink", this.productDeepLink)
        result.putString("productSearchQuery", this.productSearchQuery)
        result.putString("categoryId", this.categoryId)
        result.putString("categoryParams", this.categoryParams)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeepLinkFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = DeepLinkFragmentArgs::class.java.classLoader
            val __productDeepLink : String?
            if (bundle.containsKey("productDeepLink")) {
                __productDeepLink = bundle.getString("productDeepLink")
            } else {
                __productDeepLink = null
            }
            val __productSearchQuery : String?
            if (bundle.containsKey("productSearchQuery")) {
                __productSearchQuery = bundle.getString("productSearchQuery")
            } else {
                __productSearchQuery = null
            }
            val __categoryId : String?
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getString("categoryId")
            } else {
                __categoryId = null
            }
            val __categoryParams : String?
            if (bundle.containsKey("categoryParams")) {
                __categoryParams = bundle.getString("categoryParams")
            } else {
                __categoryParams = null
            }
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return DeepLinkFragmentArgs(__productDeepLink, __productSearchQuery, __categoryId, __categoryParams)
        }
    }
}
