package pl.normerix.app.presentation.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import app.start.StartApp
import app.ui.extensions.buildCardDeepLink
import app.testing.Screens
import app.testing.Screens.currentScreen
import app.testing.Screens.frame
import app.testing.Screens.mainNavController
import app.testing.Screens.tabScreen
import app.account.AppStorage
import app.market.MarketSwitcher
import com.airbnb.lottie.LottieAnimationView
import ui.animation.LottieCrossfadeController
import org.koin.core.context.GlobalContext
import pl.normerix.app.databinding.SheetDeeplinkChangeCountryBinding
import pl.normerix.app.presentation.country.DeepLinkChangeCountrySheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.normerix.app.R
import pl.normerix.app.data.market.Market
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.common.fragment.WebViewFragment

/** A shop link handed to the running app lands on the screen it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class DeepLinkScreensTest {
    companion object { init { Screens.startServer() } }

    @After fun tearDown() { Screens.server!!.guestTokenDelayMs = 0; stopKoin() }

    private fun MainActivity.openLink(link: String) {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(this, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        Screens.idle(6)
    }

    @Test
    fun brandsLinkOpensTheShopTabsBrands() {
        val activity = Screens.launch()
        activity.openLink("https://www.shop.example/marki")
        assertEquals("DradeTecFragment", activity.tabScreen().javaClass.simpleName)
    }

    @Test
    fun linksHandedToTheRunningAppLeaveOneDashboardAndTheCartLinkOpensTheCart() {
        val activity = Screens.launch()
        repeat(5) { activity.openLink("https://www.shop.example/marki") }
        activity.openLink("https://www.shop.example/cart")
        // The cart opens (its first visit's tutorial over it) over the one dashboard.
        val stack = activity.mainNavController().currentBackStack.value.map { it.destination.id }
        assertEquals(listOf(R.id.dashboardFragment, R.id.cartDestination), stack.filter { it != R.id.nav_main && it != R.id.tutorialSheet })
    }

    /** A shop page asked for in the app's web view over plain http goes to the browser, not into the app's web view. */
    @Test
    fun aCleartextShopLinkForTheWebViewOpensInTheBrowser() {
        val activity = Screens.launch()
        val link = "http://www.store.example/o-nas/historia?webview=true"
        activity.openLink(link)
        assertEquals(link, shadowOf(activity.application).nextStartedActivity?.data?.toString())
        assertFalse(runCatching { activity.tabScreen() }.getOrNull() is WebViewFragment)
    }

    /** The home-screen card widget's link (url_prefix and the card's path) opens the loyalty card. */
    @Test
    fun theCardWidgetsLinkOpensTheCard() {
        val activity = Screens.launch()
        activity.openLink(buildCardDeepLink(Market.PL, activity).toString())
        assertEquals("CardBarcodeSheet", activity.tabScreen().javaClass.simpleName)
    }

    /** The Slovak market's blog link, as the app builds it, is the blog's address. */
    @Test
    fun theSlovakBlogLinkIsTheBlogsAddress() {
        val context = InstrumentationRegistry.getInstrumentation().targetContext
        assertEquals("https://www.store-pl.example/sk/blog", InternalDeepLinkBuilder.build(Market.SK, DeepLinkPaths.BLOG, context).toString())
    }

    /** In the Czech market a link to the Polish shop offers the switch; the app starts again in Poland on the brands, its guest token 1 s late. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLinkToTheOtherMarketsShopSwitchesTheMarketAndTheRestartedAppOpensIt() {
        val activity = Screens.launch()
        // The dashboard's splash animations play out (a restart plays them again and routes its link once they have ended).
        val played = mutableListOf<Boolean>()
        GlobalContext.get().get<LottieCrossfadeController>().observeState(activity).subscribe { played += it }
        Screens.waitUntil(step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.frame() }) { played.isNotEmpty() }
        GlobalContext.get().get<MarketSwitcher>().switchMarket(Market.CZ).blockingAwait()
        Screens.server!!.guestTokenDelayMs = 1000 // the restarted app waits 1 s for its guest token
        activity.openLink("https://www.store-pl.example/marki")
        val sheet = activity.tabScreen() as DeepLinkChangeCountrySheet
        SheetDeeplinkChangeCountryBinding.bind(sheet.requireView()).primaryButton.buttonView.performClick()
        // The switch starts the app again with the link (a new task): here it is started as the system would, after the
        // sheet has taken in the switch (which resets the splash).
        var restart = shadowOf(activity.application).nextStartedActivity
        Screens.waitUntil(step = { Screens.idle(1); restart = restart ?: shadowOf(activity.application).nextStartedActivity }) { restart != null && !played.last() }
        val restarted = Screens.start(restart!!)
        // As on a device, the dashboard's looping splash animation plays till home has loaded (Robolectric ends an endless loop after two plays).
        restarted.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                v.findViewById<LottieAnimationView>(R.id.secondAnimationView)?.repeatCount = 1_000_000
            }
        }, true)
        assertEquals(Market.PL.name, GlobalContext.get().get<AppStorage>().market)
        if (Screens.waitUntil(step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); restarted.frame() }) {
            runCatching { restarted.tabScreen() }.getOrNull()?.javaClass?.simpleName == "DradeTecFragment" }) return
        fail("still on ${restarted.currentScreen().javaClass.simpleName}")
    }

    /** Robolectric marks the window visible (as the device does) only with native graphics: the splash animations play there. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLinkThatStartsTheAppOpensItsScreenOnceTheSplashHasPlayed() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/marki"))
        // AppsFlyer reads the link in its own pool thread, which fails under the test runner: printed, as in Screens.launch.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in ${t.name}: $e") }
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // A first start offers the intro: the newcomer continues as a guest.
        with(Screens) { activity.passSplash() }
        if (Screens.waitUntil(step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.frame() }) {
            runCatching { activity.tabScreen() }.getOrNull()?.javaClass?.simpleName == "DradeTecFragment" }) return
        fail("still on ${activity.currentScreen().javaClass.simpleName}")
    }
}
