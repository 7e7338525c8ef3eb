package pl.normerix.app.presentation.auth

import android.graphics.Color
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.account.AccountPrefs
import app.auth.GuestChecker
import app.start.StartApp
import app.testing.Screens
import app.testing.Screens.mainNavController
import app.testing.Screens.open
import app.api.ServerOverride
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.normerix.app.presentation.dashboard.home.consents.RequiredConsentsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.databinding.FragmentRequiredConsentsBinding
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.common.components.buttons.BaseLoadingButton
import pl.normerix.app.presentation.common.components.buttons.ButtonTextlink
import pl.normerix.app.presentation.common.components.input.InputLayout

/** Signing in and resetting a forgotten password through the sign-in and sign-up screens, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class AuthJobsTest {
    /**
     * Started once when the class is loaded, before any test.
     */
    companion object { init { Screens.startServer() } }

    // The home tab's content may still be on its way (with the consent pop-up it opens): it arrives while Koin runs.
    @After fun tearDown() { Screens.idle(40); stopKoin() }

    /**
     * Writes into the EditText inside the InputLayout with the given id on the fragment's current
     * view.
     */
    private fun Fragment.type(input: Int, text: String) = requireView().findViewById<InputLayout>(input).editText!!.setText(text)

    /**
     * Null while the controller has no current destination.
     */
    private fun MainActivity.destination() = mainNavController().currentDestination?.id

    /** The screen or sheet on top: dialogs of the main graph sit after the screen in the host's fragments. */
    private fun MainActivity.top(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nestedQuinaryContainer) as NavHostFragment).childFragmentManager.fragments.last()

    private fun MainActivity.signIn(email: String, password: String): Fragment {
        // Opened with the DASHBOARD flow; the click goes to buttonView, the BaseLoadingButton's
        // inner button, and the screen is returned so callers can read its field errors.
        val screen = open(R.id.signInFragment, bundleOf("flow" to AuthFlow.DASHBOARD))
        screen.type(R.id.email_input, email)
        screen.type(R.id.password_input, password)
        screen.requireView().findViewById<BaseLoadingButton>(R.id.submit_button).buttonView.performClick()
        return screen
    }

    /** The activities the app has started since the last call, by class name. */
    private fun MainActivity.started() = generateSequence { shadowOf(application).nextStartedActivity }.map { it.component?.className }.toList()

    /** A customer the shop holds with no consents at all, made on the server, then signed in from the app's start. */
    private fun signInWithoutConsents(email: String, firstName: String): MainActivity {
        // The customer is sent with no consent fields, so the shop holds none for it.
        val signUp = Request.Builder().url("https://www.shop.example/s/Shop/dw/shop/v19_10/customers")
            .post("""{"customer":{"email":"$email","first_name":"$firstName","last_name":"Lis"},"password":"Secret123!"}""".toRequestBody()).build()
        // Sent through ServerOverride.interceptor; the response is closed unread, as only the
        // customer it creates matters.
        OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build().newCall(signUp).execute().close()
        val activity = Screens.launch()
        // Clears what the launch started, so later checks see only the activities started after
        // sign-in.
        activity.started()
        activity.signIn(email, "Secret123!")
        // Sign-in has finished once the navigation has left the form.
        Screens.waitUntil { activity.destination() != R.id.signInFragment }
        return activity
    }

    @Test
    fun `signing in with the seed's e-mail and password leaves guest mode and the form`() {
        val activity = Screens.launch()
        activity.started()
        activity.signIn("anna@example.com", "Secret123!")
        Screens.waitUntil { activity.destination() != R.id.signInFragment }
        // blockingGet waits for a guest value, which must now be false.
        assertFalse(GlobalContext.get().get<GuestChecker>().observeGuest().blockingGet())
        assertNotEquals(R.id.signInFragment, activity.destination())
        // Anna has the shop's required consent: no gate.
        assertFalse(RequiredConsentsActivity::class.java.name in activity.started())
    }

    @Test
    fun `a customer without the shop's required consent signs in and the consents gate opens over the dashboard`() {
        val activity = signInWithoutConsents("olek@example.com", "Olek")
        // The gate is started as an activity of its own while the main navigation stays on the
        // dashboard.
        assertTrue(RequiredConsentsActivity::class.java.name in activity.started())
        assertEquals(R.id.dashboardFragment, activity.destination())
    }

    @Test
    fun `answering the consents gate with only the required terms ticked gives the consent, so the next sign-in opens no gate`() {
        val activity = signInWithoutConsents("iga@example.com", "Iga")
        // Takes started activities in order up to the gate's intent; the ones before it are
        // consumed.
        val opened = generateSequence { shadowOf(activity.application).nextStartedActivity }
            .first { it.component?.className == RequiredConsentsActivity::class.java.name }
        // The gate is built from the very intent the app sent, so it gets the same extras.
        val gate = Robolectric.buildActivity(RequiredConsentsActivity::class.java, opened).setup().get()
        Screens.idle()
        val host = gate.supportFragmentManager.findFragmentById(R.id.nestedNonaryContainer) as NavHostFragment
        // The gate's form is the last fragment in the gate's own nav host.
        val form = FragmentRequiredConsentsBinding.bind(host.childFragmentManager.fragments.last().requireView())
        // Ticks the required terms only; the marketing checkbox in rightsDetails must stay
        // unticked.
        form.checkbox.binding.checkbox.performClick()
        assertFalse(form.rightsDetails.binding.termsAndPolicyMarketingCheckbox.isChecked)
        form.submitButton.buttonView.performClick()
        // waitUntil returns whether its condition came true, so a gate that never finishes fails
        // here.
        assertTrue(Screens.waitUntil { gate.isFinishing })
        // The terms are the shop's required consent (c_ConsentTCECommerce), which sign-in's check looks for.
        assertEquals(listOf("pl"), GlobalContext.get().get<AccountPrefs>().customer?.marketingTceConsent)
        // A second sign-in of the same customer now finds the consent and starts no gate.
        activity.signIn("iga@example.com", "Secret123!")
        Screens.waitUntil { activity.destination() != R.id.signInFragment }
        assertFalse(RequiredConsentsActivity::class.java.name in activity.started())
    }

    @Test
    fun `a wrong password marks both fields and stays on the form`() {
        val activity = Screens.launch()
        val screen = activity.signIn("anna@example.com", "wrong")
        // Waits for the password field's error, the sign that the server's refusal has arrived.
        Screens.waitUntil { screen.requireView().findViewById<InputLayout>(R.id.password_input).error != null }
        assertEquals(R.id.signInFragment, activity.destination())
        val expected = activity.getString(R.string.error_login_invalid)
        // The same invalid-login message marks both fields, so the form does not tell which of the
        // two was wrong.
        assertEquals(expected, screen.requireView().findViewById<InputLayout>(R.id.email_input).error)
        assertEquals(expected, screen.requireView().findViewById<InputLayout>(R.id.password_input).error)
    }

    @Test
    fun `the reset link opens the sheet, whose send button shows its words on its own fill, and a sent reset brings the success sheet`() {
        val activity = Screens.launch()
        val signIn = activity.open(R.id.signInFragment, bundleOf("flow" to AuthFlow.DASHBOARD))
        // The reset link's click target is the actionText view inside ButtonTextlink.
        signIn.requireView().findViewById<ButtonTextlink>(R.id.link_button).binding.actionText.performClick()
        Screens.idle()
        assertEquals(R.id.resetPasswordSheet, activity.destination())
        val sheet = activity.top()
        val send = sheet.requireView().findViewById<BaseLoadingButton>(R.id.submit_button).buttonView as MaterialButton
        // The fill is the background tint for the button's current state; it must be opaque, alpha
        // 255, and differ from the text colour.
        val fill = send.backgroundTintList!!.getColorForState(send.drawableState, 0)
        assertEquals(255, Color.alpha(fill))
        assertNotEquals(send.currentTextColor, fill)
        // On the sheet, the input with id password_input takes the e-mail.
        sheet.type(R.id.password_input, "anna@example.com")
        sheet.requireView().findViewById<BaseLoadingButton>(R.id.submit_button).buttonView.performClick()
        Screens.waitUntil { activity.destination() == R.id.resetPasswordSuccessSheet }
        assertEquals(R.id.resetPasswordSuccessSheet, activity.destination())
    }

    @Test
    fun `an e-mail typed with a trailing space is accepted and the reset brings the success sheet`() {
        val activity = Screens.launch()
        val signIn = activity.open(R.id.signInFragment, bundleOf("flow" to AuthFlow.DASHBOARD))
        signIn.requireView().findViewById<ButtonTextlink>(R.id.link_button).binding.actionText.performClick()
        Screens.idle()
        val sheet = activity.top()
        val field = sheet.requireView().findViewById<InputLayout>(R.id.password_input)
        // As the keyboard's suggestion leaves it.
        sheet.type(R.id.password_input, "anna@example.com ")
        sheet.requireView().findViewById<BaseLoadingButton>(R.id.submit_button).buttonView.performClick()
        // Waits for either outcome, so a rejected address fails on the assertions below rather
        // than waiting for a success that never comes.
        Screens.waitUntil { activity.destination() == R.id.resetPasswordSuccessSheet || field.error != null }
        // No error means the trailing space did not fail validation.
        assertEquals(null, field.error)
        assertEquals(R.id.resetPasswordSuccessSheet, activity.destination())
    }
}
