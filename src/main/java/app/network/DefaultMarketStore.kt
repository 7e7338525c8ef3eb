package app.network

/** The market store the Koin modules register: MarketInterceptor keeps the market the shop calls run for. */
typealias DefaultMarketStore = app.network.interceptors.MarketInterceptor
