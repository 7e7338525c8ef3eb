/*
 * Builds in-app deep-link URIs for a market through InternalDeepLinkBuilder, and wraps a URI in a
 * PendingIntent that opens MainActivity with that URI as its data.
 */
package app.ui.extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import pl.normerix.app.data.market.Market
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.deeplink.DeepLinkPaths
import pl.normerix.app.presentation.deeplink.InternalDeepLinkBuilder

private fun Uri.createMainIntent(context: Context): Intent =
    Intent(context, MainActivity::class.java).apply {
        data = this@createMainIntent
    }

/**
 * With request code 0, calls whose URIs are equal share one PendingIntent and FLAG_UPDATE_CURRENT
 * refreshes it, while a different URI gives a separate one. FLAG_IMMUTABLE stops receivers from
 * changing the intent.
 */
fun createPendingIntent(context: Context, uri: Uri): PendingIntent =
    PendingIntent.getActivity(
        context,
        0,
        uri.createMainIntent(context),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

fun buildCardDeepLink(market: Market, context: Context): Uri? {
    return InternalDeepLinkBuilder.build(
        market,
        DeepLinkPaths.HEBE_CARD,
        context
    )
}

fun buildProductDeepLink(market: Market, context: Context, productId: String): Uri? {
    // The product id becomes an .html page under the base path; the result is null whenever the
    // builder returns null.
    return InternalDeepLinkBuilder.build(
        market,
        DeepLinkPaths.BASE,
        context,
        "$productId.html"
    )
}
