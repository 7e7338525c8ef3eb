package app.network.interceptors

/** Holds the market the shop calls run for; MarketInterceptor is the one implementation. */
interface MarketStore {
    fun setMarket(market: String?)
}
