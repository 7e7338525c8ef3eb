package app.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import app.testing.AndroidKeyStoreStandIn
import app.testing.Screens
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.normerix.app.HebeApp
import pl.normerix.app.presentation.MainActivity
import stubs.server.StandInServer
import java.io.File
import java.nio.file.Path
import java.time.Duration

/**
 * The app's start command (README): `mvn -B -o test -Dtest=StartApp [-Dapp.deepLink=URL]`.
 * Starts the server stand-in, HebeApp and MainActivity from the launcher intent, and saves the window as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /** HebeApp with the platform's step before it: the device's keystore and the manifest's Firebase and Facebook providers. */
    class App : HebeApp() {
        override fun onCreate() {
            AndroidKeyStoreStandIn.install()
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "pl.normerix.app.firebaseinitprovider")
            Robolectric.setupContentProvider(FacebookInitProvider::class.java, "pl.normerix.app.FacebookInitProvider")
            super.onCreate()
        }
    }

    companion object {
        init {
            val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
            System.setProperty("app.serverUrl", server.baseUrl())
        }
    }

    @Test
    fun start() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        System.getProperty("app.deepLink")?.let { intent.data = Uri.parse(it) }
        // AppsFlyer reads a link in its own pool thread, which fails under the test runner: printed instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in ${t.name}: $e") }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The splash's motion runs on drawn frames: a first start plays the intro till it offers its choice; with a link,
        // the newcomer continues as a guest (the link waits for that choice).
        with(Screens) { if (intent.data != null) activity.passSplash() else activity.playSplash() }
        // The dashboard's splash animations play, and a link is routed (and cleared from the intent) once they have
        // ended: run the clock (a frame drawn each round, as a display does) till then, and 2 s more for the screen to load.
        var rounds = if (intent.data != null) 100 else 20
        while (rounds-- > 0) {
            if (activity.intent.data == null) rounds = minOf(rounds, 20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            with(Screens) { activity.frame() }
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
