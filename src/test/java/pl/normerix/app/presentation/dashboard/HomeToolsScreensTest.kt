/*
 * Drives the running app under Robolectric to check the home tab's product scanner, with its
 * typed-code sheet, and the mobile paper. Screens are reached through the dashboard's nested
 * NavHostFragment, and camera permission answers are faked through Robolectric's shadows. The
 * paper's WebView is driven by handing a shop link straight to its client. The server is started
 * once for the class, and Koin is stopped after each test.
 */
package pl.normerix.app.presentation.dashboard

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.start.StartApp
import app.testing.Screens
import app.testing.Screens.currentScreen
import app.testing.Screens.tabScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentScannerBinding
import pl.normerix.app.databinding.SheetCartProductAddedBinding
import pl.normerix.app.presentation.dashboard.cart.CartFragment
import pl.normerix.app.databinding.SheetScannerEnterProductCodeBinding
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.product.ProductActivity
import pl.normerix.app.presentation.dashboard.cart.added.ProductAddedToCartSheet
import pl.normerix.app.presentation.dashboard.home.HomePaths
import pl.normerix.app.presentation.dashboard.home.paper.PaperFragment
import pl.normerix.app.presentation.dashboard.home.scanner.ScannerExplanationFragment
import pl.normerix.app.presentation.dashboard.home.scanner.ScannerFragment

/** The home tab's product scanner (with the typed code) and the mobile paper, through the running app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class HomeToolsScreensTest {
    /**
     * The companion's init runs once when the class loads, so every test's application finds the
     * server running.
     */
    companion object { init { Screens.startServer() } }

    @After fun tearDown() { stopKoin() }

    /**
     * The dashboard's child fragment manager holds the tab graph's NavHostFragment as its primary
     * navigation fragment. The casts fail if the current screen is not the dashboard.
     */
    private fun MainActivity.tabHost() =
        (currentScreen() as DashboardFragment).childFragmentManager.primaryNavigationFragment as NavHostFragment


    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun `a typed product code from the scanner's sheet opens that product`() {
        val activity = Screens.launch()
        // Granting the camera first keeps the scanner from stopping at a permission request before
        // its code sheet can be opened.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.tabHost().navController.navigate(HomePaths.actionToSearchShortcut())
        Screens.idle()
        assertTrue(activity.tabScreen() is ScannerFragment)
        // The scanner's icon opens the sheet for typing a product code.
        FragmentScannerBinding.bind(activity.tabScreen().requireView()).icon.performClick()
        Screens.idle()
        with(SheetScannerEnterProductCodeBinding.bind(activity.tabScreen().requireView())) {
            codeInput.editText!!.setText("5901234123457")
            enterButton.performClick()
        }
        // A found product closes the scanner and opens the product screen.
        Screens.waitUntil { activity.tabHost().navController.currentDestination?.id == R.id.homeDestination }
        // nextStartedActivity is the most recent intent Robolectric recorded from this activity,
        // and its component must be the product screen.
        assertEquals(ProductActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Opens the scanner, which asks for the camera, and answers the request as the user does. */
    private fun MainActivity.scannerAnswered(answer: Int) {
        tabHost().navController.navigate(HomePaths.actionToSearchShortcut())
        Screens.idle()
        // The camera is granted only for a granted answer, so the app's permission state agrees
        // with the result delivered next. The recorded request code routes the result to the
        // scanner's own request.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        onRequestPermissionsResult(shadowOf(this).lastRequestedPermission.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(answer))
        Screens.idle()
    }

    @Test
    fun `refusing the camera opens the permission screen`() {
        val activity = Screens.launch()
        activity.scannerAnswered(PackageManager.PERMISSION_DENIED)
        // A refusal replaces the scanner on the tab with the explanation screen.
        assertTrue(activity.tabScreen() is ScannerExplanationFragment)
    }

    @Test
    fun `granting the camera keeps the scanner`() {
        val activity = Screens.launch()
        activity.scannerAnswered(PackageManager.PERMISSION_GRANTED)
        // The message lists the tab host's fragments, so a failure shows what replaced the
        // scanner.
        assertTrue("${activity.tabHost().childFragmentManager.fragments}", activity.tabScreen() is ScannerFragment)
    }

    /** Launches the app and opens the home feed's paper tile, as a user taps it. */
    private fun launchHomeOnThePaper(): MainActivity {
        val activity = Screens.launchHome()
        // More than three sections must be loaded so that position 3 exists before scrolling to
        // it.
        Screens.waitUntil { activity.tabScreen().requireView().findViewById<RecyclerView>(R.id.homePageRecycler).adapter!!.itemCount > 3 }
        val recycler = activity.tabScreen().requireView().findViewById<RecyclerView>(R.id.homePageRecycler)
        recycler.scrollToPosition(3)
        Screens.idle()
        var tile = recycler.find("Weekly paper")!!
        // The title's TextView need not be the clickable view. Walking up the parents reaches the
        // view that holds the tile's click listener; if none has one, the cast fails at the root.
        while (!tile.hasOnClickListeners()) tile = tile.parent as View
        tile.performClick()
        Screens.idle()
        return activity
    }

    @Test
    fun `the paper tile opens the leaflet, whose add-to-cart link adds the product`() {
        val activity = launchHomeOnThePaper()
        val paper = activity.tabScreen()
        assertTrue(paper is PaperFragment)
        val webView = paper.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("https://shop.example/paper?ExternalJsonShopLinks=True", shadowOf(webView).lastLoadedUrl)
        // Calling the client directly acts as a tap on an add-to-cart link in the leaflet, one
        // naming product p-serum and quantity 1.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "ipapershop://%7B%22productId%22%3A%22p-serum%22%2C%22quantity%22%3A1%7D")
        Screens.waitUntil { activity.addedToCartSheet() != null }
        assertTrue(activity.addedToCartSheet() != null)
    }

    @Test
    fun `the added-to-cart sheet over the home tab opens the cart, and the sheet is gone`() {
        val activity = launchHomeOnThePaper()
        val webView = activity.tabScreen().requireView().findViewById<WebView>(R.id.webView)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "ipapershop://%7B%22productId%22%3A%22p-serum%22%2C%22quantity%22%3A1%7D")
        Screens.waitUntil { activity.addedToCartSheet() != null }

        // The sheet's action button leads to the cart, and the wait ends once the sheet is no
        // longer among the fragments.
        SheetCartProductAddedBinding.bind(activity.addedToCartSheet()!!.requireView()).actionButton.performClick()
        Screens.waitUntil { activity.addedToCartSheet() == null }

        assertEquals(null, activity.addedToCartSheet())
        // The cart may sit in any nested fragment manager, so all fragments are searched, and
        // isResumed requires it to be the active screen.
        assertTrue(activity.fragments().any { it is CartFragment && it.isResumed })
    }

    private fun MainActivity.fragments(): List<Fragment> {
        // Lists fragments depth first, each one followed by everything in its own child manager.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(supportFragmentManager)
    }

    /** The added-to-cart sheet, wherever its graph shows it (a dialog destination is not its host's primary fragment). */
    private fun MainActivity.addedToCartSheet(): Fragment? {
        // The same depth-first walk as fragments(), keeping the first ProductAddedToCartSheet, or
        // null once the sheet is gone.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(supportFragmentManager).firstOrNull { it is ProductAddedToCartSheet }
    }
}
