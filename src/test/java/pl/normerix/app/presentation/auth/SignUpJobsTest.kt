package pl.normerix.app.presentation.auth

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.allViews
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.auth.GuestChecker
import app.start.StartApp
import app.testing.Screens
import app.testing.Screens.currentScreen
import app.testing.Screens.frame
import app.testing.Screens.tabScreen
import app.testing.Screens.mainNavController
import app.testing.Screens.open
import app.testing.Screens.shows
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
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.databinding.FragmentNotificationsBinding
import pl.normerix.app.databinding.FragmentSignUpCardBinding
import pl.normerix.app.databinding.FragmentSignUpConfirmPhoneBinding
import pl.normerix.app.databinding.FragmentSignUpConfirmPinBinding
import pl.normerix.app.databinding.FragmentSignUpBinding
import pl.normerix.app.databinding.FragmentSignUpSelectionBinding
import pl.normerix.app.databinding.FragmentSignUpSuccessBinding
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.auth.signIn.info.SignInInfoSheet
import pl.normerix.app.presentation.auth.signUp.SignUpPaths
import pl.normerix.app.presentation.auth.signUp.error.SignUpDataErrorFragment
import pl.normerix.app.presentation.auth.signUp.error.SignUpErrorFragment
import pl.normerix.app.presentation.auth.signUp.confirm.phone.SignUpConfirmPhoneNumberFragment
import pl.normerix.app.presentation.dashboard.DashboardFragment
import pl.normerix.app.presentation.dashboard.zenvara.ZenvaRaFragment
import pl.normerix.app.databinding.FragmentDashboardBinding
import pl.normerix.app.databinding.FragmentZenvaRaBinding

/** Sign-up: the choice, the form, a loyalty card and success, through the app's screens, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class SignUpJobsTest {
    /**
     * Started once when the class is loaded, before any test.
     */
    companion object { init { Screens.startServer() } }

    /**
     * Each test launches the app anew, so Koin is stopped for the next one to start.
     */
    @After fun tearDown() { stopKoin() }

    private fun MainActivity.destination() = mainNavController().currentDestination?.id

    @Test
    fun `a guest's sign-up button on the notifications tab opens the choice, and "no card" opens the form`() {
        val activity = Screens.launchHome()
        // firstButton on the tab screen brings up the emptyStateAlt view, which is only used once
        // it is shown.
        activity.tabScreen().requireView().findViewById<View>(R.id.firstButton).performClick()
        Screens.waitUntil { activity.tabScreen().view?.findViewById<View>(R.id.emptyStateAlt)?.isShown == true }
        // The empty state's primary button opens the sign-up choice.
        FragmentNotificationsBinding.bind(activity.tabScreen().requireView()).emptyStateAlt.binding.emptyStatePrimaryButton.buttonView.performClick()
        Screens.idle()
        assertEquals(R.id.signUpSelectionFragment, activity.destination())
        // The choice's second button is the path without a card.
        FragmentSignUpSelectionBinding.bind(activity.currentScreen().requireView()).secondButton.performClick()
        Screens.idle()
        assertEquals(R.id.signUpFragment, activity.destination())
    }

    /** Fills in the form (by default opened as the choice's "no card" path does) for [email] and [phone] and sends it. */
    private fun MainActivity.signUp(email: String, phone: String,
        screen: Fragment = open(R.id.signUpFragment, bundleOf("flow" to AuthFlow.DASHBOARD, "signUpFlow" to SignUpFlow.NO_CARD_NO_EMAIL_NO_PHONE))) {
        // The fields in order: e-mail, phone in the third, first and last name in the fourth and
        // fifth, password in the sixth; the checkbox row is ticked before specialButton sends the
        // form.
        with(FragmentSignUpBinding.bind(screen.requireView()).signUpForm) {
            inputLayout.editText!!.setText(email)
            inputLayoutThird.editText!!.setText(phone)
            inputLayoutFourth.editText!!.setText("Ewa")
            inputLayoutFifth.editText!!.setText("Nowak")
            inputLayoutSixth.editText!!.setText("Secret123!")
            checkboxRow.setChecked(true)
            specialButton.buttonView.performClick()
        }
    }

    @Test
    fun `a filled-in form registers the customer and lands on the success screen`() {
        val activity = Screens.launch()
        // The form opens from the sign-up choice, as every way into it in the app does; success takes both off the stack.
        activity.open(R.id.signUpSelectionFragment, bundleOf("flow" to AuthFlow.DASHBOARD))
        // The form opens on top of the choice through signUp's default screen argument.
        activity.signUp("ewa@example.com", "600700800")
        Screens.waitUntil { activity.destination() != R.id.signUpFragment }
        assertEquals(R.id.signUpSuccessFragment, activity.destination())
        // Neither the form nor the choice is left on the back stack, so Back from success cannot
        // return to them.
        assertFalse(activity.mainNavController().currentBackStack.value.any { it.destination.id in setOf(R.id.signUpFragment, R.id.signUpSelectionFragment) })
        // The new customer is signed in, no longer a guest.
        assertFalse(GlobalContext.get().get<GuestChecker>().observeGuest().blockingGet())
    }

    @Test
    fun `the help on the form's toolbar opens the sign-in info sheet, its data-error and error paths open their screens, and its back arrow returns to the choice`() {
        val activity = Screens.launch()
        activity.open(R.id.signUpSelectionFragment, bundleOf("flow" to AuthFlow.DASHBOARD))
        FragmentSignUpSelectionBinding.bind(activity.currentScreen().requireView()).secondButton.performClick()
        Screens.idle()
        activity.frame()
        // A lambda, because the current screen, and with it the toolbar, changes as the test
        // navigates.
        val toolbar = { activity.currentScreen().requireView().findViewById<View>(R.id.toolbar) }
        // The help item is found by its text among the toolbar's views; single() fails unless it
        // appears exactly once.
        val help = toolbar().allViews.filterIsInstance<TextView>().single { it.text == activity.getString(R.string.menu_help_with_signing) }
        assertTrue(help.isShown)
        help.performClick()
        Screens.idle()
        assertEquals(SignInInfoSheet::class, activity.currentScreen()::class)
        // Closes the sheet so the next navigations start from the form.
        activity.mainNavController().popBackStack()
        // Each path is navigated to, its screen's class noted and the screen popped again, so both
        // start from the form.
        val errors = listOf(SignUpPaths.pathToFixedScreenTwo(), SignUpPaths.pathToFixedScreenThree()).map {
            activity.mainNavController().navigate(it)
            Screens.idle()
            activity.currentScreen()::class.also { activity.mainNavController().popBackStack() }
        }
        assertEquals(listOf(SignUpDataErrorFragment::class, SignUpErrorFragment::class), errors)
        // The toolbar's only ImageButton is the back arrow.
        toolbar().allViews.filterIsInstance<ImageButton>().single().performClick()
        Screens.idle()
        assertEquals(R.id.signUpSelectionFragment, activity.destination())
    }

    @Test
    fun `the success screen's button takes the new customer to the dashboard, whose hub shows the card the club issued her`() {
        val activity = Screens.launch()
        // Here the form comes straight from open(), with no choice under it.
        activity.signUp("olga@example.com", "600700801")
        Screens.waitUntil { activity.destination() == R.id.signUpSuccessFragment }
        FragmentSignUpSuccessBinding.bind(activity.currentScreen().requireView()).button.performClick()
        Screens.idle()
        assertTrue(activity.currentScreen() is DashboardFragment)
        // The hub tab: the new account's card, its barcode over its 13 digits.
        FragmentDashboardBinding.bind(activity.currentScreen().requireView()).bottomNavigation.findViewById<View>(R.id.dashboardZenvaRaFragment).performClick()
        // Null until the tab screen is a ZenvaRaFragment.
        val card = { (activity.tabScreen() as? ZenvaRaFragment)?.let { FragmentZenvaRaBinding.bind(it.requireView()).zenvaRaCard.binding } }
        assertTrue(Screens.waitUntil { card()?.cardVariant?.isShown == true })
        // The number is split over three text views; joined, it must be 13 digits, and the
        // assertion message shows it when it is not.
        val number = card()!!.includeLayoutBarcode.run { "${topText.text}${middleText.text}${bottomText.text}" }
        assertTrue(number, number.matches(Regex("\\d{13}")))
    }

    @Test
    fun `a sign-up begun on the notifications tab ends there once the success screen's button is tapped`() {
        val activity = Screens.launchHome()
        activity.tabScreen().requireView().findViewById<View>(R.id.firstButton).performClick()
        Screens.waitUntil { activity.tabScreen().view?.findViewById<View>(R.id.emptyStateAlt)?.isShown == true }
        FragmentNotificationsBinding.bind(activity.tabScreen().requireView()).emptyStateAlt.binding.emptyStatePrimaryButton.buttonView.performClick()
        Screens.idle()
        FragmentSignUpSelectionBinding.bind(activity.currentScreen().requireView()).secondButton.performClick()
        Screens.idle()
        // The form already on screen is passed in, so signUp does not open a second one.
        activity.signUp("piotr@example.com", "600700802", activity.currentScreen())
        Screens.waitUntil { activity.destination() == R.id.signUpSuccessFragment }
        FragmentSignUpSuccessBinding.bind(activity.currentScreen().requireView()).button.performClick()
        Screens.idle()
        // Once the nav_main graph entry is filtered out, only the dashboard remains, and the
        // notifications tab is shown again.
        assertEquals(listOf(R.id.dashboardFragment), activity.mainNavController().currentBackStack.value.map { it.destination.id }.filter { it != R.id.nav_main })
        assertTrue(activity.tabScreen() is pl.normerix.app.presentation.dashboard.home.notifications.NotificationsFragment)
    }

    /** Opens the card sign-up as a guest does: the notifications tab's sign-up button, then the choice's card button. */
    private fun MainActivity.openCardSignUp(): FragmentSignUpCardBinding {
        // Same start as the path without a card, but the choice's first button leads to the card
        // screen.
        tabScreen().requireView().findViewById<View>(R.id.firstButton).performClick()
        Screens.waitUntil { tabScreen().view?.findViewById<View>(R.id.emptyStateAlt)?.isShown == true }
        FragmentNotificationsBinding.bind(tabScreen().requireView()).emptyStateAlt.binding.emptyStatePrimaryButton.buttonView.performClick()
        Screens.idle()
        FragmentSignUpSelectionBinding.bind(currentScreen().requireView()).firstButton.performClick()
        Screens.idle()
        assertEquals(R.id.signUpWithCardFragment, destination())
        return FragmentSignUpCardBinding.bind(currentScreen().requireView())
    }

    @Test
    fun `a card number nobody holds is refused on the card screen, which keeps the number`() {
        val activity = Screens.launchHome()
        val card = activity.openCardSignUp()
        card.inputLayout.editText!!.setText("2000000000022")
        card.primaryButton.buttonView.performClick()
        // The refusal message err_gdpr_offline must appear; the screen stays and the typed number
        // is not cleared.
        activity.shows(activity.getString(R.string.err_gdpr_offline))
        assertEquals(R.id.signUpWithCardFragment, activity.destination())
        assertEquals("2000000000022", card.inputLayout.editText!!.text.toString())
    }

    @Test
    fun `a card holder goes on to the phone and PIN steps once each, and Back from either stays there`() {
        val activity = Screens.launchHome()
        activity.openCardSignUp().run {
            inputLayout.editText!!.setText("2000000000015")
            primaryButton.buttonView.performClick()
        }
        // A held card leads on to phone confirmation.
        Screens.waitUntil { activity.destination() == R.id.signUpConfirmPhoneNumberFragment }
        Screens.idle()
        // Back from the phone step returns to the card screen, from which the same number is sent
        // again below, so the step is entered a second time.
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.idle(10)
        assertEquals(R.id.signUpWithCardFragment, activity.destination())

        FragmentSignUpCardBinding.bind(activity.currentScreen().requireView()).run {
            inputLayout.editText!!.setText("2000000000015")
            primaryButton.buttonView.performClick()
        }
        Screens.waitUntil { activity.destination() == R.id.signUpConfirmPhoneNumberFragment }
        Screens.idle()
        val phone = activity.currentScreen()
        assertEquals(SignUpConfirmPhoneNumberFragment::class, phone::class)
        FragmentSignUpConfirmPhoneBinding.bind(phone.requireView()).run {
            // The market's prefix stands in its own (disabled) box; the number field waits for the holder's number.
            assertEquals("+48", codeInput.editText!!.text.toString())
            // append, since the number field stands apart from the prefix box.
            phoneInput.editText!!.append("600300400")
            submitButton.performClick()
        }
        Screens.idle()
        assertEquals(R.id.signUpConfirmPinFragment, activity.destination())
        // The PIN the stand-in texted to the phone.
        val texted = { Screens.server!!.received.lastOrNull { it.startsWith("pin 600300400 ") } }
        Screens.waitUntil { texted() != null }
        // The PIN view is an EditText, filled with the code after the last space.
        activity.currentScreen().requireView().findViewById<EditText>(R.id.pinView).setText(texted()!!.substringAfterLast(' '))
        FragmentSignUpConfirmPinBinding.bind(activity.currentScreen().requireView()).primaryButton.buttonView.performClick()
        // A confirmed PIN takes the holder on to the sign-up form.
        Screens.waitUntil { activity.destination() == R.id.signUpFragment }
        Screens.idle()
        // Back from the form returns to the PIN step, not further back.
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.idle(10)
        assertEquals(R.id.signUpConfirmPinFragment, activity.destination())
    }

    @Test
    fun `the card field's scanner icon opens the card scanner`() {
        val activity = Screens.launch()
        val screen = activity.open(R.id.signUpWithCardFragment, bundleOf("flow" to AuthFlow.DASHBOARD))
        // The scanner is the end icon of Material's text input layout.
        val scanner = screen.requireView().findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
        assertTrue(scanner.isShown)
        scanner.performClick()
        // The click starts an activity, which is read from Robolectric's record of started
        // activities.
        val started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(pl.normerix.app.presentation.auth.signIn.scanner.CardScannerActivity::class.java.name, started.component?.className)
    }
}
