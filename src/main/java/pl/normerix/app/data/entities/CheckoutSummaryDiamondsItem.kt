/*
 * A CartContent entry that pairs an Int title with a diamond count.
 */
package pl.normerix.app.data.entities

data class CheckoutSummaryDiamondsItem(
    val title: Int,
    val diamonds: Int,
) : CartContent
