/*
 * Checks two start-up behaviours. First, AppStartupViewModel decides whether an update is required
 * from the minimum supported version in the site preferences. Second, ReviewPrompt launches the
 * review flow once. updateRequired writes a temporary seed with the minimum version replaced and
 * starts a server on it. It then wires Retrofit, SitePreferencesRepository, AppVersionChecker and
 * the view model as the app does, and waits on the main looper for the first answer. The review
 * test counts launchReviewFlow calls on Play Core's FakeReviewManager.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import api2.ApiService
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.api.RetrofitFactory
import app.api.ServerOverride
import app.context.ContextHolder
import app.review.ReviewPrompt
import app.session.AppSessionConfigProvider
import app.ui.extensions.JsonConfig
import app.version.AppVersionChecker
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.market.MarketConfigurationProvider
import stubs.server.StandInServer
import java.nio.file.Files
import java.nio.file.Path

/** The main window's update check against the site preferences, and the in-app review prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStartupTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Nullable because each updateRequired call starts its own server, and tearDown stops
     * whichever one is current.
     */
    private var server: StandInServer? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty("app.serverUrl")
    }

    @Test
    fun updateIsRequiredOnlyBelowTheMinimumSupportedVersion() {
        // The app's version must meet 1.0.0 and fall below 99.0.0 for both checks to hold.
        assertEquals(false, updateRequired(minimumVersion = "1.0.0"))
        // Called by hand so that the first server is stopped and the property cleared before the
        // second starts; JUnit calls it again after the test.
        tearDown()
        assertEquals(true, updateRequired(minimumVersion = "99.0.0"))
    }

    @Test
    fun reviewIsAskedOncePerVersion() {
        // A plain Activity is enough, since it is only handed to launchReviewFlow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var launches = 0
        // Subclassing keeps the fake's task results while counting each launch.
        val reviewManager = object : FakeReviewManager(context) {
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
                launches++
                return super.launchReviewFlow(activity, reviewInfo)
            }
        }
        // Both requests share this "review" preferences file, which is where the prompt can
        // remember that it already asked.
        val prompt = ReviewPrompt(context.getSharedPreferences("review", 0), reviewManager)

        repeat(2) {
            prompt.requestReview(activity)
            // Idling lets the fake's task listeners run, so the first request is finished before
            // the second begins.
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(1, launches)
    }

    private fun updateRequired(minimumVersion: String): Boolean {
        val seed = Files.createTempFile("seed", ".json")
        // The seed must contain this key and value with exactly this spacing; any other text is
        // left unchanged, and the seed's own minimum applies.
        Files.writeString(seed, Files.readString(Path.of("stubs/server/seed.json")).replace(
            "\"MinimumSupportedAndroidAppVersion\": \"1.0.0\"", "\"MinimumSupportedAndroidAppVersion\": \"$minimumVersion\""))
        // The property is set as soon as the server is up, before the client below makes any call.
        server = StandInServer.fromSeed(seed).start(0).also { System.setProperty("app.serverUrl", it.baseUrl()) }
        val json = Json { ignoreUnknownKeys = true; explicitNulls = false }
        val api = RetrofitFactory.createRetrofitBuilder(json)
            .baseUrl("https://www.shop.example/s/Shop/dw/shop/v19_10/")
            .client(OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build())
            .build().create(ApiService::class.java)
        val mapper = SitePreferencesMapper(JsonConfig(json))
        val repository = SitePreferencesRepository(
            MarketConfigurationProvider, AppStorage(context.getSharedPreferences("app", 0), json), api, mapper,
            AppSessionConfigProvider(mapper, MarketConfigurationProvider, "pl-PL")
        )
        // The same repository is given both to the checker and to the view model.
        val viewModel = AppStartupViewModel(AppVersionChecker(repository), ContextHolder(context), repository)
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // Stays null until the first emission. If none arrives within waitUntil's 20 s, the !!
        // below throws.
        var required: Boolean? = null
        viewModel.observeUpdateRequired(owner).subscribe { required = it }
        app.testing.Screens.waitUntil { shadowOf(Looper.getMainLooper()).idle(); required != null }
        return required!!
    }
}
