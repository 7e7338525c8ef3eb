package app.signup

import android.content.Context
import api2.SignUpApi
import app.api.RetrofitFactory
import app.api.ServerOverride
import app.auth3.SignUpTokenStorage
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.ApiSignUpErrorType
import pl.normerix.app.data.entities.SignUpErrorType
import pl.normerix.app.data.entities.SignUpGeneratePinRequest
import pl.normerix.app.data.entities.SignUpVerifyPinRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpAuthRequest
import stubs.server.StandInServer
import java.nio.file.Path

/** Sign-up with a loyalty card (J20) and the phone PIN (J21), against the stand-in's sign-up service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignUpServicesTest {

    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
    private val tokens = SignUpTokenStorage(
        RuntimeEnvironment.getApplication().getSharedPreferences("signup", Context.MODE_PRIVATE)
    )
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
    fun `a known loyalty card number finds its account, an unknown one finds none`() {
        SignUpAuthRepository(api, tokens).authenticate(ApiSignUpAuthRequest("app", "secret")).blockingAwait()
        assertTrue(tokens.getToken()!!.isNotEmpty())
        val repository = SignUpCustomerRepository(api, tokens)

        val found = repository.signUpCustomer("2000000000001", true).blockingGet()
        assertEquals(SignUpErrorType.CARD, found.fieldType)
        assertEquals("anna@example.com", found.email)
        assertEquals(ApiSignUpErrorType.DATA_FOUND_INTERNAL_EXIST, found.status.statusDescCode)

        val unknown = repository.signUpCustomer("2999999999999", true).blockingGet()
        assertNull(unknown.email)
        assertEquals(ApiSignUpErrorType.DATA_NOT_FOUND, unknown.status.statusDescCode)
    }

    @Test
    fun `the PIN sent to the phone confirms it, any other PIN does not`() {
        val sent = SignUpPinGenerator(api)
            .generatePin(SignUpGeneratePinRequest(phone = "600100200", extIdentifier = "request-1"))
            .blockingGet()
        val verifier = SignUpPinVerifier(api)
        val wrong = if (sent.code == "0000") "1111" else "0000"

        assertFalse(verifier.verifyPin(SignUpVerifyPinRequest(wrong, phone = "600100200", extIdentifier = "request-1")).blockingGet())
        assertTrue(verifier.verifyPin(SignUpVerifyPinRequest(sent.code!!, phone = "600100200", extIdentifier = "request-1")).blockingGet())
    }
}
