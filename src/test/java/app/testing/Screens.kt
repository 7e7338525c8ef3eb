package app.testing

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.normerix.app.R
import pl.normerix.app.presentation.MainActivity
import stubs.server.StandInServer
import java.nio.file.Path

/**
 * Job tests through the running app: the server stand-in on this machine (app.serverUrl), MainActivity from the
 * launcher intent under the start command's host application (app.start.StartApp.App), and its main graph.
 * Call [startServer] from the test class's companion init, before Robolectric creates the application.
 */
object Screens {
    private var server: StandInServer? = null

    fun startServer() {
        if (server == null) {
            server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
            System.setProperty("app.serverUrl", server!!.baseUrl())
        }
    }

    fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /** Runs what the main looper has queued, then waits a little for the stand-in server's answers and runs again. */
    fun idle(rounds: Int = 3) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun MainActivity.mainNavController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nestedQuinaryContainer) as NavHostFragment).navController

    /** Opens a destination of the main graph, as the app's own navigate calls do, and returns the screen shown. */
    fun MainActivity.open(destination: Int, args: Bundle? = null): Fragment {
        mainNavController().navigate(destination, args)
        idle()
        return currentScreen()
    }

    fun MainActivity.currentScreen(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.nestedQuinaryContainer) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }
}
