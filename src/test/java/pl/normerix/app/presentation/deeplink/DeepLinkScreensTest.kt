package pl.normerix.app.presentation.deeplink

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import app.start.StartApp
import app.testing.Screens
import app.testing.Screens.currentScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.presentation.MainActivity
import pl.normerix.app.presentation.dashboard.DashboardFragment

/** J06: a shop link handed to the running app lands on the screen it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class DeepLinkScreensTest {
    companion object { init { Screens.startServer() } }

    @After fun tearDown() { stopKoin() }

    private fun MainActivity.tabScreen(): Fragment {
        val tabHost = (currentScreen() as DashboardFragment).childFragmentManager.primaryNavigationFragment as NavHostFragment
        return tabHost.childFragmentManager.fragments.last()
    }

    private fun MainActivity.openLink(link: String) {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(this, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        Screens.idle(6)
    }

    @Test
    fun brandsLinkOpensTheShopTabsBrands() {
        val activity = Screens.launch()
        activity.openLink("https://www.shop.example/marki")
        assertEquals("DradeTecFragment", activity.tabScreen().javaClass.simpleName)
    }
}
