package app.testing

import android.content.Intent
import app.account.AccountPrefs
import app.api.ServerOverride
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.shouldShowConsentRequest
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.dashboard.DashboardFragment
import pl.normerix.app.presentation.dashboard.home.consents.ConsentPopupFragment
import pl.normerix.app.databinding.FragmentPopupConsentBinding
import pl.normerix.app.databinding.FragmentInitialCountrySelectionBinding
import pl.normerix.app.presentation.country.InitialCountrySelectionFragment
import pl.normerix.app.presentation.splash.SplashFragment
import pl.normerix.app.presentation.common.fragment.sheet.TutorialSheet
import stubs.server.StandInServer
import java.nio.file.Path
import org.junit.Assert.fail

/**
 * Job tests through the running app: the server stand-in on this machine (app.serverUrl), MainActivity from the
 * launcher intent under the start command's host application (app.start.StartApp.App), and its main graph.
 * Call [startServer] from the test class's companion init, before Robolectric creates the application.
 */
object Screens {
    var server: StandInServer? = null
        private set
    /** The last activity [start] made, for [pickCountry] to end it when the app starts again. */
    private var started: ActivityController<MainActivity>? = null

    fun startServer() {
        if (server == null) server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
        // Set again for each test class: other tests clear the setting when they end.
        System.setProperty("app.serverUrl", server!!.baseUrl())
    }

    /** The seed's customer signs in, as the sign-in form does: the shop's answer gives the app its customer token. */
    fun signIn() {
        val auth = Request.Builder().url("https://www.shop.example/s/Shop/dw/shop/v19_10/customers/auth")
            .header("Authorization", Credentials.basic("anna@example.com", "Secret123!"))
            .post("""{"type":"credentials"}""".toRequestBody()).build()
        OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build().newCall(auth).execute()
            .use { GlobalContext.get().get<AccountPrefs>().authToken = it.header("Authorization") }
    }

    /**
     * Launches MainActivity and goes on to home as a user does: a signed-in customer without an app language first
     * picks the country (which starts the app again), then the splash plays (a newcomer taps "continue as guest").
     * With [answerHome], also answers what the app opens over the home tab first (see [launchHome]).
     */
    fun launch(answerHome: Boolean = true): MainActivity {
        var activity = start()
        if (activity.currentScreen() is InitialCountrySelectionFragment) activity = activity.pickCountry()
        activity.passSplash()
        return if (answerHome) activity.answerHome() else activity
    }

    /** Starts MainActivity from [intent] (the launcher's by default) and shows the app's first screen, as it opens. */
    fun start(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): MainActivity {
        started = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = started!!.get()
        // An SDK's own pool thread failing under the test runner (AppsFlyer's class set-up) reaches the crash
        // handlers the app installed, which end the process: here it is printed instead.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in ${t.name}: $e") }
        idle()
        return activity
    }

    /** The first-run country pick: continue with the country shown; the app starts again in that country's language. */
    fun MainActivity.pickCountry(): MainActivity {
        val pick = FragmentInitialCountrySelectionBinding.bind(currentScreen().requireView())
        waitUntil { pick.countryList.headerText.isNotEmpty() }
        pick.continueButton.performClick()
        if (waitUntil { shadowOf(application).peekNextStartedActivity() != null }) {
            // The new start clears the task (FLAG_ACTIVITY_CLEAR_TASK): the system ends this activity, as done here.
            val ended = started?.takeIf { it.get() === this }
            return start(shadowOf(application).nextStartedActivity).also { ended?.pause()?.stop()?.destroy() }
        }
        fail("the country pick started nothing")
        return this
    }

    /** Plays the splash (its motion runs on drawn frames): "continue as guest" once the intro shows it, else on to home. */
    fun MainActivity.passSplash() {
        if (playSplash()) { currentScreen().requireView().findViewById<View>(R.id.guestButton).performClick(); idle() }
    }

    /** Plays the splash until it leaves or its intro offers "continue as guest" (up to 30 s of wall time: the intro's
     *  animation loads off the main thread, later on a loaded machine): whether the intro offered it. */
    fun MainActivity.playSplash(): Boolean {
        val offered = { (currentScreen() as? SplashFragment)?.requireView()?.findViewById<View>(R.id.guestButton)?.alpha == 1f }
        if (waitUntil(30, step = { frame() }) { currentScreen() !is SplashFragment || offered() }) return offered()
        fail("the splash is still shown")
        return false
    }

    /** Draws the window once, as the display's next frame would (the test host draws none), then runs the main looper. */
    fun FragmentActivity.frame() {
        window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        idle(1)
    }

    /** Launches the app and answers what it opens over the home tab first: accepts the DMA consent pop-up and closes the home tutorial. */
    fun launchHome(): MainActivity = launch()

    private fun MainActivity.answerHome(): MainActivity = apply {
        val tabHost = { ((screenUnderSheets() as? DashboardFragment)?.childFragmentManager?.primaryNavigationFragment as? NavHostFragment) }
        val popup = { tabHost()?.childFragmentManager?.fragments?.lastOrNull() as? ConsentPopupFragment }
        waitUntil { popup() != null || !GlobalContext.get().get<AccountPrefs>().dmaStatus.shouldShowConsentRequest() }
        FragmentPopupConsentBinding.bind((popup() ?: return this).requireView()).wideSpecialButton.buttonView.performClick()
        if (waitUntil { mainNavController().currentDestination?.id == R.id.tutorialSheet }) { mainNavController().popBackStack(); idle() }
    }

    /** Runs what the main looper has queued, then waits a little for the stand-in server's answers and runs again. */
    fun idle(rounds: Int = 3) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (as [idle] does, or as [step] does) until [done] holds or [seconds] of wall time have passed;
     *  whether it holds. A wait for an answer is bounded by time, not by a count of rounds: a busy machine answers later. */
    fun waitUntil(seconds: Long = 20, step: () -> Unit = { idle(1) }, done: () -> Boolean): Boolean {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (!done()) { if (System.nanoTime() > end) return false; step() }
        return true
    }

    fun MainActivity.mainNavController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nestedQuinaryContainer) as NavHostFragment).navController

    /** Opens a destination of the main graph, as the app's own navigate calls do, and returns the screen shown. */
    fun MainActivity.open(destination: Int, args: Bundle? = null): Fragment {
        mainNavController().navigate(destination, args)
        idle()
        return currentScreen()
    }

    /** The screen shown by the activity's nav host (MainActivity's main graph, or ProductActivity's product graph), or the sheet over it. */
    fun FragmentActivity.currentScreen(): Fragment {
        // A sheet or dialog destination shows over the screen without becoming the primary navigation fragment; the
        // tutorial sheet of a screen's first visit is left out (the tests close it where it matters).
        val top = host().childFragmentManager.fragments.lastOrNull()
        if (top is DialogFragment && top !is TutorialSheet) return top
        return screenUnderSheets()
    }

    private fun FragmentActivity.host() = (supportFragmentManager.findFragmentById(R.id.nestedQuinaryContainer)
        ?: supportFragmentManager.findFragmentById(R.id.nestedOctonaryContainer)) as NavHostFragment

    private fun FragmentActivity.screenUnderSheets(): Fragment =
        host().childFragmentManager.primaryNavigationFragment ?: host().childFragmentManager.fragments.last()

    /** The texts that the current screen shows, once the main looper has run the next 100 ms (its frames lay the views out). */
    fun FragmentActivity.texts(): List<String> = screenView().texts()

    private fun FragmentActivity.screenView(): View {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        return currentScreen().requireView()
    }

    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Waits (up to 20 s) until every text is shown on the screen, else fails with what is shown. */
    fun FragmentActivity.shows(vararg expected: String) {
        idle(1)
        if (waitUntil { expected.all { it in texts() } }) return
        fail("expected ${expected.toList()} on ${currentScreen()::class.java.simpleName}, shown: ${texts()}; all: ${screenView().all()}")
    }

    private fun View.all(): List<String> = when (this) {
        is TextView -> listOf("$text/$visibility")
        is ViewGroup -> listOf("${javaClass.simpleName}/$visibility/$childCount[") + (0 until childCount).flatMap { getChildAt(it).all() } + "]"
        else -> listOf("${javaClass.simpleName}/$visibility")
    }

    /** The screen shown in the dashboard's selected tab. */
    fun MainActivity.tabScreen(): Fragment {
        val tabHost = (screenUnderSheets() as DashboardFragment).childFragmentManager.primaryNavigationFragment as NavHostFragment
        return tabHost.childFragmentManager.fragments.last()
    }
}
