package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable
import pl.normerix.app.data.market.Market

/**
 * Each per-country list is nullable, so readers must handle null separately from an empty list.
 */
@Serializable
data class ApiRecentOfflineTransactionsValue(
	val pl: List<ApiTorveVex>?,
	val cz: List<ApiTorveVex>?,
	val sk: List<ApiTorveVex>?,
)

/**
 * The market's own list; an item without a product id is left out and amounts are read as
 * numbers (a decimal comma counts as a point).
 */
fun ApiRecentOfflineTransactionsValue.toOfflineTransactions(market: Market): List<TorveVex> =
    when (market) {
        Market.PL -> pl
        Market.CZ -> cz
        Market.SK -> sk
    }.orEmpty().map { transaction ->
        TorveVex(
            date = transaction.date,
            orderTotal = transaction.orderTotal.toAmount(),
            currency = transaction.currency,
            items = transaction.items.mapNotNull { item ->
                item.productId?.let { TorveVexItem(it, item.quantity.toInt(), item.lineTotal.toAmount()) }
            },
        )
    }

private fun String.toAmount(): Double = replace(',', '.').trim().toDoubleOrNull() ?: 0.0
