/*
 * Builds an in-app link Uri from a string-resource prefix, the market's entry in a DeepLinkPaths
 * table and an optional suffix.
 */
package pl.normerix.app.presentation.deeplink

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import pl.normerix.app.R
import pl.normerix.app.data.market.Market

object InternalDeepLinkBuilder {
    fun build(market: Market, paths: List<String>, context: Context, suffix: String = ""): Uri? {
        return try {
            val uriPrefix = context.getString(R.string.url_prefix)
            val path = when (market) {
                Market.PL -> paths[0]
                Market.CZ -> paths[1]
                Market.SK -> paths[2]
            }

            "${uriPrefix}${path}$suffix".toUri()
        } catch (e: Exception) {
            // Any failure, such as a table with fewer than three entries for CZ or SK, yields
            // null.
            null
        }
    }
}
