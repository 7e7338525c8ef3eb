package pl.normerix.app.presentation.dashboard.home

import android.content.ClipboardManager
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.start.StartApp
import app.testing.Screens
import app.testing.Screens.currentScreen
import app.testing.Screens.tabScreen
import `in`.myinnos.androidscratchcard.ScratchCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentQuizBinding
import pl.normerix.app.databinding.FragmentScratchOfferBinding
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.dashboard.home.quiz.QuizFragment
import pl.normerix.app.presentation.dashboard.home.scratch.ScratchOfferFragment
import java.time.Duration

/** The home feed's quiz card and daily scratch offer, opened from their tiles and scratched, through the running app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class ScratchScreensTest {
    companion object { init { Screens.startServer() } }

    @After fun tearDown() { stopKoin() }

    /** Presses the icon of the home feed's [nth] scratch tile (the seed's order: the daily scratch offer, then the quiz). */
    private fun MainActivity.openTile(nth: Int): Fragment {
        Screens.waitUntil { tabScreen().requireView().findViewById<RecyclerView>(R.id.homePageRecycler).adapter!!.itemCount > 0 }
        val recycler = tabScreen().requireView().findViewById<RecyclerView>(R.id.homePageRecycler)
        val icons = (0 until recycler.adapter!!.itemCount).mapNotNull { position ->
            recycler.scrollToPosition(position)
            Screens.idle(1)
            recycler.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.offerIcon)
        }
        icons[nth].performClick()
        Screens.waitUntil { when (val screen = tabScreen()) { is ScratchOfferFragment -> FragmentScratchOfferBinding.bind(screen.requireView()).titleText; is QuizFragment -> FragmentQuizBinding.bind(screen.requireView()).titleText; else -> null }?.text?.isNotEmpty() == true }
        return tabScreen()
    }

    /** Strokes the finger across the whole card, row by row, then lets the reveal animations run. */
    private fun ScratchCard.scratch() {
        val time = SystemClock.uptimeMillis()
        for (row in 0..24) {
            val y = height * row / 24f
            listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to width.toFloat(), MotionEvent.ACTION_UP to width.toFloat())
                .forEach { (action, x) -> dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0)) }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        Screens.idle()
    }

    @Test
    fun `the daily scratch tile opens the offer, scratching reveals the seed's product and copies its code`() {
        val activity = Screens.launchHome()
        val screen = activity.openTile(0)
        assertTrue(screen is ScratchOfferFragment)
        val offer = FragmentScratchOfferBinding.bind(screen.requireView())
        assertEquals("Lumina Vitamin C Serum 30 ml", offer.titleText.text.toString())
        // The prize and its code stay hidden until the card is scratched.
        assertEquals(View.GONE, offer.headerText.visibility)
        assertEquals(View.GONE, offer.copyCodeBanner.visibility)

        offer.scratchCard.scratch()

        assertEquals(View.GONE, offer.scratchCard.visibility)
        assertEquals("-20% on the serum", offer.headerText.text.toString())
        assertEquals(View.VISIBLE, offer.copyCodeBanner.visibility)
        // The banner shows the code and its copy button says so (the screen's own views, not the banner's, take the offer's texts).
        assertEquals("SCRATCH20", offer.copyCodeBanner.binding.codeText.text.toString())
        assertEquals(View.VISIBLE, offer.copyCodeBanner.binding.codeText.visibility)
        assertEquals(activity.getString(R.string.banner_copy_code), offer.copyCodeBanner.binding.actionButton.text.toString())
        offer.copyCodeBanner.binding.actionButton.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("SCRATCH20", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.ScratchOffer_Snackbar_Coupon_Text), ShadowToast.getTextOfLatestToast())

        // Scratched today: opened again, the offer shows its code at once, with no card to scratch.
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.idle()
        val again = FragmentScratchOfferBinding.bind(activity.openTile(0).requireView())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, again.scratchCard.visibility)
        assertEquals(View.VISIBLE, again.titleText.visibility)
        assertEquals(View.VISIBLE, again.copyCodeBanner.visibility)
    }

    @Test
    fun `a signed-in customer's quiz tile opens the quiz card, scratching reveals the seed's product and the quiz button`() {
        Screens.signIn()
        val activity = Screens.launchHome()
        val screen = activity.openTile(1)
        assertTrue(screen is QuizFragment)
        val quiz = FragmentQuizBinding.bind(screen.requireView())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Lumina Night Cream 50 ml", quiz.titleText.text.toString())
        assertEquals(View.VISIBLE, quiz.scratchCard.visibility)
        // Until it is scratched, the card lies over the product's name.
        val card = Rect().also { quiz.scratchCard.getGlobalVisibleRect(it) }
        val name = Rect().also { quiz.titleText.getGlobalVisibleRect(it) }
        assertTrue("$card $name", card.contains(name) && quiz.scratchCard.z > quiz.secondScreen.z)

        quiz.scratchCard.scratch()

        assertEquals(View.INVISIBLE, quiz.scratchCard.visibility)
        assertEquals(View.VISIBLE, quiz.buttonEntry.visibility)

        // Played today: opened again, the quiz shows the prize at once, with no card to scratch.
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.idle()
        val again = FragmentQuizBinding.bind(activity.openTile(1).requireView())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.INVISIBLE, again.scratchCard.visibility)
        assertEquals(View.VISIBLE, again.titleText.visibility)
        assertEquals(View.VISIBLE, again.buttonEntry.visibility)
    }
}
