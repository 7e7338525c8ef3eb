package pl.normerix.app.presentation.product

import app.start.StartApp
import app.testing.Screens
import app.testing.Screens.mainNavController
import app.testing.Screens.open
import app.testing.Screens.shows
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.presentation.dashboard.shop.ShopDirections

/** J37 through the app's screens, on the server stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class ProductScreensTest {
    companion object { init { Screens.startServer() } }

    @After fun tearDown() { stopKoin() }

    @Test
    fun `J37 a marketplace supplier's sheet shows the supplier`() {
        val activity = Screens.launch()
        activity.open(R.id.shopFragment)

        activity.mainNavController().navigate(ShopDirections.pathToMarketplaceSupplierInfo("sup-1", ProductOfferSource.MARKETPLACE))

        activity.shows("Verda Cosmetics Ltd")
    }
}
