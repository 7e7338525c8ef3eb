/*
 * Drives the cart tab, its coupon sheet and the wish list through MainActivity under Robolectric,
 * against a seeded server started once for the whole class. Each test launches the app through
 * Screens, may sign in and fill the cart through the app's own BasketItemsAdder from Koin, then
 * opens a destination and polls the view tree with Screens.waitUntil, because cart and favourites
 * data arrive asynchronously. Text checks go through texts(), which flattens a view hierarchy into
 * its TextView strings. The server outlives each test, so a test that changes what the server
 * holds back undoes it before it finishes.
 */
package pl.normerix.app.presentation.dashboard.cart

import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.cart2.CartItemsAdapter
import android.view.ViewGroup
import android.widget.TextView
import app.cart.BasketItemsAdder
import app.favorites2.AddFavoriteUseCase
import app.favorites2.GetFavoritesUseCase
import app.favorites2.RemoveFavoriteUseCase
import app.start.StartApp
import app.testing.Screens.tabScreen
import app.testing.Screens
import app.testing.Screens.currentScreen
import app.testing.Screens.mainNavController
import app.testing.Screens.open
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CountDownLatch
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentCartBinding
import pl.normerix.app.databinding.FragmentDashboardBinding
import androidx.core.graphics.ColorUtils
import com.google.android.material.shape.MaterialShapeDrawable
import pl.normerix.app.databinding.FragmentFavoritesBinding
import pl.normerix.app.databinding.IncludeProductBinding
import pl.normerix.app.databinding.SheetAddCouponBinding
import pl.normerix.app.presentation.MainActivity
import app.favorites.FavoritesViewModel.FavoritesState.SuccessState
import pl.normerix.app.presentation.common.components.cells.CellDiscount
import pl.normerix.app.presentation.dashboard.favorites.FavoritesFragment

/** The cart, its coupons and the wish list through the app's screens, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class CartScreensTest {
    /**
     * The companion's init runs once, when the class is first loaded, so every test in the class
     * talks to the same server and sees what earlier tests left on it.
     */
    companion object { init { Screens.startServer() } }

    /**
     * Koin's global context is stopped after each test, so no singletons from one test's
     * application reach the next one.
     */
    @After fun tearDown() { stopKoin() }

    private fun launch() = Screens.launch()

    /** The seed's customer signs in (the cart is a signed-in customer's), and products go in her cart as the add-to-cart buttons put them. */
    private fun signInWithCart(vararg productIds: String) {
        Screens.signIn()
        // Two of each product are added synchronously through the same use case the add-to-cart
        // buttons call; blockingAwait makes the basket complete on the server before any screen
        // opens.
        productIds.forEach { GlobalContext.get().get<BasketItemsAdder>().addProduct(it, listOf("Cart page"), 2).blockingAwait() }
    }

    /** The cart screen's list, once the cart from the server has given it its adapter (its rows are laid out once the main looper has run the next frames). */
    private fun Fragment.cartList(): RecyclerView {
        // This is a lambda rather than a value: the view tree is searched afresh on every call,
        // because the list only appears once the cart has loaded and its adapter has been set.
        val list = { requireView().allViews.filterIsInstance<RecyclerView>().firstOrNull { it.adapter is CartItemsAdapter } }
        Screens.waitUntil { list() != null }
        // Robolectric's main looper is paused, so advancing it by 100 ms lets the RecyclerView run
        // the layout passes that create its rows; without this the list could exist with no
        // children yet.
        return list()!!.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /** The signed-in customer's cart, with a product in it, and the coupon sheet its footer button opens. */
    private fun MainActivity.openCouponSheet(): SheetAddCouponBinding {
        signInWithCart("p-serum")
        // The list is fetched once here, and the retry below keeps using that same RecyclerView
        // instance.
        val list = open(R.id.cartDestination).cartList()
        // The cart loads from the server: its footer (with the coupon button) is the last row once it is there.
        Screens.waitUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); Screens.idle(); list.findViewById<View>(R.id.coupon_button) != null }
        // A RecyclerView binds only rows near the shown position, so the wait above scrolls to the
        // last adapter position and idles on every try, and itemCount is read again each time
        // because rows are added as the cart arrives. Once the button is bound it is looked up
        // again and clicked.
        list.findViewById<View>(R.id.coupon_button).performClick()
        Screens.idle()
        // View binding's bind looks for the sheet's required ids and throws when one is missing,
        // so this fails at once if top() returns any fragment other than the coupon sheet.
        return SheetAddCouponBinding.bind(top().requireView())
    }

    /** The sheet on top: the last of the main graph's fragments (a dialog sits after its screen). */
    private fun MainActivity.top(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nestedQuinaryContainer) as NavHostFragment).childFragmentManager.fragments.last()

    /**
     * A depth-first walk collects the text of every TextView, buttons and edit fields included, in
     * child order. Visibility is not checked, so text in hidden views counts too. A view that is
     * neither a TextView nor a ViewGroup adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun `the cart tab lists the products in the customer's cart`() {
        val activity = launch()
        signInWithCart("p-serum")
        val cart = activity.open(R.id.cartDestination)
        // The wait calls cartList() on every try, so it keeps polling until the product's row has
        // been bound.
        Screens.waitUntil { "Lumina Vitamin C Serum 30 ml" in texts(cart.cartList()) }
        assertTrue(texts(cart.requireView()).contains("Lumina Vitamin C Serum 30 ml"))
    }

    @Test fun `a package in the cart names its supplier once`() {
        val activity = launch()
        signInWithCart("p-serum")
        val cart = activity.open(R.id.cartDestination)
        Screens.waitUntil { "Lumina Vitamin C Serum 30 ml" in texts(cart.cartList()) }
        // The expected line is the delivery-package caption and the supplier string joined by one
        // space. It must match one whole TextView's text, not a part of it.
        val sentBy = "${activity.getString(R.string.cart_delivery_package)} ${activity.getString(R.string.marketplace_product_origin_shipment_hebe)}"
        assertTrue(texts(cart.cartList()).toString(), sentBy in texts(cart.cartList()))
    }

    @Test fun `the cart's title reads on its bar`() {
        val bar = FragmentCartBinding.bind(launch().open(R.id.cartDestination).requireView()).appBar
        // The bar's fillColor is a ColorStateList, and its default colour is taken as the
        // background. The test fails if the background is not a MaterialShapeDrawable or has no
        // fill.
        val fill = (bar.root.background as MaterialShapeDrawable).fillColor!!.defaultColor
        // calculateContrast gives a ratio from 1 to 21. It requires an opaque background colour,
        // so a translucent fill throws instead of failing the assertion.
        assertTrue(ColorUtils.calculateContrast(bar.toolbar.binding.titleView.currentTextColor, fill) >= 4.5)
    }

    @Test fun `a coupon typed on its sheet shows in the cart, and its cross takes it off`() {
        val activity = launch()
        val sheet = activity.openCouponSheet()
        sheet.inputLayout.editText!!.setText("WELCOME10")
        // The sheet's primary button submits the typed code. The wait that follows passes once the
        // sheet has closed and the cart is again the current destination.
        sheet.primaryButton.buttonView.performClick()
        val applied = activity.getString(R.string.cart_discount_caption_coupon, "WELCOME10")
        Screens.waitUntil { activity.mainNavController().currentDestination?.id == R.id.cartDestination }
        // The cart shows the applied coupon's row from its top: scrolled to the end, below the product, as a finger would.
        val end = { activity.currentScreen().cartList().apply { scrollToPosition(adapter!!.itemCount - 1) }.also { Screens.idle() } }
        // end() runs on every try, so scrolling to the current last position repeats as rows
        // arrive.
        Screens.waitUntil { applied in texts(end()) }
        val cart = end()
        assertTrue(texts(cart).contains(applied))

        // The cross at the coupon row's end, brought on screen as a finger scrolls, is shown and big enough to tap (48 dp).
        val cross = cart.allViews.filterIsInstance<CellDiscount>().first { applied in texts(it) }.binding.closeButton
        // With immediate set to true, the cross's scrolling ancestors move it on screen without
        // animation, so the size and visibility check below sees it in its final place.
        cross.requestRectangleOnScreen(Rect(0, 0, cross.width, cross.height), true)
        Screens.idle()
        // This is 48 dp in pixels: at density 1.0 it is 48 px, and at 2.0 it is 96 px. The Int
        // cast drops any fraction.
        val tappable = (48 * cross.resources.displayMetrics.density).toInt()
        // getGlobalVisibleRect returns false when no part of the view is on screen, so a cross
        // that is clipped away entirely fails even when its measured size is large enough.
        assertTrue("the cross: ${cross.width}x${cross.height} px", cross.isShown && cross.width >= tappable && cross.height >= tappable && cross.getGlobalVisibleRect(Rect()))
        cross.performClick()
        // The list is taken from the current screen on every try, because taking the coupon off
        // can rebind the cart.
        Screens.waitUntil { applied !in texts(activity.currentScreen().cartList()) }
        assertFalse(texts(activity.currentScreen().cartList()).contains(applied))
    }

    @Test fun `an empty coupon code is refused on the sheet, which stays open`() {
        val activity = launch()
        val sheet = activity.openCouponSheet()

        // Nothing has been typed, so the click submits an empty code.
        sheet.primaryButton.buttonView.performClick()
        Screens.idle()

        assertEquals(activity.getString(R.string.coupon_empty_error), sheet.inputLayout.error)
        // Still being on addCouponSheet shows that the refusal left the sheet open.
        assertEquals(R.id.addCouponSheet, activity.mainNavController().currentDestination?.id)
    }

    @Test fun `a guest's wish list screen shows the empty state`() {
        // There is no sign-in first, so the wish list is a guest's.
        val screen = launch().open(R.id.favoritesFragment) as FavoritesFragment
        val binding = FragmentFavoritesBinding.bind(screen.requireView())
        Screens.waitUntil { binding.emptyTitle.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.basket_empty_title), binding.emptyTitle.text.toString())
        assertEquals(View.VISIBLE, binding.emptyTitle.visibility)
    }

    @Test fun `a favorite taken off the wish list leaves the list and the tab's badge`() {
        Screens.signIn()
        val koin = GlobalContext.get()
        // Every existing favourite is removed first, so the list and the badge start from exactly
        // the one product added next. The blocking calls make the server state final before the
        // app launches.
        koin.get<GetFavoritesUseCase>().getFavorites().blockingGet().forEach { koin.get<RemoveFavoriteUseCase>().removeFavorite(it.itemId).blockingAwait() }
        koin.get<AddFavoriteUseCase>().addFavorite("p-serum").blockingGet()
        // The app launches only after the favourites are set, so its first load already holds the
        // serum.
        val activity = launch()
        val nav = FragmentDashboardBinding.bind(activity.currentScreen().requireView()).bottomNavigation
        nav.selectedItemId = R.id.dashboardWishlistFragment
        val list = { FragmentFavoritesBinding.bind(activity.tabScreen().requireView()).recycler }
        // This returns an empty list while the recycler is not shown, so a hidden or replaced list
        // never meets the wait with stale text.
        val shown = { list().takeIf { it.isShown }?.let { texts(it) }.orEmpty() }
        Screens.waitUntil { "Lumina Vitamin C Serum 30 ml" in shown() }
        // The badge shows the favourites count, which is one after the reset above.
        assertEquals(1, nav.getBadge(R.id.dashboardWishlistFragment)!!.number)

        val name = list().allViews.first { it is TextView && it.text.toString() == "Lumina Vitamin C Serum 30 ml" }
        // The walk goes from the name's TextView up through its parents to the first view with the
        // id product, binds that row and taps its checkbox. first throws if no ancestor has that
        // id.
        IncludeProductBinding.bind(generateSequence(name) { it.parent as? View }.first { it.id == R.id.product }).checkBox.performClick()
        // The wait needs both the row to leave the list and the badge to hide, so neither
        // assertion below runs ahead of the other.
        Screens.waitUntil { "Lumina Vitamin C Serum 30 ml" !in shown() && !nav.getBadge(R.id.dashboardWishlistFragment)!!.isVisible }

        assertFalse("Lumina Vitamin C Serum 30 ml" in shown())
        assertFalse(nav.getBadge(R.id.dashboardWishlistFragment)!!.isVisible)
    }

    @Test fun `an older favourites state answered after the newer one leaves the newer one's products listed`() {
        Screens.signIn()
        val koin = GlobalContext.get()
        val favorites = koin.get<GetFavoritesUseCase>()
        favorites.getFavorites().blockingGet().forEach { koin.get<RemoveFavoriteUseCase>().removeFavorite(it.itemId).blockingAwait() }
        koin.get<AddFavoriteUseCase>().addFavorite("p-serum").blockingGet()
        // older is a snapshot holding only the serum; newer, taken after the cream is added, holds
        // both.
        val older = favorites.getFavorites().blockingGet()
        koin.get<AddFavoriteUseCase>().addFavorite("p-cream").blockingGet()
        val newer = favorites.getFavorites().blockingGet()
        val activity = launch()
        FragmentDashboardBinding.bind(activity.currentScreen().requireView()).bottomNavigation.selectedItemId = R.id.dashboardWishlistFragment
        val screen = activity.tabScreen() as FavoritesFragment
        val binding = FragmentFavoritesBinding.bind(screen.requireView())
        val shown = { binding.recycler.takeIf { it.isShown }?.let { texts(it) }.orEmpty() }
        val both = listOf("Lumina Vitamin C Serum 30 ml", "Lumina Night Cream 50 ml")
        // The wait lasts until the screen's own load shows both products, so the replay below
        // starts from the right final list.
        Screens.waitUntil { shown().containsAll(both) }

        // The older one-item state's product answer is held until the newer two-item state's has come.
        val held = CountDownLatch(1).also { Screens.server!!.heldAnswers["products/(p-serum)"] = it }
        try {
            // The two states go straight to the fragment, older first. The server holds the older
            // one's product answer, so that answer can only arrive after the newer one's.
            screen.handleFavoriteState(SuccessState(older))
            screen.handleFavoriteState(SuccessState(newer))
            Screens.idle()
            // Waiting until the refresh indicator stops lets the newer state's load finish before
            // the older answer is let go.
            Screens.waitUntil { !binding.refreshLayout.isRefreshing }
            held.countDown()
            // This wait is expected to run out: it ends early only if the late older answer
            // replaces the list. Its Boolean result is ignored, so the assertion below decides the
            // test.
            Screens.waitUntil(seconds = 5) { !shown().containsAll(both) }
        } finally {
            held.countDown()
            // Counting down a latch that is already at zero does nothing, so the countDown above
            // is harmless. It still releases the server if the try block threw before its own
            // countDown, and clearing heldAnswers stops the shared server from holding this path
            // in later tests.
            Screens.server!!.heldAnswers.clear()
        }
        assertTrue(shown().toString(), shown().containsAll(both))
    }
}
