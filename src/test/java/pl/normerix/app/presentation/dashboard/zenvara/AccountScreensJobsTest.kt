package pl.normerix.app.presentation.dashboard.zenvara

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.account.AccountPrefs
import app.api.ServerOverride
import app.start.StartApp
import app.testing.Screens
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.presentation.dashboard.zenvara.country.SelectCountryFragment
import pl.normerix.app.presentation.dashboard.zenvara.design.DesignFragment
import pl.normerix.app.presentation.dashboard.zenvara.more.MoreFragment
import pl.normerix.app.presentation.dashboard.zenvara.more.appFeatures.MainAppFeaturesFragment
import pl.normerix.app.presentation.dashboard.zenvara.more.complaints.ComplaintsFragment
import pl.normerix.app.presentation.dashboard.zenvara.more.contact.ContactFragment
import pl.normerix.app.presentation.dashboard.zenvara.profile.data.ProfileDataFragment
import pl.normerix.app.presentation.dashboard.zenvara.profile.delete.DeleteAccountSheet
import pl.normerix.app.presentation.dashboard.zenvara.settings.SettingsFragment
import pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.MarketingConsentsFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.MyShoppingFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.OfflineTransactionsFragment
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.MyStatusVipFragment

/** The loyalty hub (ZenvaRaFragment) and the account and support screens it opens, for the server stand-in's member. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class AccountScreensJobsTest {
    companion object { init { Screens.startServer() } }

    @After
    fun tearDown() { stopKoin() }

    private lateinit var host: NavHostFragment

    /** Signs the member in, opens the hub in the main graph, then goes on along [path] (actions or destination ids). */
    private fun openFromHub(vararg path: Any): Fragment {
        GlobalContext.get().get<AccountPrefs>().authToken = OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build()
            .newCall(
                Request.Builder().url("https://www.shop.example/s/Shop/dw/shop/v19_10/customers/auth")
                    .header("Authorization", Credentials.basic("anna@example.com", "Secret123!"))
                    .post("""{"type":"credentials"}""".toRequestBody("application/json".toMediaType())).build()
            ).execute().use { it.header("Authorization") }
        val activity = Screens.launch()
        host = activity.supportFragmentManager.findFragmentById(R.id.nestedQuinaryContainer) as NavHostFragment
        val nav = host.navController
        nav.navigate(R.id.zenvaRaFragment)
        Screens.idle()
        for (step in path) {
            if (step is NavDirections) nav.navigate(step) else nav.navigate(step as Int)
            Screens.idle()
        }
        return host.childFragmentManager.fragments.last()
    }

    @Test
    fun `J65 the hub opens for the signed-in member`() {
        openFromHub()
        assertTrue(host.childFragmentManager.fragments.any { it is ZenvaRaFragment } ||
            host.navController.previousBackStackEntry?.destination?.id == R.id.zenvaRaFragment)
    }

    @Test
    fun `J14 the hub's country cell opens the country selection`() {
        assertTrue(openFromHub(ZenvaRaDirections.toCountrySelection()) is SelectCountryFragment)
    }

    @Test
    fun `J67 the status button opens the VIP status screen`() {
        assertTrue(openFromHub(ZenvaRaDirections.toMyStatusVip(null)) is MyStatusVipFragment)
    }

    @Test
    fun `J74 the personal data screen opens`() {
        assertTrue(openFromHub(R.id.profileDataFragment) is ProfileDataFragment)
    }

    @Test
    fun `J77 the delete account sheet opens`() {
        assertTrue(openFromHub(R.id.deleteAccountSheet) is DeleteAccountSheet)
    }

    @Test
    fun `J78 settings and then the marketing consents open`() {
        assertTrue(openFromHub(ZenvaRaDirections.toSettings()) is SettingsFragment)
        Screens.idle()
        host.navController.navigate(R.id.marketingConsentsFragment)
        Screens.idle()
        assertTrue(host.childFragmentManager.fragments.last() is MarketingConsentsFragment)
    }

    @Test
    fun `J79 the design cell opens the theme screen`() {
        assertTrue(openFromHub(ZenvaRaDirections.toDesign()) is DesignFragment)
    }

    @Test
    fun `J80 the orders cell opens my shopping`() {
        assertTrue(openFromHub(ZenvaRaDirections.toMyShopping()) is MyShoppingFragment)
    }

    @Test
    fun `J84 help leads to contact, and complaints open`() {
        assertTrue(openFromHub(ZenvaRaDirections.toHelp()) is ContactFragment)
        host.navController.navigate(R.id.complaintsFragment)
        Screens.idle()
        assertEquals(ComplaintsFragment::class, host.childFragmentManager.fragments.last()::class)
    }

    @Test
    fun `J86 the more menu and the app features page open`() {
        assertTrue(openFromHub(ZenvaRaDirections.toMore()) is MoreFragment)
        host.navController.navigate(R.id.mainAppFeaturesFragment)
        Screens.idle()
        assertTrue(host.childFragmentManager.fragments.last() is MainAppFeaturesFragment)
    }

    @Test
    fun `J81 the in-store purchases screen opens`() {
        assertTrue(openFromHub(R.id.offlineTransactionsFragment) is OfflineTransactionsFragment)
    }
}
