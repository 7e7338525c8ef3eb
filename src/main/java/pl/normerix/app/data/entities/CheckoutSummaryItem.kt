/*
 * A CartContent entry that holds an Int title, a price and its currency.
 */
package pl.normerix.app.data.entities

data class CheckoutSummaryItem(
    val title: Int,
    val price: Double,
    val currency: AppCurrency
) : CartContent
