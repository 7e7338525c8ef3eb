/*
 * Robolectric tests that drive the app from MainActivity into ProductActivity and then act on the
 * product graph held by ProductActivity's NavHostFragment. openProduct starts the page through the
 * app's own extension and builds the activity from the intent it recorded. page waits for the
 * product's name and clears the tutorial sheet, top returns the fragment on top of that graph, and
 * tap finds a text on screen and clicks its nearest clickable ancestor. All tests share one server
 * started in the companion's initializer, and the signed-in customer's cart can hold earlier
 * tests' items, so stock and quantity checks read the cart instead of assuming it empty.
 */
package pl.normerix.app.presentation.product

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.cart.BasketItemsAdder
import app.cart.GetCurrentCartUseCase
import app.start.StartApp
import app.testing.Screens
import app.testing.Screens.currentScreen
import app.testing.Screens.mainNavController
import app.testing.Screens.open
import app.testing.Screens.shows
import app.testing.Screens.texts
import app.ui.extensions.openProductById
import app.ui.extensions.openRecommendedProducts
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ProductReviewSorting
import pl.normerix.app.presentation.product.reviews.sort.SortReviewsViewModel
import pl.normerix.app.data.entities.SeeMore
import pl.normerix.app.databinding.FragmentProductBinding
import pl.normerix.app.databinding.FragmentProductGalleryBinding
import pl.normerix.app.databinding.SheetProductQuantityBinding
import pl.normerix.app.databinding.SheetCartProductAddedBinding
import pl.normerix.app.databinding.SheetPredefinedBinding
import pl.normerix.app.databinding.SheetProductReviewsFilterBinding
import pl.normerix.app.presentation.common.components.buttons.BaseLoadingButton
import pl.normerix.app.presentation.common.components.cells.CellStarsCheckBox
import pl.normerix.app.presentation.common.components.input.InputLayout
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.dashboard.home.HomePaths
import pl.normerix.app.presentation.dashboard.shop.ShopDirections

/** The product page, its sheets, reviews and recommendations through the app's screens, on the server stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class ProductScreensTest {
    /**
     * The initializer runs once, when the class is loaded, so the server is started before the
     * first test and shared by all of them; held answers set by a test are cleared in its finally
     * block so they cannot stall a later test.
     */
    companion object { init { Screens.startServer() } }

    /**
     * Stops the global Koin context after each test, so the next test's application starts from a
     * fresh context instead of this one's definitions.
     */
    @After fun tearDown() { stopKoin() }

    /** The product page as the app's screens open it: ProductActivity, started for a result from the screen shown. */
    private fun MainActivity.openProduct(productId: String): ProductActivity {
        // Opening through openProductById from the screen on top makes the intent carry whatever
        // the app puts in it, rather than a hand-built one.
        currentScreen().openProductById(productId, null, null, arrayOf("Home page"))
        // nextStartedActivity removes the recorded intent as it returns it, so each openProduct
        // call consumes the one intent its own launch recorded.
        val started = shadowOf(this).nextStartedActivity
        // setup takes the activity through create, start and resume; Screens.idle then runs before
        // the activity is returned.
        return Robolectric.buildActivity(ProductActivity::class.java, started).setup().get().also { Screens.idle() }
    }

    /**
     * The cast throws ClassCastException if anything other than a NavHostFragment sits in
     * nestedOctonaryContainer.
     */
    private fun ProductActivity.host() = supportFragmentManager.findFragmentById(R.id.nestedOctonaryContainer) as NavHostFragment

    /**
     * Null until the controller has a current destination; tests compare it with R.id destination
     * ids.
     */
    private fun ProductActivity.destination() = host().navController.currentDestination?.id

    /** The product page's views, once its product is shown and the first visit's tutorial sheet is swiped away. */
    private fun ProductActivity.page(name: String): FragmentProductBinding {
        // The page counts as ready only once the product's name is on screen, so the binding below
        // finds a ProductFragment already showing its product.
        shows(name)
        // Only the top destination is checked: the tutorial is popped if it is shown, and idling
        // lets the pop finish before the page's views are bound.
        if (destination() == R.id.tutorialSheet) host().navController.popBackStack().also { Screens.idle() }
        // first throws NoSuchElementException if no ProductFragment is among the host's child
        // fragments.
        return FragmentProductBinding.bind(host().childFragmentManager.fragments.first { it is ProductFragment }.requireView())
    }

    /** The sheet or screen on top of the product graph (sheets open as dialogs over the page). */
    private fun ProductActivity.top(): Fragment = host().childFragmentManager.fragments.last()

    /**
     * Collects texts depth-first in child order, so list positions follow layout order; for
     * example, a group holding TextView "A" and then a group with "B" gives ["A", "B"]. Buttons
     * and edit fields are TextViews and count; other leaf views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Taps the row or button that shows the text, as a finger on it would. */
    private fun View.tap(text: String) {
        // Idling first lets pending layouts and rebinds reach the views before the search.
        Screens.idle()
        // findText returns the first exact match in depth-first order; when nothing matches, the
        // error lists every text found so the failure shows what was on screen.
        var view: View? = findText(text) ?: error("no \"$text\" in ${texts()}")
        // A row's label usually has no listener of its own, so the walk climbs to the nearest
        // ancestor that has one; if none does, view ends null and the next line throws
        // NullPointerException.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        // Idling after the click lets the navigation or sheet it starts settle before the caller
        // checks the destination.
        view!!.performClick()
        Screens.idle()
    }

    /**
     * Matches the whole text, not a substring: tapping "3" does not hit "30 ml".
     */
    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        // Children are searched in order and the first non-null result wins, so an earlier
        // duplicate text shadows later ones.
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    @Test
    fun `a marketplace supplier's sheet shows the supplier`() {
        val activity = Screens.launch()
        activity.open(R.id.shopFragment)

        // Navigates to the supplier sheet directly through the shop's direction, with supplier id
        // "sup-1" and the MARKETPLACE source, without passing through a product page.
        activity.mainNavController().navigate(ShopDirections.pathToMarketplaceSupplierInfo("sup-1", ProductOfferSource.MARKETPLACE))

        activity.shows("Verda Cosmetics Ltd")
    }

    @Test
    fun `a product seen on its page is listed among the recently viewed`() {
        val activity = Screens.launch()
        // Waiting for the page's name makes sure the visit has completed before home's see-more
        // list is opened.
        activity.openProduct("p-cream").page("Lumina Night Cream 50 ml")

        activity.mainNavController().navigate(HomePaths.actionToSeeMore())

        activity.shows("Lumina Night Cream 50 ml")
    }

    @Test
    fun `the product page shows the product's name, description and price`() {
        val page = Screens.launch().openProduct("p-serum")

        // The price's space is a no-break space (U+00A0), which the assertion compares exactly.
        page.shows("Lumina Vitamin C Serum 30 ml", "Brightening serum", "21.99\u00A0zł")
    }

    @Test
    fun `back from a variant whose page had not come yet shows the variant gone back to, not the late one`() {
        val page = Screens.launch().openProduct("p-lipstick-red")
        val views = page.page("Rosso Matte Lipstick")
        // Reads views.rating's text on each call; the test expects it to hold the product-code
        // line of the variant shown.
        val code = { views.rating.text.toString() }

        // The nude variant's answer comes only after the customer has gone back to the red one.
        val held = CountDownLatch(1).also { Screens.server!!.heldAnswers["products/(p-lipstick-nude)"] = it }
        // finally releases the latch and clears held answers even when a wait throws, so no
        // request stays blocked into the next test.
        try {
            // Asks for the nude variant, whose answer the server holds back.
            views.root.tap("Nude")
            // Going back returns to the red variant while the nude answer is still pending.
            page.onBackPressedDispatcher.onBackPressed()
            Screens.idle()
            // Waits until views.sopEmployeeNumberEdit stops refreshing, meaning the red variant is
            // shown again, before the held answer is let go.
            Screens.waitUntil { !views.sopEmployeeNumberEdit.isRefreshing }
            // Only now does the nude answer arrive: late, after the customer has gone back.
            held.countDown()
            // This wait ends early only if the late answer replaces the shown variant; otherwise
            // it runs its 5 seconds, and its result is not used: the assertion below decides.
            Screens.waitUntil(seconds = 5) { code() != "Product code: p-lipstick-red" }
        } finally {
            // Counting down again does nothing once the latch is at zero.
            held.countDown()
            Screens.server!!.heldAnswers.clear()
        }

        assertEquals("Product code: p-lipstick-red", code())
    }

    @Test
    fun `the quantity chosen on its sheet shows on the product page`() {
        val page = Screens.launch().openProduct("p-serum")
        val views = page.page("Lumina Vitamin C Serum 30 ml")

        // views.progress is the control that opens the quantity sheet.
        views.progress.performClick()
        Screens.idle()
        assertEquals(R.id.productQuantitySheet, page.destination())
        page.top().requireView().tap("3")

        // Choosing a quantity closes the sheet, bringing the page back as the destination.
        assertEquals(R.id.productFragment, page.destination())
        assertEquals("3", views.progress.binding.firstText.text.toString())
    }

    @Test
    fun `a tap on the product's picture opens the gallery, whose page fills the screen`() {
        val page = Screens.launch().openProduct("p-serum")
        val pictures = page.page("Lumina Vitamin C Serum 30 ml").imageGallery.viewPager

        (pictures.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        // The idleFor call after Screens.idle gives posted work 100 ms of looper time so the
        // gallery's navigation can finish.
        Screens.idle()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        assertEquals(R.id.productGalleryFragment, page.destination())
        val gallery = FragmentProductGalleryBinding.bind(page.top().requireView()).pager
        assertTrue(gallery.height > 0)
        // The first page's height matching the pager's height is what fills-the-screen means here.
        assertEquals(gallery.height, (gallery.getChildAt(0) as RecyclerView).getChildAt(0).height)
    }

    @Test
    fun `the quantity sheet offers only what the cart leaves of the shop's limit`() {
        val activity = Screens.launch()
        Screens.signIn()
        // blockingAwait holds the test until the addition has completed, so the cart read next
        // includes it.
        GlobalContext.get().get<BasketItemsAdder>().addProduct("p-shampoo", listOf("Cart page"), 1).blockingAwait()
        // The cart's real quantity is read because earlier tests may have added shampoo too; with
        // 1 in the cart the sheet should list 9 quantities.
        val inCart = GlobalContext.get().get<GetCurrentCartUseCase>().getOrCreateCart().blockingGet().items.first { it.productId == "p-shampoo" }.quantity
        val page = activity.openProduct("p-shampoo")

        page.page("Verda Herbal Shampoo 400 ml").progress.performClick()
        Screens.idle()

        assertEquals(R.id.productQuantitySheet, page.destination())
        // The seed's shop lets a customer order at most 10 of a product.
        assertEquals(10 - inCart, SheetProductQuantityBinding.bind(page.top().requireView()).recyclerView.adapter!!.itemCount)
    }

    @Test
    fun `a quantity the stock no longer holds is refused with the quantity asked for`() {
        val activity = Screens.launch()
        Screens.signIn()
        // The seed keeps 5 creams in stock; the class's other stock test may have left some in this customer's cart.
        val left = 5 - (GlobalContext.get().get<GetCurrentCartUseCase>().getOrCreateCart().blockingGet().items.firstOrNull { it.productId == "p-cream" }?.quantity ?: 0)
        val page = activity.openProduct("p-cream")
        val views = page.page("Lumina Night Cream 50 ml")
        views.progress.performClick()
        Screens.idle()
        // Chooses every cream still free; for example, with 2 already in the cart, left is 3.
        page.top().requireView().tap("$left")
        // One more cream goes into the cart elsewhere (another device) meanwhile.
        GlobalContext.get().get<BasketItemsAdder>().addProduct("p-cream", listOf("Cart page"), 1).blockingAwait()

        // The other addition has taken one cream, so the quantity asked for now exceeds the stock
        // by one.
        views.addToCartButtonView.buttonView.performClick()
        // Looks the Material snackbar's text up in the activity's views; it is null until a
        // snackbar shows.
        val message = { page.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        Screens.waitUntil { message() != null }

        // The stand-in's refusal names no quantity: the message gives the quantity asked for.
        assertEquals(page.getString(R.string.formatted, left), message())
    }

    @Test
    fun `after 3 of 5 in stock are added on the page, its quantity sheet offers only what is left`() {
        val activity = Screens.launch()
        Screens.signIn()
        val page = activity.openProduct("p-cream")
        val views = page.page("Lumina Night Cream 50 ml")
        views.progress.performClick()
        Screens.idle()
        // With 3 chosen, after adding them the sheet should list 5 minus the cart's quantity, for
        // example 2 when the cart holds exactly these 3.
        page.top().requireView().tap("3")

        views.addToCartButtonView.buttonView.performClick()
        Screens.waitUntil { page.destination() == R.id.productAddedToCartSheet }
        // Popping closes the added-to-cart sheet so the quantity sheet can be opened again from
        // the page.
        page.host().navController.popBackStack()
        Screens.idle()
        views.progress.performClick()
        Screens.idle()

        assertEquals(R.id.productQuantitySheet, page.destination())
        // The seed keeps 5 creams in stock; the class's other stock test may have left some in this customer's cart.
        val inCart = GlobalContext.get().get<GetCurrentCartUseCase>().getOrCreateCart().blockingGet().items.first { it.productId == "p-cream" }.quantity
        assertEquals(5 - inCart, SheetProductQuantityBinding.bind(page.top().requireView()).recyclerView.adapter!!.itemCount)
    }

    @Test
    fun `a signed-in customer asks to be told when a sold-out product is back, on a sheet whose heading comes before its buttons`() {
        val activity = Screens.launch()
        Screens.signIn()
        val page = activity.openProduct("p-mask")

        // views.listLead is the control that asks to be told when the product is back.
        page.page("Verda Clay Face Mask").listLead.performClick()
        Screens.waitUntil { page.destination() == R.id.productNotifyAvailableSheet }
        assertEquals(R.id.productNotifyAvailableSheet, page.destination())
        val shown = page.texts()
        // The heading's index must be at least 0 and below the button text's index, so a missing
        // heading (-1) or a missing button (an empty range) fails as well as a wrong order.
        assertTrue(shown.toString(), shown.indexOf(page.getString(R.string.sheet_product_notify_heading)) in 0 until shown.indexOf(page.getString(R.string.product_notify_add_app)))
        // The sheet's primary button sends the request; success then moves on to the success
        // sheet.
        SheetPredefinedBinding.bind(page.top().requireView()).content.primaryButton.buttonView.performClick()
        Screens.waitUntil { page.destination() == R.id.productNotifySuccessSheet }

        assertEquals(R.id.productNotifySuccessSheet, page.destination())
    }

    @Test
    fun `a guest asking to be told is sent to the guest sheet`() {
        val page = Screens.launch().openProduct("p-mask")

        page.page("Verda Clay Face Mask").listLead.performClick()
        Screens.waitUntil { page.destination() == R.id.guestStateSheet }

        assertEquals(R.id.guestStateSheet, page.destination())
    }

    @Test
    fun `a guest who signs in from the guest sheet comes back to the notify sheet, and one who turns back gets no error`() {
        val page = Screens.launch().openProduct("p-mask")
        page.page("Verda Clay Face Mask").listLead.performClick()
        Screens.waitUntil { page.destination() == R.id.guestStateSheet }
        // Tapping the sign-in text on the guest sheet leads to the sign-in form within the product
        // graph.
        page.top().requireView().tap(page.getString(R.string.guest_sheet_sign_in))
        assertEquals(R.id.signInFragment, page.destination())

        // Back from the sign-in form, still a guest: nothing is asked again, so no error shows.
        page.host().navController.popBackStack()
        // page is called again to wait for the product and pop any tutorial that shows on the way
        // back.
        val views = page.page("Verda Clay Face Mask")
        // No snackbar, or one without text, means no error was shown.
        assertNull(page.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text)

        views.listLead.performClick()
        Screens.waitUntil { page.destination() == R.id.guestStateSheet }
        page.top().requireView().tap(page.getString(R.string.guest_sheet_sign_in))
        val form = page.top().requireView()
        form.findViewById<InputLayout>(R.id.email_input).editText!!.setText("anna@example.com")
        form.findViewById<InputLayout>(R.id.password_input).editText!!.setText("Secret123!")
        // Submitting signs in; the app then repeats the notify request itself.
        form.findViewById<BaseLoadingButton>(R.id.submit_button).buttonView.performClick()
        // Her request is asked again: the notify sheet, or the one saying she asked already (the signed-in case above may have).
        val told = listOf(R.id.productNotifyAvailableSheet, R.id.productNotifyUnavailableSheet)
        Screens.waitUntil { page.destination() in told }

        // The failure message gives the entry name of the destination actually reached.
        assertTrue("on ${page.resources.getResourceEntryName(page.destination()!!)}", page.destination() in told)
    }

    @Test
    fun `the reviews screen lists the product's reviews, and the filter sheet keeps the five-star ones`() {
        val page = Screens.launch().openProduct("p-serum")

        // The reviews control in the stars cell opens the reviews screen.
        page.page("Lumina Vitamin C Serum 30 ml").cellActionStars.binding.reviews.performClick()
        Screens.idle()

        assertEquals(R.id.productReviewsFragment, page.destination())
        page.shows("My skin looks brighter.", "Nice, a bit sticky.")

        page.currentScreen().requireView().tap(page.getString(R.string.product_reviews_filter))
        val filter = SheetProductReviewsFilterBinding.bind(page.top().requireView())
        filter.reviewsList.allViews.filterIsInstance<CellStarsCheckBox>().first().setChecked(true) // five stars
        filter.applyButton.performClick()
        // The four-star review's disappearance shows that the filter has been applied.
        Screens.waitUntil { "Nice, a bit sticky." !in page.texts() }
        assertTrue("My skin looks brighter." in page.texts())
    }

    @Test
    fun `a sorting tapped on the reviews' sort sheet is still there once the sheet has closed`() {
        val page = Screens.launch().openProduct("p-serum")
        page.page("Lumina Vitamin C Serum 30 ml")
        // The sheet opens with NEWEST as selectedSorting, so tapping "oldest" is a real change.
        page.host().navController.navigate(R.id.sortProductReviewsSheet, Bundle().apply { putParcelable("selectedSorting", ProductReviewSorting.NEWEST) })
        Screens.idle()
        page.top().requireView().tap(page.getString(R.string.reviews_sort_oldest))

        // Koin's getViewModel on the activity gives the activity-scoped instance; test subscribes
        // to its sorting stream, so the assertion sees what the sheet stored there.
        val chosen = page.getViewModel<SortReviewsViewModel>().observeSorting(page).test()
        Screens.idle()
        // Exactly one value is expected: OLDEST, with no earlier NEWEST emitted.
        assertEquals(listOf(ProductReviewSorting.OLDEST), chosen.values())
    }

    @Test
    fun `a star filter that matches no review says so, and its button shows all reviews again`() {
        val page = Screens.launch().openProduct("p-serum")
        page.page("Lumina Vitamin C Serum 30 ml").cellActionStars.binding.reviews.performClick()
        page.shows("My skin looks brighter.", "Nice, a bit sticky.")

        page.currentScreen().requireView().tap(page.getString(R.string.product_reviews_filter))
        val filter = SheetProductReviewsFilterBinding.bind(page.top().requireView())
        // The filter list's last star box is checked here, the first in the earlier filter test.
        filter.reviewsList.allViews.filterIsInstance<CellStarsCheckBox>().last().setChecked(true) // one star: no review has it
        filter.applyButton.performClick()
        val showAll = page.getString(R.string.reviews_filter_empty_button)
        page.shows(page.getString(R.string.reviews_filter_empty_header), page.getString(R.string.reviews_filter_empty_body), showAll)

        // The empty state's button brings back the unfiltered list.
        page.currentScreen().requireView().tap(showAll)
        page.shows("My skin looks brighter.", "Nice, a bit sticky.")
    }

    @Test
    fun `a star filter chosen while the first reviews still load is not overwritten by their late answer`() {
        val page = Screens.launch().openProduct("p-serum")
        val views = page.page("Lumina Vitamin C Serum 30 ml")
        // Holds the first answer for the serum's reviews until the latch is counted down.
        val held = CountDownLatch(1).also { Screens.server!!.heldAnswers["product_reviews/p-serum"] = it }
        try {
            views.cellActionStars.binding.reviews.performClick()
            Screens.idle()
            // Clearing here holds only the request already sent; the filtered one that follows is
            // answered at once.
            Screens.server!!.heldAnswers.clear() // the first, unfiltered answer stays held; the next ones come at once
            page.currentScreen().requireView().tap(page.getString(R.string.product_reviews_filter))
            SheetProductReviewsFilterBinding.bind(page.top().requireView()).run {
                reviewsList.allViews.filterIsInstance<CellStarsCheckBox>().first().setChecked(true) // five stars
                applyButton.performClick()
            }
            // The filtered answer is shown first; the held unfiltered one comes after it.
            page.shows("My skin looks brighter.")
            held.countDown()
            // This wait ends early only if the late unfiltered answer replaces the filtered list;
            // its result is not used.
            Screens.waitUntil(seconds = 5) { "Nice, a bit sticky." in page.texts() }
        } finally {
            held.countDown()
            Screens.server!!.heldAnswers.clear()
        }
        assertTrue(page.texts().toString(), "Nice, a bit sticky." !in page.texts())
    }

    @Test
    fun `the supplier row opens the partner-program page, with the shop's own terms for its own offer`() {
        val page = Screens.launch().openProduct("p-serum")

        // views.paymentButton is the supplier row that opens the partner-program page.
        page.page("Lumina Vitamin C Serum 30 ml").paymentButton.performClick()
        Screens.idle()

        assertEquals(R.id.weltaBexFragment, page.destination())
        // The two strings are expected on screen as one text, the info followed directly by the
        // terms.
        page.shows(page.getString(R.string.partner_program_supplier_hebe_info) + page.getString(R.string.partner_program_supplier_hebe_terms_data))
    }

    @Test
    fun `add to cart brings the added-to-cart sheet, whose cart button leaves the page for the cart`() {
        val activity = Screens.launch()
        Screens.signIn()
        val page = activity.openProduct("p-serum")

        page.page("Lumina Vitamin C Serum 30 ml").addToCartButtonView.buttonView.performClick()
        Screens.idle()
        assertEquals(R.id.productAddedToCartSheet, page.destination())
        val sheet = SheetCartProductAddedBinding.bind(page.top().requireView())
        // productCompact.title is compared with the product's name as the page showed it.
        assertEquals("Lumina Vitamin C Serum 30 ml", sheet.productCompact.title)
        sheet.actionButton.performClick()

        // The cart button sets the activity's result code, here 420, and finishes it so the screen
        // that started it can go to the cart.
        assertEquals(420, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
    }

    @Test
    fun `a guest, not signed in, adds a product and the added-to-cart sheet opens`() {
        // No sign-in happens here, so the customer stays a guest.
        val page = Screens.launchHome().openProduct("p-serum")

        page.page("Lumina Vitamin C Serum 30 ml").addToCartButtonView.buttonView.performClick()
        Screens.waitUntil { page.destination() == R.id.productAddedToCartSheet }

        assertEquals(R.id.productAddedToCartSheet, page.destination())
    }

    @Test
    fun `a recommender's see-more opens its recommended products`() {
        val activity = Screens.launch()

        // Opens the see-more list for recommender "pdp-similar" under the title "More" from the
        // screen on top.
        activity.currentScreen().openRecommendedProducts(SeeMore.Recommender("More", "pdp-similar"))
        Screens.idle()

        activity.shows("Verda Herbal Shampoo 400 ml")
    }
}
