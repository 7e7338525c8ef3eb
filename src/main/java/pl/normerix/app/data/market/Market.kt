/*
 * Lists the supported markets; getMarket matches names case-insensitively, and null or unknown
 * input gives PL.
 */
package pl.normerix.app.data.market

enum class Market {
    PL, CZ, SK;

    companion object {
        fun getMarket(mark: String?) = Market.entries.firstOrNull { it.name == mark?.uppercase() } ?: PL
    }
}
