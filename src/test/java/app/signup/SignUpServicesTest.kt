/*
 * Drives loyalty-card sign-up through real view models and repositories, against a seeded local
 * server. The app first authenticates to obtain a sign-up token kept in SignUpTokenStorage.
 * SignUpViewModel2 then looks up card numbers, and SignUpPinViewModel sends and checks a PIN.
 * View-model output is collected into lists through a LifecycleOwner held in RESUMED, and
 * awaitLast runs the main looper until the latest item matches. The server's received log reveals
 * the PIN sent to the phone, so the test can enter both a wrong PIN and the right one.
 */
package app.signup

import android.content.Context
import analytics.CardNumberHasher
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.account.AccountPrefs
import app.errors.ErrorMapper
import app.errors.SignUpErrorMapper
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import org.robolectric.Shadows.shadowOf
import pl.normerix.app.data.entities.ApiSignUpErrorStatus
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.presentation.auth.signUp.SignUpViewModel2
import pl.normerix.app.presentation.auth.signUp.SignUpViewModel2.SignUpEvent
import pl.normerix.app.presentation.auth.signUp.confirm.pin.SignUpPinViewModel
import pl.normerix.app.presentation.auth.signUp.confirm.pin.SignUpPinViewModel.PinResendState
import pl.normerix.app.presentation.auth.signUp.confirm.pin.SignUpPinViewModel.PinVerifyState
import api2.SignUpApi
import app.api.RetrofitFactory
import app.api.ServerOverride
import app.auth3.SignUpTokenStorage
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.ApiSignUpErrorType
import pl.normerix.app.data.entities.SignUpErrorType
import pl.normerix.app.data.entities.signUp.ApiSignUpAuthRequest
import stubs.server.StandInServer
import java.nio.file.Path

/** Sign-up with a loyalty card and the phone PIN, against the stand-in's sign-up service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignUpServicesTest {

    /**
     * Made per test instance, so each test starts from the seed's data.
     */
    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("signup", Context.MODE_PRIVATE)
    /**
     * The token lives in Robolectric shared preferences; the first test checks that authenticate
     * fills it.
     */
    private val tokens = SignUpTokenStorage(prefs)
    /**
     * An owner already in RESUMED lets observe(owner) deliver at once, with no activity or
     * fragment.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    /**
     * Requests go through ServerOverride.interceptor; setUp sets app.serverUrl to this test's
     * server before any call.
     */
    private val api: SignUpApi = RetrofitFactory.createRetrofitBuilder(json)
        .baseUrl("https://www.shop.example/")
        .client(OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build())
        .build()
        .create(SignUpApi::class.java)

    @Before
    fun setUp() = System.setProperty("app.serverUrl", server.baseUrl()).let { }

    @After
    fun tearDown() {
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    @Test
    fun `a known loyalty card number is an existing customer, a card holder's starts a sign-up flow, an unknown one is refused`() {
        // blockingAwait returns only after the server answers and rethrows a failure, so a refused
        // app login ends the test here.
        SignUpAuthRepository(api, tokens).authenticate(ApiSignUpAuthRequest("app", "secret")).blockingAwait()
        assertTrue(tokens.getToken()!!.isNotEmpty())
        val viewModel = SignUpViewModel2(SignUpCustomerRepository(api, tokens), SignUpErrorMapper(json))
        // collected() subscribes at once, so every event from now on is appended in order.
        val events = viewModel.observe(owner).collected()

        viewModel.findCustomer("2000000000008")
        // Only the latest event is tested, so a match that has already been replaced by a newer
        // event does not count.
        awaitLast(events) { it == SignUpEvent.ExistingCustomer }
        viewModel.findCustomer("2000000000015")
        // The cast cannot fail, because awaitLast returns only an event that passed the check.
        val found = awaitLast(events) { it is SignUpEvent.CustomerFound } as SignUpEvent.CustomerFound
        assertEquals(SignUpFlow.CARD_NO_EMAIL_PHONE, found.flow)
        // Nobody holds it: the stand-in answers as the app's SignUpErrorMapper reads it (DATA_NOT_FOUND in an error body).
        viewModel.findCustomer("2999999999999")
        awaitLast(events) { it == SignUpEvent.Offline }
    }

    @Test
    fun `the PIN texted to the phone confirms it, a wrong one is refused and a second wrong one blocks`() {
        // Built by hand with the first card and phone 600100200, so the PIN goes to that number
        // and the server logs it under it.
        val customer = SignUpCustomer(
            "2000000000008", null, "600100200", SignUpErrorType.CARD,
            ApiSignUpErrorStatus("200", "", ApiSignUpErrorType.DATA_NOT_FOUND), null, null, false, false, false,
        )
        // A factory, because the blocking check below needs a second view model that has seen none
        // of the first one's attempts.
        val newViewModel = {
            SignUpPinViewModel(
                SignUpFlow.CARD_NO_EMAIL_PHONE, customer, SignUpPinVerifier(api), SignUpPinGenerator(api),
                ErrorMapper(json, AccountPrefs(prefs, json), CardNumberHasher()),
            )
        }
        val viewModel = newViewModel()
        // The first ResendSuccess arrives with no call from the test, so creating the view model
        // already requests a PIN. toFlowable with BUFFER converts the stream for collected() and
        // keeps every state.
        val sent = viewModel.observeResendResult(owner).toFlowable(BackpressureStrategy.BUFFER).collected()
        val verified = viewModel.observeVerifyResult(owner).toFlowable(BackpressureStrategy.BUFFER).collected()
        awaitLast(sent) { it == PinResendState.ResendSuccess }
        // The PIN is the last word of the latest log line starting with "pin 600100200 ".
        val pin = server.received.last { it.startsWith("pin 600100200 ") }.substringAfterLast(' ')

        // Picks a guaranteed wrong PIN: "0000", unless that is the real one, then "1111".
        viewModel.verifyPin(if (pin == "0000") "1111" else "0000")
        awaitLast(verified) { it == PinVerifyState.Invalid }
        viewModel.verifyPin(pin)
        awaitLast(verified) { it == PinVerifyState.Success }

        val other = newViewModel()
        val otherVerified = other.observeVerifyResult(owner).toFlowable(BackpressureStrategy.BUFFER).collected()
        // Each wrong attempt is awaited until its state is past Loading, so the second is sent
        // only after the first has been answered.
        repeat(2) {
            other.verifyPin("99999")
            awaitLast(otherVerified) { state -> state != PinVerifyState.Loading }
        }
        // Two wrong PINs in a row must end in Blocked rather than Invalid.
        assertEquals(PinVerifyState.Blocked, otherVerified.last())
    }

    /**
     * Subscribes immediately and keeps the subscription for the rest of the test; the list grows
     * with each emission.
     */
    private fun <T : Any> Flowable<T>.collected(): MutableList<T> =
        mutableListOf<T>().also { seen -> subscribe { seen += it } }

    /** Lets the main looper deliver until the last event matches. */
    private fun <T : Any> awaitLast(events: List<T>, matches: (T) -> Boolean): T {
        // Each round idles the main looper, for up to waitUntil's default 20 s of wall time.
        if (app.testing.Screens.waitUntil { shadowOf(Looper.getMainLooper()).idle(); events.lastOrNull()?.takeIf(matches) != null }) return events.last()
        // Lists every event seen, to show what arrived instead.
        throw AssertionError("no matching event in $events")
    }
}
