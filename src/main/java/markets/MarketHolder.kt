package markets

import app.account.AppStorage
import org.koin.core.context.GlobalContext
import pl.normerix.app.data.market.Market

/**
 * The market the app is set to, for code that has no injected storage (parcelable entities build
 * their category ids with it). Reads the saved market each call; PL until the app has one.
 */
object MarketHolder {
    fun currentMarket(): Market = Market.getMarket(GlobalContext.getOrNull()?.getOrNull<AppStorage>()?.market)
}
