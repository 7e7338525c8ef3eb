/*
 * Drives the whole app under Robolectric, with StartApp.App as the application, to check the
 * dashboard, its tabs and the home feed, header, loyalty banner, card sheet, notifications and
 * consent pop-up. Each test launches or starts MainActivity through Screens, sometimes after
 * signing in through the app's own AuthRepository. Before each check it polls with
 * Screens.waitUntil until the views it reads are in place. After each test the server's content
 * overrides are cleared and Koin is stopped, so no global container or response body carries over
 * to the next test.
 */
package pl.normerix.app.presentation.dashboard

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cart.BasketItemsAdder
import app.cart.GetCurrentCartUseCase
import app.start.StartApp
import auth.AuthRepository
import app.testing.Screens
import app.testing.Screens.currentScreen
import app.testing.Screens.tabScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductsPromotion
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.dashboard.home.HomeFragment
import pl.normerix.app.presentation.dashboard.home.card.CardBarcodeSheet
import pl.normerix.app.presentation.dashboard.home.consents.ConsentPopupFragment
import pl.normerix.app.databinding.FragmentPopupConsentBinding
import pl.normerix.app.presentation.dashboard.home.notifications.NotificationsFragment
import pl.normerix.app.databinding.FragmentDashboardBinding
import pl.normerix.app.databinding.FragmentHomeBinding
import pl.normerix.app.databinding.FragmentInitialCountrySelectionBinding
import pl.normerix.app.databinding.SheetSelectCountryBinding
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.allViews
import org.robolectric.annotation.GraphicsMode
import app.testing.leastContrast
import api2.ApiService
import pl.normerix.app.data.entities.FeaturedCategories
import pl.normerix.app.data.entities.toShopCategories
import pl.normerix.app.databinding.IncludeProductBinding
import pl.normerix.app.presentation.common.components.carousels.categories.CardCategoryCarousel
import pl.normerix.app.presentation.common.components.sections.SectionHero
import similarproducts.GetProductDetailsUseCase
import ui.diamonds.DiamondsView

/** The dashboard, its tabs and the home tab's feed, card and notifications, through the running app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class DashboardScreensTest {
    /**
     * The companion's init runs when the class is first loaded, before any test, so the server is
     * started once and shared by every test.
     */
    companion object { init { Screens.startServer() } }

    /**
     * contentBodies holds bodies the server returns in place of its defaults, keyed by content
     * name, as the hero-banner test sets. Clearing them keeps one test's override out of the next.
     */
    @After fun tearDown() { Screens.server!!.contentBodies.clear(); stopKoin() }

    /**
     * Signs in through the AuthRepository held by Koin and blocks until the call completes, so the
     * launch that follows starts signed in.
     */
    private fun signIn() {
        GlobalContext.get().get<AuthRepository>().signIn("anna@example.com", "Secret123!", emptyList()).blockingGet()
    }

    /** Waits (up to 20 s) for the DMA consent pop-up that the home tab opens over the feed. */
    private fun MainActivity.consentPopup(): ConsentPopupFragment {
        // waitUntil reports whether the condition held in time. If it did not, the error names the
        // screen the tab showed instead.
        if (Screens.waitUntil { tabScreen() is ConsentPopupFragment }) return tabScreen() as ConsentPopupFragment
        throw AssertionError("no consent pop-up over ${tabScreen()}")
    }

    /** Launches the app, accepts the DMA consent pop-up and closes the home tutorial that follows it, leaving the feed. */
    private fun launchHome(): MainActivity = Screens.launchHome().apply {
        // Fails at once unless Screens.launchHome left the feed itself on the tab, so every test
        // built on launchHome starts from HomeFragment.
        assertEquals(HomeFragment::class, tabScreen()::class)
    }

    /** The home tutorial that the app opens in the main graph once the consent is answered: back to the dashboard. */
    private fun MainActivity.closeTutorial() = with(Screens) {
        // The tutorial is popped off the main graph's back stack only if it shows up within the
        // wait; otherwise nothing changes.
        if (waitUntil { mainNavController().currentDestination?.id == R.id.tutorialSheet }) { mainNavController().popBackStack(); idle() }
    }

    /**
     * Collects, depth first, the text of every TextView under this view, so checks can find words
     * anywhere in a section without knowing its layout. A view that is neither a TextView nor a
     * ViewGroup adds nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun `a guest and a signed-in customer both land on the dashboard's home tab`() {
        val guest = launchHome()
        // A guest gets the dashboard as the main screen and the feed as its current tab.
        assertTrue(guest.currentScreen() is DashboardFragment)
        assertTrue(guest.tabScreen() is HomeFragment)

        signIn()
        // A second launch after signing in must land on the dashboard itself, with no screen
        // stacked over it in the main graph.
        val customer = Screens.launch()
        assertTrue(customer.currentScreen() is DashboardFragment)
        assertEquals(R.id.dashboardFragment, customer.mainNavControllerDestination())
    }

    /**
     * Lists the destination ids on the main graph's back stack in order, leaving out the graph's
     * own nav_main entry, so a stack holding one screen compares equal to a one-element list.
     */
    private fun MainActivity.stack() = with(Screens) { mainNavController().currentBackStack.value.map { it.destination.id }.filter { it != R.id.nav_main } }

    @Test
    fun `a first start offers the intro in place of the router, the guest's choice opens home, and a later start goes home`() {
        // A first start holds only the splash. playSplash returns true when the intro plays, and
        // passing it replaces the splash with the dashboard instead of stacking the dashboard on
        // top.
        val activity = Screens.start()
        assertEquals(listOf(R.id.splashFragment), activity.stack())
        assertTrue(with(Screens) { activity.playSplash() })
        with(Screens) { activity.passSplash() }
        assertEquals(listOf(R.id.dashboardFragment), activity.stack())

        // The second start runs in the same test, after the first start has passed the intro.
        // playSplash returns false, and the dashboard is the only destination from the outset.
        val later = Screens.start()
        assertFalse(with(Screens) { later.playSplash() })
        assertEquals(listOf(R.id.dashboardFragment), later.stack())
    }

    @Test
    fun `a signed-in customer without an app language first picks the country, from the country sheet`() {
        signIn()
        val activity = Screens.start()
        // A signed-in customer with no app language starts on the country selection screen alone.
        assertEquals(listOf(R.id.initialCountrySelectionFragment), activity.stack())
        // pick is a lambda, so each use binds to the current screen's view at that moment, after
        // the sheet has opened and closed.
        val pick = { FragmentInitialCountrySelectionBinding.bind(activity.currentScreen().requireView()) }
        // Waiting for a non-empty header means the countries have loaded before the list is
        // clicked.
        Screens.waitUntil { pick().countryList.headerText.isNotEmpty() }
        pick().countryList.performClick()
        Screens.idle()
        val countries = SheetSelectCountryBinding.bind(activity.currentScreen().requireView()).countriesList
        // Adapter position 1 is the second row of the sheet. The next assertion expects it to be
        // the Czech Republic once the sheet closes.
        countries.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Screens.idle()
        assertEquals("Czech Republic", pick().countryList.headerText)
        with(Screens) { activity.pickCountry() }
        // Confirming the choice sets the application locales through AppCompatDelegate, which read
        // back as the tag cs-CZ.
        assertEquals("cs-CZ", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    /**
     * The id of the main graph's current destination, or null when it has none.
     */
    private fun MainActivity.mainNavControllerDestination() = with(Screens) { mainNavController().currentDestination?.id }

    @Test
    fun `the home feed shows the stand-in's sections, down to the mobile paper`() {
        val activity = launchHome()
        // The wait needs exactly five sections. Position 3 is scrolled into view because
        // RecyclerView binds only rows near the screen, and texts() cannot see the paper's title
        // before that.
        Screens.waitUntil { activity.tabScreen().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.homePageRecycler).adapter!!.itemCount == 5 }
        val recycler = activity.tabScreen().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.homePageRecycler)
        assertEquals(5, recycler.adapter!!.itemCount)
        recycler.scrollToPosition(3)
        Screens.idle()
        assertTrue(recycler.texts().contains("Weekly paper"))
    }

    @Test
    fun `a hero banner without pictures shows no pages and no dots, and the feed shows its other sections`() {
        // The served body for this content name becomes one banner whose items list is empty;
        // tearDown removes the override afterwards.
        Screens.server!!.contentBodies["mobile-homepage-banner_ver2"] =
            """[{"id":"hb-1","items":[],"rank":1,"date-from":null,"date-to":null,"segment":null}]"""
        val activity = launchHome()
        // recycler looks the view up again on each call, so it never holds a view from before the
        // tab finished loading.
        val recycler = { activity.tabScreen().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.homePageRecycler) }
        Screens.waitUntil { recycler().allViews.any { it is SectionHero } }
        val hero = recycler().allViews.filterIsInstance<SectionHero>().first().binding
        assertEquals(0, hero.imagesPager.adapter!!.itemCount)
        // Counting views with id dot inside the indicator checks that no page dots are made for an
        // empty pager.
        assertEquals(0, hero.indicator.allViews.count { it.id == R.id.dot })
        recycler().scrollToPosition(3)
        Screens.idle()
        // The message lists the texts found, so a failure shows what the feed did hold.
        assertTrue(recycler().texts().toString(), recycler().texts().contains("Weekly paper"))
    }

    @Test
    fun `the home header shows the greeting, the search box and the loyalty banner apart`() {
        val activity = launchHome()
        // getGlobalVisibleRect returns false for a view with no visible part, so the wait ends
        // only once all three header parts are laid out and on screen.
        Screens.waitUntil { FragmentHomeBinding.bind(activity.tabScreen().requireView()).header.run { listOf(titleView, search, loyaltyBanner).all { it.getGlobalVisibleRect(Rect()) } } }
        val header = FragmentHomeBinding.bind(activity.tabScreen().requireView()).header
        val places = listOf(header.titleView, header.search, header.loyaltyBanner).map { view -> Rect().also { view.getGlobalVisibleRect(it) } }
        // isEmpty also catches a place with zero width or height.
        assertTrue(places.toString(), places.none { it.isEmpty })
        assertNoOverlap(places)
    }

    /** No two of the views' places overlap. */
    private fun assertNoOverlap(places: List<Rect>) =
        assertTrue(places.toString(), places.indices.none { i -> (i + 1 until places.size).any { Rect.intersects(places[i], places[it]) } })

    @Test
    fun `a member's loyalty banner shows its diamond beside its words, not through them`() {
        Screens.signIn()
        val activity = launchHome()
        // The wait also needs isLayoutRequested to be false, so the children's left, top, right
        // and bottom read below come from a finished layout.
        Screens.waitUntil { FragmentHomeBinding.bind(activity.tabScreen().requireView()).header.loyaltyBanner.binding.bannerText.run { !isLayoutRequested && (0 until childCount).any { getChildAt(it) is DiamondsView } } }
        val text = FragmentHomeBinding.bind(activity.tabScreen().requireView()).header.loyaltyBanner.binding.bannerText
        val parts = (0 until text.childCount).map { text.getChildAt(it) }
        assertTrue(parts.any { it is DiamondsView })
        // The rectangles are in bannerText's own coordinates, which is enough because every part
        // shares that parent.
        val places = parts.map { Rect(it.left, it.top, it.right, it.bottom) }
        assertNoOverlap(places)
    }

    /**
     * Native graphics mode makes Robolectric really draw the views, so the banner's colours can be
     * measured as drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a member's loyalty banner's status link reads on the banner`() {
        Screens.signIn()
        val activity = launchHome()
        val link = activity.getString(R.string.loyalty_banner_status_link)
        val banner = FragmentHomeBinding.bind(activity.tabScreen().requireView()).header.loyaltyBanner
        // Each call finds the first TextView in the banner whose text contains the link's string,
        // or null before the banner has it.
        val words = { banner.allViews.filterIsInstance<TextView>().firstOrNull { link in it.text.toString() } }
        Screens.waitUntil { words() != null }
        // The link's colour, and the banner's other words', on the banner as drawn.
        val contrast = words()!!.leastContrast()
        // 4.5:1 is the usual minimum contrast ratio for normal-size text.
        assertTrue("'$link' at $contrast:1", contrast >= 4.5)
    }

    @Test
    fun `featured categories show their title above tiles side by side, and a product tile's favourite lies off its picture`() {
        val activity = launchHome()
        Screens.waitUntil { activity.tabScreen().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.homePageRecycler).adapter!!.itemCount > 0 }
        val recycler = activity.tabScreen().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.homePageRecycler)
        // The feed's own adapter, given the sections as the home contents bring them (the stand-in's home order has none).
        val categories = GlobalContext.get().get<ApiService>().getCategories("face,hair,makeup").blockingGet().data.toShopCategories()
        val products = GlobalContext.get().get<GetProductDetailsUseCase>().getProductsDetails(listOf("p-serum")).blockingGet()
        (recycler.adapter as app.recycler.TypedListAdapter).setItems(listOf(FeaturedCategories("fc", "Our categories", categories), ProductsPromotion("promo-autumn", "Autumn sale", products, null)))
        Screens.idle()
        val carousel = recycler.allViews.filterIsInstance<CardCategoryCarousel>().first().binding
        val tiles = (0 until carousel.recyclerView.childCount).map { carousel.recyclerView.getChildAt(it) }
        // The title ends at or above the top of the list, so it sits above the tiles.
        assertTrue(carousel.header.bottom <= carousel.recyclerView.top)
        // There must be exactly three tiles. Each tile must end at or before the next one's left
        // edge and share its top, which puts them in one row.
        assertTrue(tiles.map { "${it.left},${it.top}" }.toString(), tiles.size == 3 && tiles.zipWithNext().all { (a, b) -> a.right <= b.left && a.top == b.top })
        val tile = IncludeProductBinding.bind(recycler.allViews.first { it.id == R.id.product })
        // getHitRect gives each child's box in its parent's coordinates, and the favourite
        // checkbox's box must not meet the picture's.
        assertFalse(Rect.intersects(Rect().also(tile.checkBox::getHitRect), Rect().also(tile.image::getHitRect)))
    }

    @Test
    fun `the promotion of the day shows its product below the paper`() {
        val activity = launchHome()
        Screens.waitUntil { activity.tabScreen().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.homePageRecycler).adapter!!.itemCount > 4 }
        val recycler = activity.tabScreen().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.homePageRecycler)
        // The promotion of the day follows the paper at position 3. Waiting for more than four
        // sections makes sure position 4 exists before scrolling to it.
        recycler.scrollToPosition(4)
        Screens.idle()
        assertTrue(recycler.texts().containsAll(listOf("Promotion of the day", "Lumina Night Cream 50 ml")))
    }

    @Test
    fun `a products promotion on the home feed offers its products under a see-more of its own`() {
        val activity = launchHome()
        Screens.waitUntil { activity.tabScreen().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.homePageRecycler).adapter!!.itemCount > 0 }
        val recycler = activity.tabScreen().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.homePageRecycler)
        // The feed's own adapter, given the section as HomeFragment passes a mobile-products-promotion content.
        (recycler.adapter as app.recycler.TypedListAdapter).setItems(listOf(ProductsPromotion("promo-autumn", "Autumn sale", emptyList(), null)))
        Screens.idle()
        val texts = recycler.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Autumn sale", activity.getString(R.string.home_promotion_see_all))))
        // The link must not be the brands section's text, which would send the user elsewhere.
        assertFalse(texts.contains(activity.getString(R.string.show_all_brands)))
    }

    @Test
    fun `the cart badge carries the number of products in the customer's cart`() {
        signIn()
        // One product is added before launch, and the quantity is read back from the cart, so the
        // badge is compared with the cart's own count.
        GlobalContext.get().get<BasketItemsAdder>().addProduct("p-serum", listOf("Cart page"), 1).blockingAwait()
        val inCart = GlobalContext.get().get<GetCurrentCartUseCase>().getOrCreateCart().blockingGet().itemsQuantity()
        val activity = launchHome()
        val nav = FragmentDashboardBinding.bind(activity.currentScreen().requireView()).bottomNavigation
        // The first commit's code draws it on the third tab (nav_category); the menu has no cart tab.
        Screens.waitUntil { nav.getBadge(R.id.dashboardShopFragment)?.isVisible == true }
        // The number is read only after the badge has turned visible, so it comes from the loaded
        // cart.
        assertEquals(inCart, nav.getBadge(R.id.dashboardShopFragment)!!.number)
    }

    @Test
    fun `the card button opens the loyalty card sheet, which asks a guest to sign in`() {
        val activity = launchHome()
        // Waiting for isShown makes the click land on a laid-out, visible card button.
        Screens.waitUntil { activity.tabScreen().requireView().findViewById<View>(R.id.imageView5).isShown }
        activity.tabScreen().requireView().findViewById<View>(R.id.imageView5).performClick()
        // The wait matches the sheet's final guest state, an empty state with the barcode hidden,
        // since the sheet's content changes after it opens.
        Screens.waitUntil { (activity.tabScreen() as? CardBarcodeSheet)?.view?.let { pl.normerix.app.databinding.SheetCardBarcodeBinding.bind(it).run { emptyState.visibility == View.VISIBLE && barcodeInclude.barcodeLayout.visibility == View.GONE } } == true }
        val sheet = activity.tabScreen()
        assertTrue(sheet is CardBarcodeSheet)
        val binding = pl.normerix.app.databinding.SheetCardBarcodeBinding.bind(sheet.requireView())
        assertEquals(View.VISIBLE, binding.emptyState.visibility)
        assertEquals(View.GONE, binding.barcodeInclude.barcodeLayout.visibility)
    }

    @Test
    fun `the notifications button opens the notifications screen, which asks a guest to sign in`() {
        val activity = launchHome()
        activity.tabScreen().requireView().findViewById<View>(R.id.firstButton).performClick()
        // For a guest, the notifications screen ends with its emptyStateAlt variant visible.
        Screens.waitUntil { activity.tabScreen().view?.findViewById<View>(R.id.emptyStateAlt)?.visibility == View.VISIBLE }
        val screen = activity.tabScreen()
        assertTrue(screen is NotificationsFragment)
        assertEquals(View.VISIBLE, pl.normerix.app.databinding.FragmentNotificationsBinding.bind(screen.requireView()).emptyStateAlt.visibility)
    }

    @Test
    fun `the favorites tab opens the wish list and the home tab comes back to the feed`() {
        val activity = launchHome()
        val nav = FragmentDashboardBinding.bind(activity.currentScreen().requireView()).bottomNavigation
        // Setting selectedItemId switches tabs as a tap would. Each switch is followed by idle, so
        // the tab's fragment is in place before tabScreen reads it.
        nav.selectedItemId = R.id.dashboardWishlistFragment
        Screens.idle()
        assertTrue(activity.tabScreen() is pl.normerix.app.presentation.dashboard.favorites.FavoritesFragment)
        nav.selectedItemId = R.id.dashboardShopFragment
        Screens.idle()
        assertTrue(activity.tabScreen() is pl.normerix.app.presentation.dashboard.shop.ShopFragment)
        nav.selectedItemId = R.id.dashboardMainFragment
        Screens.idle()
        assertTrue(activity.tabScreen() is HomeFragment)
    }

    @Test
    fun `the DMA consent pop-up shows over home with the seed's text, and once accepted it stays away`() {
        // answerHome = false leaves the consent pop-up unanswered, unlike launchHome.
        val activity = Screens.launch(answerHome = false)
        val popup = FragmentPopupConsentBinding.bind(activity.consentPopup().requireView())
        assertEquals("We use your data to personalise the app.", popup.descriptionText.text.toString())
        assertEquals("Accept", popup.wideSpecialButton.buttonView.text.toString())
        // Accepting leads to the home tutorial, which closeTutorial pops so the feed is back on
        // the tab.
        popup.wideSpecialButton.buttonView.performClick()
        activity.closeTutorial()
        assertEquals(HomeFragment::class, activity.tabScreen()::class)
        val again = Screens.launch(answerHome = false)
        // idle(10) gives the pop-up time to come back if it were going to, before the tab is
        // checked.
        Screens.idle(10)
        assertEquals(HomeFragment::class, again.tabScreen()::class)
    }

    @Test
    fun `a signed-in member's card button opens the sheet with the card's barcode`() {
        signIn()
        val activity = launchHome()
        activity.tabScreen().requireView().findViewById<View>(R.id.imageView5).performClick()
        // A member's sheet must end with the barcode shown and both its error and empty states
        // hidden. The wait matches all three, since the sheet's content changes as the card loads.
        Screens.waitUntil { (activity.tabScreen() as? CardBarcodeSheet)?.view?.let { pl.normerix.app.databinding.SheetCardBarcodeBinding.bind(it).run { barcodeInclude.barcodeLayout.visibility == View.VISIBLE && errorInclude.contentLayout.visibility == View.GONE && emptyState.visibility == View.GONE } } == true }
        val binding = pl.normerix.app.databinding.SheetCardBarcodeBinding.bind(activity.tabScreen().requireView())
        assertEquals(View.VISIBLE, binding.barcodeInclude.barcodeLayout.visibility)
        assertEquals(View.GONE, binding.errorInclude.contentLayout.visibility)
        assertEquals(View.GONE, binding.emptyState.visibility)
    }

    @Test
    fun `a signed-in customer without push marketing consent is offered it on the notifications screen`() {
        signIn()
        val activity = launchHome()
        activity.tabScreen().requireView().findViewById<View>(R.id.firstButton).performClick()
        // Without push marketing consent, the signed-in screen shows its emptyStateError variant,
        // with the guest and offline variants hidden.
        Screens.waitUntil { activity.tabScreen().view?.findViewById<View>(R.id.emptyStateError)?.visibility == View.VISIBLE }
        val screen = pl.normerix.app.databinding.FragmentNotificationsBinding.bind(activity.tabScreen().requireView())
        assertEquals(View.GONE, screen.emptyStateAlt.visibility)
        assertEquals(View.VISIBLE, screen.emptyStateError.visibility)
        assertEquals(View.GONE, screen.emptyStateOffline.visibility)
    }
}
