/*
 * Robolectric tests that sign a member in against the test server started by Screens.startServer,
 * open the loyalty hub in the main navigation graph and walk from it to the account, coupon,
 * settings, shopping, support, store and help screens. They assert on which fragment ends up on
 * top, on the texts shown, on text contrast and on the intents started. openFromHub is the shared
 * entry: it signs in, launches the activity, stores the NavHostFragment in host, closes the
 * first-run tutorial and then follows a path of navigation steps. screen, hub, click and the find
 * helpers all read host's child fragment manager, so they work only after openFromHub has assigned
 * host. The server starts once per class, while Koin is stopped after every test so that each
 * launch builds a fresh context.
 */
package pl.normerix.app.presentation.dashboard.zenvara

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.ui.extensions.setTextToEnd
import auth.AuthRepository
import pl.normerix.app.databinding.SheetSendMyRightsResultBinding
import app.start.StartApp
import app.testing.Screens
import app.testing.ShadowSupportMapFragment
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.ApiLoyaltyCouponDiscountType
import pl.normerix.app.data.entities.ConsumptionChannel
import pl.normerix.app.data.entities.LoyaltyVipCoupon
import pl.normerix.app.databinding.FragmentMarketingConsentsBinding
import pl.normerix.app.databinding.FragmentVipCouponDetailsBinding
import pl.normerix.app.databinding.SheetActivateCouponBinding
import pl.normerix.app.presentation.common.components.cells.CellSwitch
import pl.normerix.app.presentation.dashboard.zenvara.coupons.CouponsFragment
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.CouponsNavigation
import pl.normerix.app.presentation.dashboard.zenvara.coupons.vipcouponsdetails.ActivateCouponSheet
import app.testing.Screens.mainNavController
import app.testing.Screens.shows
import app.testing.Screens.texts
import pl.normerix.app.presentation.common.components.cells.CellMap
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.details.StoreDetailsSheet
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import app.testing.leastContrast
import pl.normerix.app.databinding.FragmentMyStatusVipBinding
import pl.normerix.app.databinding.FragmentMyStatusVipBenefitsBinding
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.MyStatusVipBenefitsFragment
import pl.normerix.app.R
import app.attrs.NavigationPaths
import pl.normerix.app.data.entities.ZenvaRaStatusChanged
import pl.normerix.app.data.entities.ZenvaRaStatusUpdate
import pl.normerix.app.databinding.FragmentContactBinding
import pl.normerix.app.databinding.FragmentCouponsHomeBinding
import pl.normerix.app.databinding.FragmentMoreBinding
import pl.normerix.app.databinding.FragmentOfflineTransactionsBinding
import pl.normerix.app.databinding.FragmentProfileAddressBinding
import pl.normerix.app.databinding.FragmentSelectCountryBinding
import pl.normerix.app.databinding.FragmentSettingsBinding
import pl.normerix.app.databinding.SheetConfirmCountrySelectionBinding
import androidx.appcompat.app.AppCompatDelegate
import pl.normerix.app.databinding.SheetAddressRemoveBinding
import pl.normerix.app.databinding.SheetChangeEmailBinding
import pl.normerix.app.databinding.SheetProductsBoughtAgainBinding
import pl.normerix.app.databinding.SheetZenvaRaStatusChangedBinding
import pl.normerix.app.presentation.auth.signIn.resetPassword.ResetPasswordSheet
import app.account.AccountPrefs
import pl.normerix.app.presentation.dashboard.zenvara.profile.ProfileDirections
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.CouponsHomeFragment
import pl.normerix.app.presentation.dashboard.zenvara.country.confirm.ConfirmCountrySelectionSheet
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.details.TorveVexFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.details.OrderDetailsDirections
import api2.ApiService
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pl.normerix.app.data.entities.ApiBasketAddItem
import pl.normerix.app.data.entities.ApiBasketBillingAddress
import pl.normerix.app.data.entities.ApiBasketTinRequest
import pl.normerix.app.data.entities.ApiCreateOrderBody
import pl.normerix.app.data.entities.ApiSelectShippingMethodBody
import pl.normerix.app.databinding.FragmentOrderBinding
import pl.normerix.app.databinding.FragmentOrdersBinding
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.OrdersFragment
import pl.normerix.app.presentation.dashboard.zenvara.status.ZenvaRaStatusChangedSheet
import pl.normerix.app.databinding.FragmentMyRightsBinding
import pl.normerix.app.databinding.FragmentProfileBinding
import pl.normerix.app.databinding.FragmentProfileDataBinding
import pl.normerix.app.databinding.FragmentZenvaRaBinding
import pl.normerix.app.presentation.common.components.loyalty.DiamondLoopSectionFooterButtonComponent
import pl.normerix.app.presentation.common.components.loyalty.DiamondLoopLargeComponent
import onboarding.OnboardingPage2Fragment
import pl.normerix.app.presentation.common.fragment.WebViewFragment
import pl.normerix.app.presentation.common.components.buttons.BaseLoadingButton
import pl.normerix.app.presentation.dashboard.zenvara.more.myRights.MyRightsFragment
import pl.normerix.app.presentation.dashboard.zenvara.more.onboarding.OnboardingFragment
import pl.normerix.app.presentation.dashboard.zenvara.more.myRights.result.SendMyRightsResultSheet
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoresFragment
import pl.normerix.app.presentation.dashboard.zenvara.profile.ProfileFragment
import pl.normerix.app.presentation.dashboard.zenvara.profile.address.ProfileAddressFragment
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.email.ChangeEmailSheet
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.phone.ChangePhoneSheet
import pl.normerix.app.presentation.dashboard.zenvara.country.SelectCountryFragment
import pl.normerix.app.presentation.dashboard.zenvara.design.DesignFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.category.FaqCategoryFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.detail.FaqArticleDetailFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.detail.FaqArticleDetailDirections
import pl.normerix.app.presentation.dashboard.zenvara.faq.main.FaqMainCategoriesFragment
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
@Config(application = StartApp.App::class, shadows = [ShadowSupportMapFragment::class])
class AccountScreensJobsTest {
    /**
     * Runs when the class is initialised, so the server is started once, before the first test,
     * and is shared by every test in the class.
     */
    companion object { init { Screens.startServer() } }

    /**
     * Each launch of the application starts Koin. Stopping it here lets the next test's launch
     * start it again instead of finding a context already running.
     */
    @After
    fun tearDown() { stopKoin() }

    /**
     * Assigned only by openFromHub. Guest tests never set it and must not call screen, hub or
     * click, or the lateinit access throws.
     */
    private lateinit var host: NavHostFragment

    /** Signs the member ([login]) in as the sign-in form does, opens the hub in the main graph, then goes on along [path] (actions or destination ids). */
    private fun openFromHub(vararg path: Any, login: String = "anna@example.com"): Fragment {
        // The sign-in is blocking and happens before the activity launches, so the hub opens with
        // the member already signed in. Every login used by these tests shares the same password.
        GlobalContext.get().get<AuthRepository>().signIn(login, "Secret123!", emptyList()).blockingGet()
        val activity = Screens.launch()
        // The main graph lives in this container. The cast throws if another fragment occupies it.
        host = activity.supportFragmentManager.findFragmentById(R.id.nestedQuinaryContainer) as NavHostFragment
        val nav = host.navController
        nav.navigate(R.id.zenvaRaFragment)
        // Drains pending main-thread work so the hub and any sheet it opens are in place before
        // the tutorial check runs.
        Screens.idle()
        // The hub's tutorial opens over it the first time: back to the hub.
        if (Screens.waitUntil { nav.currentDestination?.id == R.id.tutorialSheet }) { nav.popBackStack(); Screens.idle() }
        // A NavDirections step carries its own arguments. Any other step is cast to a destination
        // id, so passing anything other than an Int or NavDirections throws ClassCastException.
        // Idling after each step lets the next navigation start from a settled back stack.
        for (step in path) {
            if (step is NavDirections) nav.navigate(step) else nav.navigate(step as Int)
            Screens.idle()
        }
        // This is the last fragment the host manages. Sheets opened through the graph are added
        // here as well, so a path that ends on a sheet returns that sheet.
        return host.childFragmentManager.fragments.last()
    }

    @Test
    fun `the hub opens for the signed-in member`() {
        openFromHub()
        // The hub may already be covered by something it opened, so the test also accepts a hub
        // that is the entry just below the current one.
        assertTrue(host.childFragmentManager.fragments.any { it is ZenvaRaFragment } ||
            host.navController.previousBackStackEntry?.destination?.id == R.id.zenvaRaFragment)
    }

    @Test
    fun `the hub's loyalty section is titled over the member's diamonds`() {
        openFromHub()
        // The expected value has to appear alongside the section title somewhere in the activity's
        // views.
        host.requireActivity().shows(hub().getString(R.string.vip_diamond_details_title), "620")
    }

    @Test
    fun `the hub's top-level toolbar takes the toolbar style's height and start inset`() {
        openFromHub()
        // The toolbar is reached through the hub's own binding, not through a lookup by id across
        // the activity.
        val toolbar = FragmentZenvaRaBinding.bind(hub().requireView()).appBarInclude.toolbar
        val dp = toolbar.resources.displayMetrics.density
        // The dp values are converted with the display density and truncated by toInt. At a
        // density of 2.0, for example, the expected list is 112 and 32.
        assertEquals(listOf((56 * dp).toInt(), (16 * dp).toInt()), listOf(toolbar.minimumHeight, toolbar.contentInsetStart))
    }

    @Test
    fun `a guest's hub shows no button without words`() {
        // No sign-in is done here, so the hub opens for a guest. The main nav controller is taken
        // from the activity, and host is never set.
        val activity = Screens.launch()
        activity.mainNavController().navigate(R.id.zenvaRaFragment)
        Screens.idle()
        // The walk skips hidden views together with their whole subtree. It collects any Button
        // whose text is blank and otherwise recurses through ViewGroups. The Button case is
        // checked first, and since a Button is a TextView and not a ViewGroup, the two cases do
        // not overlap.
        fun View.wordless(): List<View> = when {
            !isShown -> emptyList()
            this is android.widget.Button -> if (text.isBlank()) listOf(this) else emptyList()
            this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).wordless() }
            else -> emptyList()
        }
        // Comparing against an empty list makes a failure print the offending buttons.
        assertEquals(emptyList<View>(), Screens.run { activity.currentScreen() }.requireView().wordless())
    }

    @Test
    fun `the hub's country cell opens the country selection, whose button asks to confirm the change before choosing`() {
        // The path has a single step, so the returned fragment is the selection screen itself.
        val selection = openFromHub(ZenvaRaDirections.toCountrySelection())
        assertTrue(selection is SelectCountryFragment)
        // click returns the new top fragment, which is the confirmation sheet once it has opened
        // over the list.
        val confirm = click(FragmentSelectCountryBinding.bind(selection.requireView()).specialButton)
        assertEquals(ConfirmCountrySelectionSheet::class, confirm::class)
        click(SheetConfirmCountrySelectionBinding.bind(confirm.requireView()).primaryButton)
        // The confirmed country (the member's own, ticked in the list) is chosen: the app takes its language.
        assertEquals(SelectCountryFragment::class, screen()::class)
        // The application-wide locale list is read straight from AppCompatDelegate after the
        // confirmation.
        assertEquals("pl-PL", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun `the status button opens the VIP status screen`() {
        assertTrue(openFromHub(ZenvaRaDirections.toMyStatusVip(null)) is MyStatusVipFragment)
    }

    @Test
    fun `a VIP member's status header gives the day the VIP ends and the member's points`() {
        // A second member, whose account holds VIP status.
        val status = statusFromHub("ola@example.com")
        assertEquals(MyStatusVipFragment::class, status::class)
        // The expiry line is built from the same string resource and format argument the screen
        // uses, and it must appear together with the points value.
        host.requireActivity().shows(status.getString(R.string.vip_will_expire, "31.03.2027"), "1450")
    }

    /** On a phone's height: the tab does not scroll, and the default 470dp screen squeezes the chat line to nothing. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Config(qualifiers = "w411dp-h891dp")
    fun `the benefits tab's title and chat line read with their white What is this`() {
        val status = statusFromHub()
        // Tab index 1 is the benefits tab. The non-null assertion throws if the layout has fewer
        // tabs.
        FragmentMyStatusVipBinding.bind(status.requireView()).appBar.tabLayout.getTabAt(1)!!.select()
        // The benefits fragment only counts once its view has a non-zero width, which means it has
        // been laid out on the selected page.
        val shown = { status.childFragmentManager.fragments.firstOrNull { it is MyStatusVipBenefitsFragment && (it.view?.width ?: 0) > 0 } }
        // On each try the main looper idles one step and then advances 100 ms, which lets the
        // pager's page change and layout finish.
        Screens.waitUntil { Screens.idle(1); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shown() != null }
        val benefits = shown() ?: throw AssertionError("no benefits tab")
        FragmentMyStatusVipBenefitsBinding.bind(benefits.requireView()).run { listOf(benefitsInclude.benefitsTitle, headerText) }
            .forEach { assertTrue("${it.text}: ${it.leastContrast()}", it.leastContrast() >= 4.5) }
    }

    @Test
    fun `with loyalty management off, the coupons screen lists the member's coupons`() {
        // The login argument comes after the path, so it has to be passed by name.
        val coupons = openFromHub(ZenvaRaDirections.toVouchers(), login = "ola@example.com")
        assertEquals(CouponsFragment::class, coupons::class)
        host.requireActivity().shows("-15% on skincare")
        // The guest header must not be among the activity's texts, which shows the screen treated
        // the user as signed in.
        assertFalse(coupons.getString(R.string.coupons_guest_header) in host.requireActivity().texts())
    }

    @Test
    fun `a guest on the coupons screen is asked to sign in, and nothing is loaded`() {
        val activity = Screens.launch()
        // The main nav controller is used directly, since host is never set for a guest.
        activity.mainNavController().navigate(ZenvaRaDirections.toVouchers())
        Screens.idle()
        activity.shows(activity.getString(R.string.coupons_guest_header))
        // The generic error text is absent, so the screen made no load that then failed.
        assertFalse(activity.getString(R.string.something_went_wrong) in activity.texts())
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a VIP member's coupons cell lists the VIP coupons under their price in diamonds, in words that read on their rows`() {
        openFromHub(login = "ola@example.com")
        // Waiting for the member's points on the hub makes sure the cells are bound before the
        // fourth one is clicked.
        host.requireActivity().shows("1450")
        click(FragmentZenvaRaBinding.bind(hub().requireView()).fourthCellList)
        host.requireActivity().shows("Coupons for 900 diamonds", "30 PLN off")
        // textView waits and polls until each text shows, then checks the contrast of the exact
        // view that holds it.
        listOf("Coupons for 900 diamonds", screen().getString(R.string.couponHomeGet)).map { textView(screen(), it) }
            .forEach { assertTrue("${it.text}: ${it.leastContrast()}", it.leastContrast() >= 4.5) }
    }

    @Test
    fun `a VIP coupon the member's points don't cover is refused on the activation sheet, and the refusal ends there`() {
        val escaped = mutableListOf<Throwable>()
        // The global handler collects errors that Rx could not deliver to any subscriber. An empty
        // list at the end shows the refusal was handled inside the chain.
        RxJavaPlugins.setErrorHandler { escaped += it }
        try {
            val vip30 = LoyaltyVipCoupon(
                "vip-30", null, false, "30 PLN off", "30 PLN off an order over 100 PLN", 900, null, "30", ApiLoyaltyCouponDiscountType.VALUE,
                LocalDate.of(2026, 1, 1), LocalDateTime.of(2027, 12, 31, 23, 59), ConsumptionChannel.INSTORE_AND_ONLINE, null, null, "-30 PLN",
            )
            // Opening the details with a coupon argument skips the coupon list, and the coupon is
            // not fetched from the server.
            val details = openFromHub(CouponsNavigation.toVipCouponDetails(vip30))
            val sheet = click(FragmentVipCouponDetailsBinding.bind(details.requireView()).buttonWideSpecial)
            assertEquals(ActivateCouponSheet::class, sheet::class)
            val binding = SheetActivateCouponBinding.bind(sheet.requireView())
            click(binding.specialButton)
            // The primary button appears only once the activation attempt has finished, so the
            // title is read after the outcome.
            Screens.waitUntil { binding.primaryButton.isShown }
            assertEquals(sheet.getString(R.string.something_went_wrong), binding.titleText.text.toString())
            assertEquals(emptyList<Throwable>(), escaped)
        } finally {
            // Resetting the handler in finally keeps this test's collector out of later tests,
            // even when an assertion above fails.
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    @Test
    fun `general e-mail saved on twice is held once, and saved off is held no more`() {
        // Navigating by destination id with no arguments opens the consents straight from the hub.
        val consents = openFromHub(R.id.marketingConsentsFragment, login = "ola@example.com")
        val save = FragmentMarketingConsentsBinding.bind(consents.requireView()).saveButton
        // The e-mail switch is found inside the first consents group through that cell's own
        // binding.
        val email = FragmentMarketingConsentsBinding.bind(consents.requireView()).scrollView.binding.firstConsents
            .findViewById<CellSwitch>(R.id.switchEmail).binding.switchView
        // A save is done once the switches, hidden while it runs, show the stand-in's answer again.
        val done = { Screens.waitUntil { email.visibility == View.VISIBLE } }
        // The consents are read from the cached customer. The non-null assertion throws if no
        // customer is cached.
        val held = { GlobalContext.get().get<AccountPrefs>().customer!!.generalMarketingEmailConsent }
        // The first wait covers the initial load, before anything has been saved.
        done()
        assertFalse(email.isChecked)
        click(email)
        // Saving twice in a row checks that a repeated save with the same switch state adds no
        // second entry to the held list.
        click(save); done()
        click(save); done()
        assertEquals(listOf("pl"), held())
        click(email)
        // After the switch is turned off, one save empties the held list, and the switch stays off
        // once the answer comes back.
        click(save); done()
        assertEquals(emptyList<String>(), held())
        assertFalse(email.isChecked)
    }

    @Test
    fun `the personal data screen opens`() {
        assertTrue(openFromHub(R.id.profileDataFragment) is ProfileDataFragment)
    }

    @Test
    fun `the delete account sheet opens`() {
        assertTrue(openFromHub(R.id.deleteAccountSheet) is DeleteAccountSheet)
    }

    @Test
    fun `settings' rows open the marketing consents, the password change and the account deletion`() {
        assertTrue(openFromHub(ZenvaRaDirections.toSettings()) is SettingsFragment)
        // The rows are bound afresh for each click because the settings view is rebuilt after each
        // return to it.
        val rows = listOf<(FragmentSettingsBinding) -> View>({ it.generalList }, { it.accountList }, { it.footerList })
        val opened = rows.map { row ->
            click(row(FragmentSettingsBinding.bind(screen().requireView()))).javaClass.also { host.navController.popBackStack(); Screens.idle() }
        }
        assertEquals(listOf(MarketingConsentsFragment::class.java, ResetPasswordSheet::class.java, DeleteAccountSheet::class.java), opened)
    }

    @Test
    fun `settings open with nothing said saved, then the marketing consents, and back on the hub its tutorial stays closed`() {
        assertTrue(openFromHub(ZenvaRaDirections.toSettings()) is SettingsFragment)
        Screens.idle()
        // texts walks the activity's decor view, so a message shown over the screen is also
        // included, not only the fragment's own views.
        val window = host.requireActivity().window.decorView.texts()
        assertFalse("shown at open: $window", host.getString(R.string.settings_saved) in window)
        host.navController.navigate(R.id.marketingConsentsFragment)
        Screens.idle()
        assertTrue(host.childFragmentManager.fragments.last() is MarketingConsentsFragment)
        // The member's consents come with the loyalty section; the target section stays hidden.
        val sections = FragmentMarketingConsentsBinding.bind(screen().requireView()).scrollView.binding
        // The second group becomes visible only once the member's consents have loaded, and the
        // third group's visibility is checked after that moment.
        Screens.waitUntil { sections.secondConsents.visibility == View.VISIBLE }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(sections.secondConsents.visibility, sections.thirdConsents.visibility))
        // Passing false keeps the hub itself on the stack. The extra idle steps give a tutorial
        // sheet time to reopen, which would then be the current destination instead of the hub.
        host.navController.popBackStack(R.id.zenvaRaFragment, false)
        Screens.idle(10)
        assertEquals(R.id.zenvaRaFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun `the design cell opens the theme screen`() {
        assertTrue(openFromHub(ZenvaRaDirections.toDesign()) is DesignFragment)
    }

    @Test
    fun `the orders cell opens my shopping`() {
        assertTrue(openFromHub(ZenvaRaDirections.toMyShopping()) is MyShoppingFragment)
    }

    @Test
    fun `the more menu's support cell leads to contact, and complaints open`() {
        val more = openFromHub(ZenvaRaDirections.toMore())
        // The support cell is a view in the more screen's binding, and clicking it moves to the
        // contact screen.
        val contact = click(FragmentMoreBinding.bind(more.requireView()).supportCells)
        assertTrue(contact is ContactFragment)
        // The chat and hotline cells show the stand-in's opening hours; the e-mail and hotline cells write and call.
        val form = FragmentContactBinding.bind(contact.requireView()).contactForm.binding
        // The hours are filled in from the server's answer, so the test waits for the third cell's
        // text before checking both cells.
        Screens.waitUntil { form.contactThird.binding.hours.text.toString() == "Mon-Fri 8:00-20:00" }
        assertTrue(form.contactFirst.binding.hours.isShown && form.contactThird.binding.hours.isShown)
        assertEquals("Mon-Sun 8:00-22:00", form.contactFirst.binding.hours.text.toString())
        assertEquals("Mon-Fri 8:00-20:00", form.contactThird.binding.hours.text.toString())
        // The shadow activity queues every intent it starts. Each read of nextStartedActivity
        // takes the oldest one, so the e-mail intent is read before the phone intent.
        val started = org.robolectric.Shadows.shadowOf(host.requireActivity())
        form.contactSecond.performClick()
        assertEquals("mailto:contact@store-pl.example", started.nextStartedActivity.data.toString())
        form.contactThird.performClick()
        assertEquals("tel:+48 22 100 20 30", started.nextStartedActivity.data.toString())
        host.navController.navigate(R.id.complaintsFragment)
        Screens.idle()
        assertEquals(ComplaintsFragment::class, host.childFragmentManager.fragments.last()::class)
    }

    @Test
    fun `the more menu's orders cell and the orders link open my shopping, and buy again's sheet leads to the cart`() {
        val more = openFromHub(ZenvaRaDirections.toMore())
        // The payment cell of the more menu leads to the same shopping screen as the orders link
        // that follows.
        assertEquals(MyShoppingFragment::class, click(FragmentMoreBinding.bind(more.requireView()).paymentCells)::class)
        host.navController.navigate(ZenvaRaDirections.toOrders())
        Screens.idle()
        assertEquals(MyShoppingFragment::class, screen()::class)
        host.navController.navigate(OrderDetailsDirections.toOrderSummary())
        Screens.idle()
        // The sheet is matched by its simple class name, since that class is not imported here.
        assertEquals("ProductsBoughtAgainSheet", screen().javaClass.simpleName)
        click(SheetProductsBoughtAgainBinding.bind(screen().requireView()).boughtAgainButton)
        // The cart opens (its first visit's tutorial over it) in place of the hub.
        assertEquals(listOf(R.id.dashboardFragment, R.id.cartDestination), host.navController.currentBackStack.value.map { it.destination.id }.filter { it != R.id.nav_main && it != R.id.tutorialSheet })
    }

    @Test
    fun `an order's details show the buy-again button's words, and scroll to its invoice and shipping cells`() {
        // One order of the member's with an invoice to a company, placed as the checkout places it.
        GlobalContext.get().get<AuthRepository>().signIn("anna@example.com", "Secret123!", emptyList()).blockingGet()
        // The order is built through the API service bound in Koin: a basket, one item, the
        // courier method, a billing address with a company name, a tax number flagged for
        // invoicing, and finally the order. Each call blocks until its result arrives.
        val api = GlobalContext.get().get<ApiService>()
        val basket = api.createBasket().blockingGet().basketId
        api.addBasketItems(basket, listOf(ApiBasketAddItem("p-shampoo", 1))).blockingAwait()
        api.updateShippingMethod(basket, "me", ApiSelectShippingMethodBody("courier")).blockingGet()
        api.setBillingAddress(basket, ApiBasketBillingAddress(null, "Prosta", "5", "Krakow", "PL", "Anna", "Nowak", "600100200", "31-150", null, "+48", "Nowak Studio", null)).blockingGet()
        api.updateBasketTin(basket, ApiBasketTinRequest("5252525252", true)).blockingGet()
        val number = api.createOrder(ApiCreateOrderBody(basket)).blockingGet().orderNumber
        // openFromHub signs the same member in again before launching, and its path goes straight
        // to the orders.
        val shopping = openFromHub(ZenvaRaDirections.toOrders())
        val list = { FragmentOrdersBinding.bind(shopping.childFragmentManager.fragments.first { it is OrdersFragment }.requireView()).recyclerView }
        // The list fills in asynchronously, so the test waits until the adapter reports at least
        // one row.
        Screens.waitUntil { (list().adapter?.itemCount ?: 0) != 0 }
        // The newest order is the list's last row (earlier tests' orders come first).
        val last = list().adapter!!.itemCount - 1
        // Scrolling makes the recycler bind the last row. Without it,
        // findViewHolderForAdapterPosition can return null and the non-null assertion would throw.
        list().scrollToPosition(last)
        Screens.idle()
        val row = list().findViewHolderForAdapterPosition(last)!!.itemView
        assertTrue(row.texts().toString(), row.texts().any { number in it })
        // The row's action button opens the order details, which are bound straight from the
        // returned top fragment.
        val details = FragmentOrderBinding.bind(click(row.findViewById(R.id.action_button)).requireView())
        assertEquals("Buy again", details.buttonWideSpecial.buttonView.text.toString())
        // The window is 320 x 470 dp: the screen scrolls to the cells at its end, and each shows whole.
        for ((cell, words) in listOf(details.cellSpecialSecond to "Nowak Studio\nTax ID: 5252525252", details.cellSpecialThird to "Courier")) {
            // The immediate flag asks for the scroll to be applied without animation. After
            // idling, the cell's visible rectangle can then be compared with its full height.
            cell.requestRectangleOnScreen(android.graphics.Rect(0, 0, cell.width, cell.height), true)
            Screens.idle()
            val seen = android.graphics.Rect()
            // A visible height equal to the cell's height means nothing of the cell is clipped by
            // the scroll view or the window.
            assertTrue("${cell.height} px high, $seen seen", cell.height > 0 && cell.getGlobalVisibleRect(seen) && seen.height() == cell.height)
            assertTrue(cell.texts().toString(), cell.texts().any { it.startsWith(words) })
        }
    }

    @Test
    fun `a receipt row of the in-store purchases opens the receipt`() {
        // The in-store purchases list is opened by destination id.
        val list = openFromHub(R.id.offlineTransactionsFragment)
        assertTrue(list is OfflineTransactionsFragment)
        val rows = FragmentOfflineTransactionsBinding.bind(list.requireView()).transactionList
        // At least two rows are awaited, because the receipt that is clicked is the row at adapter
        // position 1.
        Screens.waitUntil { (rows.adapter?.itemCount ?: 0) > 1 }
        Screens.idle()
        // The row's own action button opens the receipt, not a tap on the row itself.
        assertEquals(TorveVexFragment::class, click(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.actionButton))::class)
    }

    @Test
    fun `a receipt with two lines of the same product shows each line once`() {
        // A member (new, with her own e-mail) whose one in-store receipt bought the serum on two lines, signed up at the stand-in.
        val email = "two-lines-${System.nanoTime()}@example.com"
        // The receipt has two lines with the same product id and quantities of 1 and 2. The test
        // expects both lines to be shown, not merged or dropped as duplicates.
        val receipt = """{"currency":"PLN","date":"2026-11-20T10:00:00Z","orderTotal":"65.97","items":[""" +
            """{"lineTotal":"21.99","productId":"p-serum","quantity":1.0},{"lineTotal":"43.98","productId":"p-serum","quantity":2.0}]}"""
        val customer = """{"customer":{"email":"$email","first_name":"Ewa","last_name":"Lis","c_ConsentTCECommerce":["pl"],""" +
            """"c_RecentOfflineTransactionsValue":{"pl":[$receipt],"cz":null,"sk":null}},"password":"Secret123!"}"""
        // The customer is created with a raw HTTP POST to the server's base URL, which is not done
        // through the app. use closes the response after the status check.
        OkHttpClient().newCall(Request.Builder().url(Screens.server!!.baseUrl() + "/s/Hebe/dw/shop/v19_10/customers")
            .post(customer.toRequestBody()).build()).execute().use { assertEquals(200, it.code) }
        val list = openFromHub(R.id.offlineTransactionsFragment, login = email)
        val rows = FragmentOfflineTransactionsBinding.bind(list.requireView()).transactionList
        Screens.waitUntil { (rows.adapter?.itemCount ?: 0) > 1 }
        Screens.idle()
        // The same position-1 row is used as in the receipt test above.
        val opened = click(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.actionButton))
        assertEquals(TorveVexFragment::class, opened::class)
        val lines = opened.requireView().findViewById<ViewGroup>(R.id.detailsLayout)
        Screens.waitUntil { lines.childCount > 0 }
        // Each child of the details layout is one receipt line. Only its texts that start with the
        // quantity label are kept, in line order.
        val quantities = (0 until lines.childCount).map { i -> lines.getChildAt(i).texts().filter { it.startsWith("Qty:") } }.flatten()
        assertEquals(listOf("Qty: 1", "Qty: 2"), quantities)
    }

    @Test
    fun `the status-changed pop-up opens with its button, and the VIP coupons open the coupons home, titled beside the badge`() {
        // The status update is built from the enum's first value and a fixed number, and it is
        // turned into a navigation path by NavigationPaths.
        val update = ZenvaRaStatusUpdate.LoyaltyStatusUpdate(ZenvaRaStatusChanged.values().first(), 380)
        val popup = openFromHub(NavigationPaths.pathToZenvaRaStatusChanged(update))
        assertEquals(ZenvaRaStatusChangedSheet::class, popup::class)
        // Binding the sheet's view checks that it has the expected layout. A missing view would
        // throw during bind.
        SheetZenvaRaStatusChangedBinding.bind(popup.requireView())
        // Closing the pop-up returns to the hub before the coupons home is opened.
        host.navController.popBackStack()
        host.navController.navigate(ZenvaRaDirections.toVipCoupons(null))
        Screens.idle()
        assertEquals(CouponsHomeFragment::class, screen()::class)
        // The bar's title has room beside the loyalty badge once the screen is laid out.
        val title = FragmentCouponsHomeBinding.bind(screen().requireView()).appBar.toolbarBinding.titleView
        // The step advances the main looper 100 ms on each try until the title has a measured
        // width.
        Screens.waitUntil(step = { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }) { title.width != 0 }
        assertEquals("Coupons", title.text.toString())
        assertTrue("the title is ${title.width} px wide", title.width > 0)
    }

    @Test
    fun `the more menu and the app features page open`() {
        assertTrue(openFromHub(ZenvaRaDirections.toMore()) is MoreFragment)
        host.navController.navigate(R.id.mainAppFeaturesFragment)
        Screens.idle()
        assertTrue(host.childFragmentManager.fragments.last() is MainAppFeaturesFragment)
    }


    /**
     * The last child of the host, that is, the screen or sheet on top. It throws if the host has
     * no children.
     */
    private fun screen(): Fragment = host.childFragmentManager.fragments.last()

    /** The hub, under whatever sheet it opened over itself. */
    private fun hub(): Fragment = host.childFragmentManager.fragments.firstOrNull { it is ZenvaRaFragment }
        ?: throw AssertionError("no hub in ${host.childFragmentManager.fragments}")

    /**
     * Drives a tap and hands back whatever is on top once it settles. It may be the same screen if
     * the tap did not navigate.
     */
    private fun click(view: View): Fragment {
        // A BaseLoadingButton is tapped through its inner buttonView. Any other view is tapped
        // directly.
        if (view is BaseLoadingButton) view.buttonView.performClick() else view.performClick()
        // Five idle steps give the navigation and any fragment transaction started by the tap time
        // to complete.
        Screens.idle(5)
        return screen()
    }

    /**
     * Every TextView's text under this view, depth first. EditTexts are included, and unlike
     * wordless, hidden views are not skipped.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun `the hub's account cell opens the profile with the member's data`() {
        openFromHub()
        val hub = hub()
        // The eighth cell of the hub's list is the one that opens the profile.
        val profile = click(FragmentZenvaRaBinding.bind(hub.requireView()).eighthCellList)
        assertEquals(ProfileFragment::class, profile::class)
        // The member's name and e-mail must both appear in the same text, which means one row
        // shows them together.
        assertTrue(profile.requireView().texts().any { "Anna Nowak" in it && "anna@example.com" in it })
    }

    /** A tall screen: the profile's address list comes after all its other rows. */
    @Test @Config(qualifiers = "h2000dp")
    fun `the profile lists the saved address, its add address button opens the address form, and removing the address goes back to the list`() {
        // The taller window configured on this test lets every profile row, including the address
        // list at the end, be laid out without scrolling.
        val profile = openFromHub(ZenvaRaDirections.toAccount())
        assertEquals(ProfileFragment::class, profile::class)
        // The saved address's row says which address it is.
        val row = { profile.requireView().texts().firstOrNull { "Marszalkowska 10/4" in it } }
        // The address row appears only once the server's answer has been bound, so the test waits
        // for it before comparing.
        Screens.waitUntil { row() != null }
        // The full row text is compared, with the contact details on the first line and the
        // address on the second.
        assertEquals("shown: ${profile.requireView().texts()}", "Anna Nowak, anna@example.com, +48 600100200\nMarszalkowska 10/4, 00-590 Warszawa", row())
        // The first button opens an empty address form, and popping the back stack returns to the
        // profile.
        assertEquals(ProfileAddressFragment::class, click(FragmentProfileBinding.bind(profile.requireView()).firstButton)::class)
        host.navController.popBackStack()
        Screens.idle()
        // Removing the saved address goes back to the profile's list (the stand-in keeps the removal: last here).
        // The address's row, as the profile's list hands it on.
        host.navController.navigate(ProfileDirections.pathToAddress(GlobalContext.get().get<AccountPrefs>().customer!!.addresses.single()))
        Screens.idle()
        val form = screen()
        assertEquals(ProfileAddressFragment::class, form::class)
        // In the address form, the remove action sits behind this text view.
        val sheet = click(FragmentProfileAddressBinding.bind(form.requireView()).onboardingTextView)
        assertEquals("AddressRemoveSheet", sheet.javaClass.simpleName)
        click(SheetAddressRemoveBinding.bind(sheet.requireView()).primaryButton)
        // Confirming the removal closes both the sheet and the form, which leaves the profile on
        // top.
        assertEquals(ProfileFragment::class, screen()::class)
    }

    @Test
    fun `the personal data screen's buttons open the e-mail and the phone sheets, and the e-mail sheet refuses an address in use`() {
        // The path opens the personal data screen directly, and its binding is kept for both
        // button clicks.
        val data = FragmentProfileDataBinding.bind(openFromHub(R.id.profileDataFragment).requireView())
        val sheet = click(data.secondButton)
        assertEquals(ChangeEmailSheet::class, sheet::class)
        // Ola signs in with this address: the shop refuses it, and the sheet says so on the field.
        val form = SheetChangeEmailBinding.bind(sheet.requireView())
        // The e-mail of the other test member, which already belongs to an account on the server.
        form.firstInput.editText!!.setText("ola@example.com")
        form.secondInput.editText!!.setText("Secret123!")
        // The inner button is tapped directly rather than through click, so the test then waits
        // for the field error instead of a fixed number of idle steps.
        form.primaryButton.buttonView.performClick()
        Screens.waitUntil { form.firstInput.error != null }
        assertEquals("This e-mail address is already in use", form.firstInput.error?.toString())
        // Popping closes the e-mail sheet, so the phone button is tapped on the personal data
        // screen.
        host.navController.popBackStack()
        Screens.idle()
        assertEquals(ChangePhoneSheet::class, click(data.firstButton)::class)
    }

    @Test
    fun `the more menu's my rights cell opens the request form, and a sent request shows the result`() {
        val more = openFromHub(ZenvaRaDirections.toMore())
        val rights = click(FragmentMoreBinding.bind(more.requireView()).myRightsCellList)
        assertEquals(MyRightsFragment::class, rights::class)
        val form = FragmentMyRightsBinding.bind(rights.requireView())
        // setTextToEnd fills the input layout's field with the request text before sending.
        form.inputLayout.setTextToEnd("A copy of my data, please")
        val result = click(form.primaryButton)
        assertEquals(SendMyRightsResultSheet::class, result::class)
        // The result title must be the success string, so the request went through.
        assertEquals(result.getString(R.string.my_rights_result_success_title), SheetSendMyRightsResultBinding.bind(result.requireView()).title.text.toString())
        // Closing the result goes back to the form, and no new result opens over it.
        assertEquals(MyRightsFragment::class, click(SheetSendMyRightsResultBinding.bind(result.requireView()).button)::class)
    }

    /** The member ([login]) opens the status from the hub's status section, through the club onboarding's last page
     *  ([onOnboarding] is handed the onboarding as it opens). */
    private fun statusFromHub(login: String = "anna@example.com", onOnboarding: (Fragment) -> Unit = {}): Fragment {
        openFromHub(login = login)
        // The footer component holds both the section that opens the onboarding and the join
        // button.
        val footer = hub().requireView().findViewById<DiamondLoopSectionFooterButtonComponent>(R.id.footerButton)
        // The section takes the member's status once the stand-in has answered.
        var onboarding = screen()
        // The section reacts only once the member's status has arrived, so it is tapped up to 40
        // times, each tap followed by five idle steps. Once the top is no longer the hub, the
        // remaining passes return at once without tapping.
        repeat(40) { if (onboarding !is ZenvaRaFragment) return@repeat; onboarding = click(footer.findViewById(R.id.sectionComponent)) }
        assertEquals("section: ${footer.texts()}", OnboardingFragment::class, onboarding::class)
        onOnboarding(onboarding)
        val pager = onboarding.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)
        // The pager jumps straight to its last page, whatever the callback did before. The
        // adapter's item count sets the index.
        pager.currentItem = pager.adapter!!.itemCount - 1
        Screens.idle()
        // The last page's primary button leads on to the status screen.
        return click(onboarding.requireView().findViewById(R.id.primaryButton))
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the hub's status section opens the club onboarding, whose first page's words and VIP read on it, whose second page's number shows inside its loop, and whose last page leads to the status`() {
        // The title and description text views of the onboarding's first page.
        val firstPage = { onboarding: Fragment -> listOf(R.id.titleText, R.id.descriptionText).map { onboarding.requireView().findViewById<TextView>(it) } }
        // Builds the view's on-screen rectangle from its location and size.
        fun View.box() = IntArray(2).also { getLocationOnScreen(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + width, it[1] + height) }
        assertEquals(MyStatusVipFragment::class, statusFromHub { onboarding ->
            firstPage(onboarding).forEach { assertTrue("${it.text}: ${it.leastContrast()}", it.leastContrast() >= 4.5) }
            // The primary button moves the pager to its second page, whose child fragment is then
            // looked up.
            click(onboarding.requireView().findViewById(R.id.primaryButton))
            val loop = onboarding.childFragmentManager.fragments.first { it is OnboardingPage2Fragment }
                .requireView().findViewById<DiamondLoopLargeComponent>(R.id.diamondLoop).binding
            // The ring's box and the number's box are both measured in screen coordinates, so they
            // can be compared directly.
            val (ring, number) = loop.circleProgress.box() to loop.subtitleText.box()
            // The number must read 1, lie inside the ring and be centred on it within one pixel on
            // each axis. A ring centre x of 200 accepts a number centre x of 199 to 201, while 202
            // fails.
            assertTrue("'${loop.subtitleText.text}' $number in $ring", loop.subtitleText.text.toString() == "1" && ring.contains(number) &&
                kotlin.math.abs(ring.centerX() - number.centerX()) <= 1 && kotlin.math.abs(ring.centerY() - number.centerY()) <= 1)
        }::class)
    }

    @Test
    fun `the hub's join button opens the club's page`() {
        openFromHub()
        val hub = hub()
        val footer = hub.requireView().findViewById<DiamondLoopSectionFooterButtonComponent>(R.id.footerButton)
        // The join button is tapped directly instead of through click, and the page is read from
        // the activity's current screen.
        footer.findViewById<View>(R.id.sectionButton).performClick()
        Screens.idle()
        val page = Screens.run { (host.requireActivity() as pl.normerix.app.presentation.MainActivity).currentScreen() }
        assertEquals(WebViewFragment::class, page::class)
        // The page's title comes from the fragment's arguments, not from its views.
        assertEquals("Join the loyalty club", page.requireArguments().getString("title"))
    }

    /** The first view of [screen], depth first, that [match] gives, once the stand-in's answer shows it ([text] names it on failure). */
    private fun <T : View> find(screen: Fragment, text: String, match: (View) -> T?): T {
        // The search is depth first and tests each view before its children, so the outermost
        // matching view wins.
        fun View.find(): T? = match(this) ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find() } }
        var found: T? = null
        // found is assigned inside the predicate, so a true result leaves it non-null. Each try
        // idles one step and advances the main looper 100 ms.
        if (Screens.waitUntil(step = { Screens.idle(1); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }) {
            found = screen.requireView().find(); found != null }) return found!!
        // When the wait gives up, the screen's texts are put into the failure message.
        throw AssertionError("no $text in ${screen.requireView().texts()}")
    }

    /** The cell of [screen] that shows [text], once the stand-in's answer is listed. */
    private fun cell(screen: Fragment, text: String): CellMap = find(screen, text) { (it as? CellMap)?.takeIf { cell -> text in cell.texts() } }

    /**
     * Taps whichever of the two action buttons is visible. first throws if neither is.
     */
    private fun CellMap.tapAction() = listOf(binding.actionButtonLink, binding.actionButtonWide).first { it.visibility == View.VISIBLE }.performClick()

    @Test
    fun `the store finder lists the stores around the map, a store's details open from the list and give directions to it`() {
        val stores = openFromHub(ZenvaRaDirections.toStores())
        assertEquals(StoresFragment::class, stores::class)
        // The first lookup only waits for the store list to load and checks that this store is
        // listed.
        cell(stores, "Pulawska 50")
        // Tapping a store's action in the list opens its details sheet.
        cell(stores, "Marszalkowska 100").tapAction()
        Screens.idle()
        val details = screen()
        assertEquals(StoreDetailsSheet::class, details::class)
        // The details sheet shows the same store as a cell, and its action starts the directions
        // intent that is read below.
        cell(details, "Marszalkowska 100").tapAction()
        val directions = org.robolectric.Shadows.shadowOf(host.requireActivity()).nextStartedActivity
        // Only the destination query parameter of the started intent's data is checked.
        assertEquals("52.2297,21.0122", directions.data?.getQueryParameter("destination"))
    }

    /** The text view of [screen] that shows [text]. */
    private fun textView(screen: Fragment, text: String): TextView = find(screen, text) { (it as? TextView)?.takeIf { view -> view.text.toString() == text } }

    /** The view of [screen] that shows [text] and takes taps, once the stand-in's answer is shown. */
    private fun tappable(screen: Fragment, text: String): View = find(screen, text) { it.takeIf { view -> view.hasOnClickListeners() && text in view.texts() } }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the hub's help cell opens the help centre, whose category's article rows read on it and lead to their article`() {
        openFromHub()
        // The seventh cell of the hub's list opens the help centre.
        val faq = click(FragmentZenvaRaBinding.bind(hub().requireView()).seventhCellList)
        assertEquals(FaqMainCategoriesFragment::class, faq::class)
        // The category row is found by its label once the categories are loaded, then tapped.
        val category = click(tappable(faq, "Shopping"))
        assertEquals(FaqCategoryFragment::class, category::class)
        // The article title's contrast is checked on the category screen, before the article is
        // opened.
        textView(category, "How do I track my order?").let { assertTrue("${it.text}: ${it.leastContrast()}", it.leastContrast() >= 4.5) }
        val article = click(tappable(category, "How do I track my order?"))
        assertEquals(FaqArticleDetailFragment::class, article::class)
        // The article view must contain the expected phrase in one of its texts.
        assertTrue(article.requireView().texts().any { "tracking link" in it })
    }

    @Test
    fun `the way back from a help centre article leads to the help centre's home`() {
        // The way back is taken while the hub is the current destination. The action still lands
        // on the help centre's main categories.
        assertEquals(FaqMainCategoriesFragment::class, openFromHub(FaqArticleDetailDirections.toBack())::class)
    }
}
