/*
 * Runs the whole app under Robolectric, launching MainActivity through Screens and acting on its
 * real views: selecting the shop tab, finding rows by visible text, clicking, typing and sending
 * touch events. One seeded server is started for the class and shared by every test. The helpers
 * build on one another: texts and findText walk the visible view tree, tabShows polls until a text
 * appears on the tab's screen, clickRow climbs to the clickable row, and openList chains them.
 * Tests that need a cart or favorites first sign in by posting credentials to the server and
 * storing the returned token in the app's AccountPrefs.
 */
package pl.normerix.app.presentation.dashboard.shop

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountPrefs
import app.favorites2.GetFavoritesUseCase
import app.favorites2.RemoveFavoriteUseCase
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.ServerOverride
import app.start.StartApp
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import app.testing.Screens
import app.testing.Screens.currentScreen
import app.testing.Screens.tabScreen
import app.testing.leastContrast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentDashboardBinding
import pl.normerix.app.databinding.FragmentShopProductsBinding
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.common.components.cells.CellCheckBox
import pl.normerix.app.presentation.common.components.products.ProductCompact
import pl.normerix.app.databinding.FragmentShopBinding
import pl.normerix.app.databinding.FragmentShopProductsFiltersBinding
import pl.normerix.app.databinding.IncludeProductBinding
import pl.normerix.app.databinding.SheetShopDraroRixBinding
import pl.normerix.app.databinding.ItemProductBrandRefinementBinding
import pl.normerix.app.databinding.ItemProductPriceRefinementBinding
import pl.normerix.app.databinding.SheetCartProductAddedBinding
import pl.normerix.app.presentation.dashboard.cart.CartFragment
import pl.normerix.app.presentation.dashboard.cart.added.ProductAddedToCartSheet
import pl.normerix.app.presentation.dashboard.shop.brands.DradeTecFragment
import pl.normerix.app.presentation.dashboard.shop.categories.ShopCategoriesFragment
import pl.normerix.app.presentation.dashboard.shop.products.filters.ShopProductsFiltersFragment
import pl.normerix.app.presentation.dashboard.shop.products.filters.brands.ShopDraroRixSheet
import pl.normerix.app.presentation.dashboard.shop.products.filters.sorting.ShopSortingOptionsSheet
import pl.normerix.app.presentation.dashboard.shop.promotions.ShopPromotionsFragment
import pl.normerix.app.presentation.dashboard.shop.mivoNex.MivoNexFragment
import pl.normerix.app.presentation.dashboard.shop.oblevex.ShopOblevexFragment
import pl.normerix.app.presentation.dashboard.shop.products.ShopProductsFragment
import pl.normerix.app.presentation.dashboard.shop.products.more.MoreCategoriesFragment
import java.time.Duration
import kotlin.math.roundToInt

/** The shop tab, its categories, brands, promotions and product lists, through the running app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class ShopScreensTest {
    /**
     * Runs once, when the class is loaded, so every test talks to the same server; state the
     * server keeps, such as favorites, carries over from test to test, which is why the favorites
     * test empties the list first.
     */
    companion object { init { Screens.startServer() } }

    /**
     * Refused paths are cleared so a refusal set by one test can't reach the next, and Koin is
     * stopped because starting it again while it is running throws.
     */
    @After fun tearDown() { Screens.server!!.refusedPaths.clear(); stopKoin() }

    /** Launches the app and selects the shop tab. */
    private fun openShop(): MainActivity {
        // Selecting the bottom navigation item switches tabs; the wait ends once the shop screen's
        // category list has items.
        val activity = Screens.launch()
        FragmentDashboardBinding.bind(activity.currentScreen().requireView()).bottomNavigation.selectedItemId = R.id.dashboardShopFragment
        Screens.waitUntil { (activity.tabScreen() as? ShopFragment)?.view?.let { (FragmentShopBinding.bind(it).recyclerView.adapter?.itemCount ?: 0) > 0 } == true }
        return activity
    }

    /**
     * Collects, depth first, the text of every visible TextView under the view; a view that isn't
     * VISIBLE hides its whole subtree. Used in failure messages and in order checks.
     */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Waits (up to 20 s) until the tab's screen shows the text, and returns its view holding it. */
    private fun MainActivity.tabShows(text: String): View {
        // found is written inside the polling lambda, so it has to be a var captured by it. Each
        // poll runs Screens.idle(1) and advances the main looper by 100 ms so posted work and
        // animations can go on.
        var found: View? = null
        if (Screens.waitUntil {
            Screens.idle(1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            found = tabScreen().view?.findText(text); found != null
        }) return found!!
        // When the wait runs out, the error names the screen's class and lists every visible text
        // on it, showing what was there instead.
        throw AssertionError("'$text' not on ${tabScreen()::class.java.simpleName}: ${tabScreen().view?.texts()}")
    }

    /**
     * Depth-first search for a visible TextView whose whole text equals the string; partial
     * matches don't count and the first match in child order wins.
     */
    private fun View.findText(text: String): View? = when {
        visibility != View.VISIBLE -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    /** Clicks the list row that holds the view. */
    private fun View.clickRow() {
        // Walks up from the view to the nearest ancestor with a click listener, stopping at the
        // root. The wait after the click ends once that row is detached from the window, as
        // happens when the screen changes.
        var row: View = this
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
        Screens.waitUntil { !row.isAttachedToWindow }
    }

    /** Opens the product list of a root category's subcategory from the shop tab. */
    private fun MainActivity.openList(category: String, subcategory: String): ShopProductsFragment {
        // Both steps go through tabShows, so each waits for its text to appear before clicking.
        tabShows(category).clickRow()
        tabShows(subcategory).clickRow()
        return tabScreen() as ShopProductsFragment
    }

    /** The seed's customer signs in (a cart is a signed-in customer's). */
    private fun signIn() {
        // Posts the credentials as basic authorization to the customer auth endpoint through
        // ServerOverride and stores the response's Authorization header as the app's token.
        // AccountPrefs is taken from the global Koin context, so this only works once Koin has
        // started.
        GlobalContext.get().get<AccountPrefs>().authToken = OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build().newCall(
            Request.Builder().url("https://www.shop.example/s/Shop/dw/shop/v19_10/customers/auth")
                .header("Authorization", Credentials.basic("anna@example.com", "Secret123!"))
                .post("""{"type":"credentials"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.header("Authorization") }
    }

    /**
     * The destination id of the main nav controller, used to see that the added-to-cart sheet has
     * opened.
     */
    private fun MainActivity.mainDestination() = with(Screens) { mainNavController().currentDestination?.id }

    @Test
    fun `a typed word suggests its category and products, and is kept in the search history`() {
        val activity = openShop()
        val search = FragmentShopBinding.bind(activity.tabScreen().requireView()).navbarSearch.searchView
        // Setting the text without pressing the search key shows the suggestions: the Serums
        // category and then the product.
        search.setText("serum")
        activity.tabShows("Serums")
        val product = activity.tabShows("Lumina Vitamin C Serum 30 ml")
        // A result row opens its product; it shows no add-to-cart button.
        val row = generateSequence(product) { it.parent as? View }.firstNotNullOf { it as? ProductCompact }
        assertFalse(row.binding.fab.isShown)

        // Clearing the box switches to the shortcuts, whose recent header shows because the typed
        // word was kept in history.
        search.setText("")
        activity.tabShows(activity.getString(R.string.header_recent))
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the search's suggested, product, recent and popular rows read on their rows`() {
        val activity = openShop()
        val search = FragmentShopBinding.bind(activity.tabScreen().requireView()).navbarSearch.searchView
        // Each text is found on screen and its leastContrast against what lies under it must be at
        // least 4.5, the WCAG AA ratio for normal text. The native graphics mode makes the views
        // actually draw, so colours can be measured.
        val readsOnItsRow = { text: String -> (activity.tabShows(text) as TextView).let { assertTrue("$text: ${it.leastContrast()}", it.leastContrast() >= 4.5) } }
        search.setText("serum")
        // Suggestion rows first: the category and then the product.
        listOf("Serums", "Lumina Vitamin C Serum 30 ml").forEach(readsOnItsRow)
        search.setText("")
        // With the box empty the shortcut rows show; both words are checked the same way.
        listOf("serum", "shampoo").forEach(readsOnItsRow)
    }

    @Test
    fun `the shop tab lists the root categories, a category opens its subcategories and a subcategory its products`() {
        val activity = openShop()
        // Each row is clicked through its text, and the class checks show which screen opened at
        // each step: categories, then the product list.
        activity.tabShows("Face").clickRow()
        assertTrue(activity.tabScreen() is ShopCategoriesFragment)
        activity.tabShows("Serums").clickRow()
        assertTrue(activity.tabScreen() is ShopProductsFragment)
        activity.tabShows("Lumina Vitamin C Serum 30 ml")
    }

    @Test
    fun `the brands category lists the brands, and a brand opens its products`() {
        val activity = openShop()
        // Brands is a row of the shop's category list and opens the brand index, where both brands
        // are listed.
        activity.tabShows("Brands").clickRow()
        assertTrue(activity.tabScreen() is DradeTecFragment)
        activity.tabShows("Lumina")
        activity.tabShows("Verda").clickRow()
        assertTrue(activity.tabScreen() is ShopProductsFragment)
        activity.tabShows("Verda Herbal Shampoo 400 ml")
    }

    @Test
    fun `promotions, the discount zone and the trends each list their banners, and a banner opens its products`() {
        val activity = openShop()
        val tabs = FragmentDashboardBinding.bind(activity.currentScreen().requireView()).bottomNavigation
        // Each special category is checked the same way against its screen type and the product
        // its first banner leads to. MivoNexFragment uses other ids for its list and its error
        // view, chosen just below.
        for ((special, screen, product) in listOf(
            Triple("Promotions", ShopPromotionsFragment::class, "Rosso Matte Lipstick"),
            Triple("Discount zone", MivoNexFragment::class, "Lumina Night Cream 50 ml"),
            Triple("Trends", ShopOblevexFragment::class, "Verda Herbal Shampoo 400 ml"),
        )) {
            activity.tabShows(special).clickRow()
            assertTrue(screen.isInstance(activity.tabScreen()))
            val bannersId = if (screen == MivoNexFragment::class) R.id.recycler else R.id.recyclerView
            val errorId = if (screen == MivoNexFragment::class) R.id.errorStateLayout else R.id.errorState
            // Looked up again on every call, so it always reads the current tab screen's view
            // rather than one captured earlier.
            val banners = { activity.tabScreen().requireView().findViewById<RecyclerView>(bannersId) }
            Screens.waitUntil { banners().childCount > 0 }
            // The banner is tapped where it lies: laid out, shown and inside the window, even without its picture.
            val banner = banners().getChildAt(0)
            assertTrue("$special banner ${banner.width}x${banner.height}", banner.isShown && banner.width > 0 && banner.height > 0 && banner.getGlobalVisibleRect(Rect()))
            // Coming back to the screen, its banners show again and no error view, since nothing failed.
            val cameBack = {
                Screens.waitUntil { screen.isInstance(activity.tabScreen()) && banners().getChildAt(0)?.isShown == true }
                assertFalse("$special error view after Back", activity.tabScreen().requireView().findViewById<View>(errorId).isShown)
                assertTrue("$special banners after Back", banners().getChildAt(0)?.isShown == true)
            }
            // The trends leave for good on a tap, so they are come back to through another tab.
            if (screen == ShopOblevexFragment::class) {
                // Selecting the main tab and then the shop tab must land back on the trends screen
                // with its banners shown and no error view.
                tabs.selectedItemId = R.id.dashboardMainFragment; Screens.idle()
                tabs.selectedItemId = R.id.dashboardShopFragment
                cameBack()
            }
            // The first banner opens a product list holding the expected product. For promotions
            // and the discount zone, Back returns to the special screen, checked by cameBack, and
            // a second Back leads to the shop list; trends take a single Back.
            banners().getChildAt(0).performClick()
            Screens.waitUntil { activity.tabScreen() is ShopProductsFragment }
            assertTrue(activity.tabScreen() is ShopProductsFragment)
            activity.tabShows(product)
            activity.onBackPressedDispatcher.onBackPressed()
            if (screen != ShopOblevexFragment::class) {
                cameBack()
                activity.onBackPressedDispatcher.onBackPressed()
            }
            Screens.idle()
        }
    }

    @Test
    fun `a refused discount zone shows the error view, and Try again shows its banners once the server answers`() {
        // While this path is listed in refusedPaths the server refuses the discount zone content,
        // so the screen shows its error layout. It must be listed before the shop opens.
        Screens.server!!.refusedPaths += "content/(mobile-deal-zone)"
        val activity = openShop()
        activity.tabShows("Discount zone").clickRow()
        val error = activity.tabScreen().requireView().findViewById<View>(R.id.errorStateLayout)
        Screens.waitUntil { error.isShown }
        assertTrue(error.isShown)

        // With the refusal cleared, the error view's action button retries; the first banner must
        // show and the error view hide.
        Screens.server!!.refusedPaths.clear()
        error.findViewById<View>(R.id.action_button).performClick()
        val banners = activity.tabScreen().requireView().findViewById<RecyclerView>(R.id.recycler)
        Screens.waitUntil { banners.getChildAt(0)?.isShown == true }
        assertTrue(banners.getChildAt(0)?.isShown == true)
        assertFalse(error.isShown)
    }

    @Test
    fun `a product list shows its products, and a customer marks one as a favorite and adds it to the cart`() {
        // Sign-in comes before launch, so the list is shown to a signed-in customer whose
        // favorites and cart the server keeps.
        signIn()
        val activity = openShop()
        val binding = FragmentShopProductsBinding.bind(activity.openList("Hair", "Shampoos").requireView())
        val name = activity.tabShows("Verda Herbal Shampoo 400 ml")
        // Climbs from the name to the enclosing view with the product id, the row's product
        // layout, to reach its heart checkbox and add button.
        val row = IncludeProductBinding.bind(generateSequence(name) { it.parent as? View }.first { it.id == R.id.product })
        // Once the list has loaded, no pull-to-refresh spinner is left running.
        assertEquals(false, binding.swipeRefresh.isRefreshing)

        row.checkBox.performClick()
        // Ten idle steps let the favorite request finish before the check that the box stays
        // ticked.
        Screens.idle(10)
        assertTrue(row.checkBox.isChecked)

        row.fabButton.performClick()
        // Adding to cart moves the main nav controller to the added-to-cart sheet.
        Screens.waitUntil { activity.mainDestination() == R.id.productAddedToCartSheet }
        assertEquals(R.id.productAddedToCartSheet, activity.mainDestination())
    }

    @Test
    fun `the filters sort a product list by price`() {
        val activity = openShop()
        activity.openList("Face", "Creams")
        activity.tabShows("Lumina Night Cream 50 ml")
        // The hint opens the filters screen, where the sorting row reads Best matches until a sort
        // is chosen.
        activity.tabShows(activity.getString(R.string.shop_product_hint)).performClick()
        Screens.waitUntil { activity.tabScreen() is ShopProductsFiltersFragment }
        assertTrue(activity.tabScreen() is ShopProductsFiltersFragment)
        activity.tabShows("Best matches").performClick()
        Screens.waitUntil { activity.tabScreen() is ShopSortingOptionsSheet }
        assertTrue(activity.tabScreen() is ShopSortingOptionsSheet)
        // Choosing a sort closes the sheet, and the filters screen then shows the chosen label in
        // the sorting row.
        activity.tabShows("Price: low to high").clickRow()
        activity.tabShows("Price: low to high")
        FragmentShopProductsFiltersBinding.bind(activity.tabScreen().requireView()).button.performClick()
        // Sorted price low to high, the mask comes before the night cream. The wait keeps only
        // these two names from all visible texts and compares their order.
        Screens.waitUntil { activity.tabScreen().view?.texts()?.filter { it == "Verda Clay Face Mask" || it == "Lumina Night Cream 50 ml" } == listOf("Verda Clay Face Mask", "Lumina Night Cream 50 ml") }

        val list = FragmentShopProductsBinding.bind(activity.tabScreen().requireView()).recyclerView
        activity.tabShows("Verda Clay Face Mask")
        // Checked again on the list view alone, so texts outside the list can't affect the order.
        val names = list.texts().filter { it == "Verda Clay Face Mask" || it == "Lumina Night Cream 50 ml" }
        assertEquals(listOf("Verda Clay Face Mask", "Lumina Night Cream 50 ml"), names)
    }

    @Test
    fun `the filters show the brand and price rows, their apply button counts the chosen filters, and a price range keeps the products within it`() {
        val activity = openShop()
        activity.openList("Face", "Creams")
        activity.tabShows("Lumina Night Cream 50 ml")
        activity.tabShows(activity.getString(R.string.shop_product_hint)).performClick()
        // The brand and price rows are built after the screen opens; the wait lasts until both
        // inputs exist.
        Screens.waitUntil { activity.tabScreen().view?.run { findViewById<View>(R.id.brand_input) != null && findViewById<View>(R.id.priceToInput) != null } == true }
        val filters = FragmentShopProductsFiltersBinding.bind(activity.tabScreen().requireView())
        val rows = (0 until filters.filtersList.childCount).map { filters.filtersList.getChildAt(it) }
        assertEquals("Brand", ItemProductBrandRefinementBinding.bind(rows.first { it.findViewById<View>(R.id.brand_input) != null }).brandInput.hint.toString())
        // With nothing chosen the apply button counts 0.
        assertEquals("Apply (0)", filters.button.text.toString())

        // A top price of 30 counts as one chosen filter. After applying, the mask is within the
        // range and the night cream is not.
        ItemProductPriceRefinementBinding.bind(rows.first { it.findViewById<View>(R.id.priceToInput) != null }).priceToInput.setText("30")
        Screens.idle()
        assertEquals("Apply (1)", filters.button.text.toString())
        filters.button.performClick()
        Screens.waitUntil { activity.tabScreen().view?.texts()?.let { "Verda Clay Face Mask" in it && "Lumina Night Cream 50 ml" !in it } == true }

        activity.tabShows("Verda Clay Face Mask")
        assertTrue("Lumina Night Cream 50 ml" !in FragmentShopProductsBinding.bind(activity.tabScreen().requireView()).recyclerView.texts())
    }

    @Test
    fun `a finger on a brand's name in the brand sheet ticks that brand`() {
        val activity = openShop()
        activity.openList("Face", "Creams")
        activity.tabShows("Lumina Night Cream 50 ml")
        activity.tabShows(activity.getString(R.string.shop_product_hint)).performClick()
        Screens.waitUntil { activity.tabScreen().view?.findViewById<View>(R.id.brand_input) != null }
        val filters = FragmentShopProductsFiltersBinding.bind(activity.tabScreen().requireView())
        val rows = (0 until filters.filtersList.childCount).map { filters.filtersList.getChildAt(it) }
        // Clicking the brand input opens the brand sheet as the tab's screen.
        ItemProductBrandRefinementBinding.bind(rows.first { it.findViewById<View>(R.id.brand_input) != null }).brandInput.performClick()
        Screens.waitUntil { activity.tabScreen() is ShopDraroRixSheet }
        val sheet = activity.tabScreen() as ShopDraroRixSheet
        val name = activity.tabShows("Lumina")

        // The finger lands on the middle of the brand's name, through the sheet's window as a touch screen sends it.
        val at = IntArray(2).also { name.getLocationInWindow(it) }
        // The centre of the name in window coordinates, where the tap lands.
        val x = at[0] + name.width / 2f
        val y = at[1] + name.height / 2f
        // The name sits 16 dp in, and its box on the same row after it.
        val box = generateSequence(name) { it.parent as? View }.firstNotNullOf { it as? CellCheckBox }.binding.checkBox
        val boxAt = IntArray(2).also { box.getLocationInWindow(it) }
        // At density 1 the name's left edge must sit at 16 px, at density 2.625 at 42 px. The box
        // must start where the name ends or later and overlap it vertically.
        assertEquals((16 * name.resources.displayMetrics.density).roundToInt(), at[0])
        assertTrue("name ${at.toList()} ${name.height}, box ${boxAt.toList()} ${box.height}",
            boxAt[0] >= at[0] + name.width && boxAt[1] < at[1] + name.height && at[1] < boxAt[1] + box.height)
        val time = SystemClock.uptimeMillis()
        val window = sheet.dialog!!.window!!.decorView
        // Down and up at the same place and time are sent to the dialog's decor view, so the touch
        // passes through the sheet's whole window hierarchy; landing on the name must tick the box
        // in its row.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { window.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0)) }
        Screens.idle()

        // The sheet's button counts the ticked brands.
        assertEquals(activity.getString(R.string.shop_product_search_brand_button, "1"),
            SheetShopDraroRixBinding.bind(sheet.requireView()).button.text.toString())
    }

    @Test
    fun `a signed-in customer without favorites marks a bestseller of the empty search with its heart`() {
        signIn()
        val koin = GlobalContext.get()
        // Every favorite the signed-in customer already has is removed first, since the server
        // keeps favorites between tests.
        koin.get<GetFavoritesUseCase>().getFavorites().blockingGet().forEach { koin.get<RemoveFavoriteUseCase>().removeFavorite(it.itemId).blockingAwait() }
        val activity = openShop()
        // A word with no results shows the empty search, among whose bestsellers is the serum.
        FragmentShopBinding.bind(activity.tabScreen().requireView()).navbarSearch.searchView.setText("zzz")
        val name = activity.tabShows("Lumina Vitamin C Serum 30 ml")

        IncludeProductBinding.bind(generateSequence(name) { it.parent as? View }.first { it.id == R.id.product }).checkBox.performClick()
        // Waits until the server's favorites are exactly the serum.
        Screens.waitUntil { koin.get<GetFavoritesUseCase>().getFavorites().blockingGet().map { it.productId } == listOf("p-serum") }

        assertEquals(listOf("p-serum"), koin.get<GetFavoritesUseCase>().getFavorites().blockingGet().map { it.productId })
    }

    /**
     * Every fragment under the activity, each followed by its children, walked through the child
     * fragment managers so nested sheets and the cart are found wherever they sit.
     */
    private fun MainActivity.fragments(): List<Fragment> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(supportFragmentManager)
    }

    @Test
    fun `the added-to-cart sheet's cart button over the shop opens the cart, and the sheet is gone`() {
        signIn()
        val activity = openShop()
        activity.openList("Hair", "Shampoos")
        val name = activity.tabShows("Verda Herbal Shampoo 400 ml")
        IncludeProductBinding.bind(generateSequence(name) { it.parent as? View }.first { it.id == R.id.product }).fabButton.performClick()
        Screens.waitUntil { activity.fragments().any { it is ProductAddedToCartSheet } }
        val sheet = activity.fragments().first { it is ProductAddedToCartSheet }

        SheetCartProductAddedBinding.bind(sheet.requireView()).actionButton.performClick()
        // Only a resumed CartFragment counts as the open cart.
        Screens.waitUntil { activity.fragments().any { it is CartFragment && it.isResumed } }

        val cart = activity.fragments().first { it is CartFragment && it.isResumed }
        Screens.waitUntil { "Verda Herbal Shampoo 400 ml" in cart.requireView().texts() }
        assertTrue("Verda Herbal Shampoo 400 ml" in cart.requireView().texts())
        // The sheet must be gone from every fragment manager.
        assertTrue(activity.fragments().none { it is ProductAddedToCartSheet })
    }

    /** Types the word in the shop tab's search box and sends it with the keyboard's search key. */
    private fun MainActivity.searchFor(word: String): ShopProductsFragment {
        // Unlike typing alone, which shows suggestions, the search action opens a product list
        // screen, which is waited for here.
        val input = FragmentShopBinding.bind(tabScreen().requireView()).navbarSearch.searchView.binding.searchInput
        input.setText(word)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.waitUntil { tabScreen() is ShopProductsFragment }
        return tabScreen() as ShopProductsFragment
    }

    @Test
    fun `a searched word without products shows the empty search, which says so, instead of a list`() {
        val activity = openShop()
        val binding = FragmentShopProductsBinding.bind(activity.searchFor("zzz").requireView())
        // With no results the empty-search view shows, the list adapter has no items and the
        // view's title holds text.
        Screens.waitUntil { binding.emptySearch.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.emptySearch.visibility)
        assertEquals(0, binding.recyclerView.adapter!!.itemCount)
        assertTrue(binding.emptySearch.findViewById<TextView>(R.id.title).text.isNotBlank())
    }

    @Test
    fun `a search's results open the categories they fall in, a category its products, and Back the categories without an error view`() {
        val activity = openShop()
        activity.searchFor("lumina")
        activity.tabShows("Lumina Night Cream 50 ml")
        // The categories filter opens the categories the results fall in; Face leads to a list
        // holding the night cream.
        activity.tabShows(activity.getString(R.string.categories_filter)).performClick()
        Screens.waitUntil { activity.tabScreen() is MoreCategoriesFragment }
        assertTrue(activity.tabScreen() is MoreCategoriesFragment)
        activity.tabShows("Face").clickRow()
        Screens.waitUntil { activity.tabScreen() is ShopProductsFragment }
        activity.tabShows("Lumina Night Cream 50 ml")

        // Back returns to the categories screen, which must still list Face and not show its error
        // state.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.tabShows("Face")
        assertTrue(activity.tabScreen() is MoreCategoriesFragment)
        assertFalse(activity.tabScreen().requireView().findViewById<View>(R.id.errorState).isShown)
    }
}
