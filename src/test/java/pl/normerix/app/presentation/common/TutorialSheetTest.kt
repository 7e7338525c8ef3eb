/*
 * Shows a TutorialSheet with two steps in a bare AppCompatActivity, attaches a hand-built
 * NavController to its view and clicks its button. The controller's only destination is served by
 * the Recorder navigator, which stores the arguments of each navigation instead of showing
 * anything. The test then reads the TutorialSheetArgs from those arguments, so it sees what the
 * sheet hands to the next tutorial screen.
 */
package pl.normerix.app.presentation.common

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.data.entities.TutorialContent
import pl.normerix.app.data.entities.TutorialFlow
import pl.normerix.app.data.entities.TutorialPlace
import pl.normerix.app.presentation.common.fragment.sheet.TutorialSheet
import ui.sheet.args.TutorialSheetArgs

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TutorialSheetTest {

    /** Keeps the arguments of each destination the app navigates to. */
    @Navigator.Name("sheet")
    private class Recorder : Navigator<NavDestination>() {
        /**
         * One entry per navigate call, in call order; an entry is null when a navigation carried
         * no arguments.
         */
        val opened = mutableListOf<Bundle?>()
        /**
         * Destinations made here are routed to this navigator, so navigating to them ends in
         * navigate below.
         */
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination {
            opened += args
            return destination
        }
    }

    @Test
    fun `the sheet shows the last step and Next opens the tutorial with the steps before it`() {
        val first = TutorialContent(R.drawable.ic_star, R.string.offline_error_maintenance, R.string.offline_error_please_try_later)
        val second = TutorialContent(R.drawable.ic_star, R.string.sheet_common_close, R.string.sheet_common_confirm)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = TutorialSheet().apply {
            arguments = TutorialSheetArgs(TutorialFlow(TutorialPlace.PRODUCT, listOf(first, second))).toBundle()
        }
        sheet.show(activity.supportFragmentManager, null)
        // Running the main looper commits the sheet's pending transaction, so its view exists
        // before requireView.
        shadowOf(Looper.getMainLooper()).idle()

        val recorder = Recorder()
        val controller = NavController(activity).apply {
            navigatorProvider.addNavigator(recorder)
            graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
                addDestination(recorder.createDestination().apply { id = R.id.tutorialSheet })
                setStartDestination(R.id.tutorialSheet)
                // The action leads back to the same destination, so a navigation by pathToTutorial
                // is handled by the recorder.
                putAction(R.id.pathToTutorial, NavAction(R.id.tutorialSheet))
            }
        }
        // From here, a lookup of the NavController from the sheet's view returns this controller.
        Navigation.setViewNavController(sheet.requireView(), controller)
        val view = sheet.requireView()
        // The title is that of the second, last step (sheet_common_close), not of the first.
        assertEquals(activity.getString(R.string.sheet_common_close), view.findViewById<TextView>(R.id.tutorial_title_text).text)

        view.findViewById<TextView>(R.id.button).performClick()

        // last() is needed because setting the graph already navigated to its start destination,
        // which left an earlier entry in opened.
        val next = TutorialSheetArgs.fromBundle(recorder.opened.last()!!)
        // Only the steps before the shown one remain: with two steps, that is a list holding just
        // the first.
        assertEquals(listOf(first), next.flow.steps)
    }
}
