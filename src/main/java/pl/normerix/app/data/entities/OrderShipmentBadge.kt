/*
 * Pairs an index with a styled supplier name and a plain badge text.
 */
package pl.normerix.app.data.entities

import android.text.Spannable

data class OrderShipmentBadge(
    val index: Int,
    val supplierName: Spannable,
    val badgeText: String
)
