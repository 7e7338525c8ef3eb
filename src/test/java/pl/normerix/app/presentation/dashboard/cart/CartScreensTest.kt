package pl.normerix.app.presentation.dashboard.cart

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.AccountPrefs
import app.api.ServerOverride
import app.cart.BasketItemsAdder
import app.start.StartApp
import app.testing.Screens
import app.testing.Screens.open
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentFavoritesBinding
import pl.normerix.app.presentation.dashboard.favorites.FavoritesFragment

/** The cart and wish-list jobs (P15) through the app's screens, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class CartScreensTest {
    companion object { init { Screens.startServer() } }

    @After fun tearDown() { stopKoin() }

    private fun launch() = Screens.launch()

    /** The seed's customer signs in (the cart is a signed-in customer's), and products go in her cart as the add-to-cart buttons put them. */
    private fun signInWithCart(vararg productIds: String) {
        val koin = GlobalContext.get()
        val auth = Request.Builder().url("https://www.shop.example/s/Shop/dw/shop/v19_10/customers/auth")
            .header("Authorization", Credentials.basic("anna@example.com", "Secret123!"))
            .post("""{"type":"credentials"}""".toRequestBody()).build()
        OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build().newCall(auth).execute()
            .use { koin.get<AccountPrefs>().authToken = it.header("Authorization") }
        productIds.forEach { koin.get<BasketItemsAdder>().addProduct(it, listOf("Cart page"), 2).blockingAwait() }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun `J48 the cart tab lists the products in the customer's cart`() {
        val activity = launch()
        signInWithCart("p-serum")
        val cart = activity.open(R.id.cartDestination)
        assertTrue(texts(cart.requireView()).contains("Lumina Vitamin C Serum 30 ml"))
    }

    @Test fun `J50 a guest's wish list screen shows the empty state`() {
        val screen = launch().open(R.id.favoritesFragment) as FavoritesFragment
        val binding = FragmentFavoritesBinding.bind(screen.requireView())
        assertEquals(screen.getString(R.string.basket_empty_title), binding.emptyTitle.text.toString())
        assertEquals(View.VISIBLE, binding.emptyTitle.visibility)
    }
}
