/*
 * Runs the checkout end to end through its screens under Robolectric: the cart tab's checkout
 * button, CheckoutActivity's nav graph, the pickup-point pickers, payment, the summary and the
 * order confirmation back in MainActivity. Robolectric does not start activities itself, so each
 * started Intent is taken from the shadow's nextStartedActivity and built into an activity with
 * buildActivity. Finished activities' results are handed back with receiveResult. The server is
 * started once per class and shared, so signInWithCart deletes the customer's baskets before
 * filling a new one. Helpers such as go, shows, tap, choosePayment and placeFromSummary poll the
 * current nav destination and the visible texts until the asynchronous screens catch up.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout

import android.content.Intent
import android.app.Activity
import android.os.Bundle
import app.testing.Screens.texts
import api2.ApiService
import pl.normerix.app.data.entities.ApiSelectShippingMethodBody
import pl.normerix.app.databinding.FragmentPaymentBinding
import pl.normerix.app.databinding.ItemPayByLinkBinding
import pl.normerix.app.presentation.common.components.cells.CellRadioPayment
import androidx.core.view.allViews
import pl.normerix.app.presentation.dashboard.cart.checkout.partial.PartialShippingConsentInfoSheet
import pl.normerix.app.presentation.dashboard.cart.checkout.dhl.DhlParcelShopsFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.dpd.DpdPudoFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.orlen.OrlenPickupFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.StoresShippingFragment
import app.cart.GetCartByIdUseCase
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.SelectedPaymentMethod
import pl.normerix.app.databinding.FragmentCheckoutSummaryBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.dpd.DpdPudoActivity
import pl.normerix.app.presentation.dashboard.cart.checkout.orlen.OrlenPickupActivity
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.PaymentDirections
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.StoresShippingActivity
import android.os.Looper
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDirections
import pl.normerix.app.databinding.FragmentShippingMethodsBinding
import pl.normerix.app.databinding.FragmentSelectAddressBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.address.select.SelectAddressFragment
import pl.normerix.app.databinding.FragmentAddInvoiceFormBinding
import pl.normerix.app.data.entities.Address
import pl.normerix.app.data.entities.CorporateBasicData
import pl.normerix.app.data.entities.ApiCustomerAddressRequest
import pl.normerix.app.databinding.FragmentPartialShippingRenouncementBinding
import pl.normerix.app.databinding.FragmentCheckoutShippingPaymentBinding
import app.testing.Screens.mainNavController
import app.ui.extensions.getPrimaryNavController
import java.time.Duration
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.presentation.dashboard.cart.checkout.dhl.DhlParcelShopsActivity
import pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment.PaymentPaths
import pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment.CheckoutShippingPaymentFragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import pl.normerix.app.presentation.common.components.textareas.SectionHeader
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.account.AccountPrefs
import app.api.ServerOverride
import app.cart.BasketItemsAdder
import app.start.StartApp
import app.testing.Screens
import app.testing.ShadowSupportMapFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.czsk.CzSkPickUpPointsActivity
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.data.entities.ShippingMethod
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.CheckoutPreferredShippingMethods
import pl.normerix.app.data.entities.CzSkPickUpPoint
import pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers.ParcelLockersActivity
import androidx.recyclerview.widget.RecyclerView
import app.testing.Screens.open
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentCartBinding
import pl.normerix.app.presentation.MainActivity

/** The checkout (customer data, delivery, pickup points, payment, summary, order) through the app's screens, from the cart's checkout button, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class, shadows = [ShadowSupportMapFragment::class])
class CheckoutScreensTest {
    /**
     * Started once for the class, so every test shares the server's state, including the orders
     * and addresses earlier tests created.
     */
    companion object { init { Screens.startServer() } }

    /**
     * Koin is stopped after each test, so the next Screens.launch gets a fresh context.
     */
    @After fun tearDown() { stopKoin() }

    /**
     * There is no trailing slash here: each request below adds its path after a "/".
     */
    private val shop = "https://www.shop.example/s/Shop/dw/shop/v19_10"

    /** The seed's customer signs in, and products go in her cart as the add-to-cart buttons put them. */
    private fun signInWithCart(vararg productIds: String) {
        val koin = GlobalContext.get()
        // Basic credentials go in a POST to the auth path, and the response's Authorization header
        // is the token for later calls.
        val auth = Request.Builder().url("$shop/customers/auth")
            .header("Authorization", Credentials.basic("anna@example.com", "Secret123!"))
            .post("""{"type":"credentials"}""".toRequestBody()).build()
        // This client has the override interceptor but no auth interceptor, so the token is put on
        // each request below by hand.
        val client = OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build()
        // The !! fails the test at once if the server answers without a token.
        val token = client.newCall(auth).execute().use { it.header("Authorization")!! }
        // Storing the token in the app's AccountPrefs signs in the launched app, whose own calls
        // then use it.
        koin.get<AccountPrefs>().authToken = token
        // Each test starts from an empty cart: the baskets earlier tests left are deleted.
        val baskets = Request.Builder().url("$shop/customers/c-anna/baskets").header("Authorization", token).build()
        // Every "basket_id" value is pulled out of the raw JSON with a regex instead of decoding
        // it; group 1 is the id between the quotes. An answer with no baskets gives no matches and
        // nothing to delete.
        val ids = Regex("\"basket_id\"\\s*:\\s*\"([^\"]+)\"").findAll(client.newCall(baskets).execute().use { it.body!!.string() })
        // Each delete's response is closed at once, which releases its connection back to OkHttp.
        ids.forEach { client.newCall(Request.Builder().url("$shop/baskets/${it.groupValues[1]}").header("Authorization", token).delete().build()).execute().close() }
        // Two of each product are added through the app's BasketItemsAdder, which blocks until the
        // server holds them.
        productIds.forEach { koin.get<BasketItemsAdder>().addProduct(it, listOf("Cart page"), 2).blockingAwait() }
    }

    /** From the cart tab, the checkout button: the activity the app starts. */
    private fun checkoutIntent(activity: MainActivity): Intent {
        val cart = activity.open(R.id.cartDestination)
        val binding = FragmentCartBinding.bind(cart.requireView())
        // The button is pressed only once it is enabled and the cart's content is visible; the
        // Boolean from waitUntil picks between pressing and failing.
        if (Screens.waitUntil { binding.specialButton.isEnabled && binding.contentLayout.visibility == View.VISIBLE }) {
            binding.specialButton.buttonView.performClick()
            var started: Intent? = null
            // The lambda sets started on every try and keeps only an intent with an explicit
            // component; the function returns as soon as one has been recorded.
            if (Screens.waitUntil { started = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }; started != null }) return started!!
            fail("the checkout button started no activity")
        }
        fail("the checkout button stayed disabled")
        // fail is declared to return Unit, so this throw gives the function the ending its Intent
        // type needs; it is never reached.
        throw AssertionError()
    }

    private fun CheckoutActivity.screen(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.nestedPrimaryContainer) as NavHostFragment
        // The primary navigation fragment is the nav host's current screen; when none is set, the
        // last fragment added is taken.
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }

    /** The checkout of [product] (two of it); tests that place orders take the shampoo, whose stock lasts for all of them. */
    private fun startCheckout(product: String = "p-serum"): CheckoutActivity {
        val activity = Screens.launch()
        signInWithCart(product)
        val intent = checkoutIntent(activity)
        assertEquals(CheckoutActivity::class.java.name, intent.component?.className)
        // setup() takes the activity through create, start, post-create, resume and visible with
        // the recorded intent, so its extras, cartInfo among them, are the ones the cart set.
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        // The graph opens on checkoutFragment and moves on by itself. Waiting for that move means
        // callers start on the real first step.
        Screens.waitUntil { checkout.getPrimaryNavController().currentDestination?.id != R.id.checkoutFragment }
        return checkout
    }

    /**
     * This is a getter, so the controller is looked up again on every use.
     */
    private val CheckoutActivity.nav get() = getPrimaryNavController()

    private fun CheckoutActivity.go(directions: NavDirections): Fragment {
        nav.navigate(directions)
        // Idling after navigate lets the fragment transaction run, so screen() returns the new
        // destination's fragment and not the old one.
        Screens.idle()
        return screen()
    }

    /** Waits until the checkout screen shows every text. */
    private fun CheckoutActivity.shows(vararg expected: String) {
        var shown = emptyList<String>()
        // Each try runs one idle step, moves the main looper on 100 ms so delayed posts fire, then
        // reads the current screen's texts again. Each expected string only has to appear inside
        // some text, not match it whole.
        if (Screens.waitUntil {
            Screens.idle(1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = texts(screen().requireView())
            expected.all { e -> shown.any { it.contains(e) } }
        }) return
        // The message lists the texts from the last try, so a failure shows what the screen did
        // display.
        fail("expected ${expected.toList()} on ${screen()::class.java.simpleName}, shown: $shown")
    }

    private fun texts(v: View): List<String> = when {
        // A view that is not VISIBLE is skipped along with everything inside it, so text in GONE
        // or INVISIBLE parts never matches.
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Read from CheckoutActivity's own launch intent; !! throws if the cart put no cartInfo extra
     * in it.
     */
    private val CheckoutActivity.cartInfo: CartInfo get() = intent.getParcelableExtra("cartInfo")!!

    @Test fun `the cart's checkout button opens the checkout flow at the delivery and payment step`() {
        val checkout = startCheckout()
        // The checkout lands on the delivery-and-payment step, which shows the customer's
        // preferred street.
        assertEquals(R.id.checkoutShippingPaymentFragment, checkout.nav.currentDestination?.id)
        checkout.shows("Marszalkowska")
    }

    @Test fun `the customer form comes filled with the customer's data`() {
        val checkout = startCheckout()
        checkout.go(CheckoutNavigation.Factory.toInitialCustomerForm(checkout.cartInfo))
        checkout.shows("Anna", "Nowak")
    }

    @Test fun `the address picker lists the customer's addresses, the invoice form opens for the basket`() {
        val checkout = startCheckout()
        // "home" goes in as the picker's address type; the invoice form is then opened for the
        // same basket.
        checkout.go(PaymentPaths.selectAddress(checkout.cartInfo, "home"))
        checkout.shows("Marszalkowska")
        checkout.go(PaymentPaths.addBillingAddress(checkout.cartInfo.basketId))
        assertEquals(R.id.addInvoiceFormFragment, checkout.nav.currentDestination?.id)
    }

    @Test fun `a company invoice filled in before an address is chosen in the picker stays on the delivery step`() {
        val checkout = startCheckout()
        checkout.shows("Marszalkowska")
        // The invoice form is reached before any address is chosen in the picker.
        val form = FragmentAddInvoiceFormBinding.bind(checkout.go(PaymentPaths.addBillingAddress(checkout.cartInfo.basketId)).requireView())
        Screens.waitUntil { form.scrollView.isShown }
        // The form is filled through its components' own setters, not by typing.
        form.corporateDataForm.set(CorporateBasicData("Acme Cosmetics", "5260250274"))
        form.addressForm.fillAddress(Address(street = "Prosta", streetNumber = "5", postalCode = "31-150", city = "Krakow"), "PL")
        form.submitButton.buttonView.performClick()
        // The form's texts are the failure message, so a validation that blocks the submit shows
        // what the form displayed.
        assertTrue(texts(form.root).toString(), Screens.waitUntil { checkout.screen() is CheckoutShippingPaymentFragment })
        checkout.shows("Acme Cosmetics")
        // specialCell opens the address picker from the delivery step.
        FragmentCheckoutShippingPaymentBinding.bind(checkout.screen().requireView()).specialCell.performClick()
        assertTrue(Screens.waitUntil { checkout.screen() is SelectAddressFragment })
        val picker = FragmentSelectAddressBinding.bind(checkout.screen().requireView())
        tap(picker.addressList, "Marszalkowska")
        picker.primaryButton.buttonView.performClick()
        Screens.waitUntil { checkout.nav.currentDestination?.id == R.id.checkoutShippingPaymentFragment }
        // The step must show both the newly chosen street and the invoice's company, so choosing
        // the address did not drop the invoice.
        checkout.shows("Marszalkowska", "Acme Cosmetics")
    }

    @Test fun `the shipping methods screen lists the shop's methods, its button before a choice opens the method picker`() {
        val checkout = startCheckout()
        val methods = checkout.go(PaymentPaths.shippingMethods(checkout.cartInfo))
        checkout.shows("Courier", "Parcel locker")
        // No method has been chosen yet, so confirming opens the method picker sheet instead of
        // going back.
        FragmentShippingMethodsBinding.bind(methods.requireView()).confirmButton.buttonView.performClick()
        Screens.idle()
        assertEquals(R.id.selectShippingMethodSheet, checkout.nav.currentDestination?.id)
    }

    @Test fun `an express method offered next to the chosen one shows in the delivery step's express cell, not in the plain row`() {
        val checkout = startCheckout()
        checkout.shows("Marszalkowska")
        val section = FragmentCheckoutShippingPaymentBinding.bind(checkout.screen().requireView()).shippingSection
        // Every field but id, name and type is the same for both methods, including the price of
        // 19.99 and PLN.
        fun method(id: String, name: String, type: ShippingMethodType) = ShippingMethod(id, name, 19.99, false, false, null, null, null, type, false, AppCurrency.PLN, null)
        // The section is bound directly with one standard and one express method and three
        // callbacks that do nothing, without the server.
        section.bind(CheckoutPreferredShippingMethods(method("courier", "Courier", ShippingMethodType.STANDARD), method("express", "Express from a store", ShippingMethodType.HEBE_EXPRESS)), null, {}, {}, {})
        assertTrue(texts(section).toString(), texts(section).any { "Express from a store" in it })
        // The express method appears only in the express cell; the plain secondary row stays GONE.
        assertEquals(View.GONE, section.binding.secondaryShippingMethod.visibility)
    }

    /** The row of [list] that shows [text], once listed, is tapped. */
    private fun tap(list: ViewGroup, text: String) {
        // Only rows the list has laid out are its children, so the wait also covers rows still
        // loading. No scrolling is done, so an off-screen row is never found.
        Screens.waitUntil { (0 until list.childCount).any { texts(list.getChildAt(it)).any { t -> text in t } } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { text in it } }.performClick()
        // Idling lets the click's effects, such as a selection or navigation, run before the
        // caller goes on.
        Screens.idle()
    }

    /** The shipping methods screen's button: the chosen method is saved and the delivery step shows it. */
    private fun CheckoutActivity.confirmMethod(vararg shown: String) {
        FragmentShippingMethodsBinding.bind(screen().requireView()).confirmButton.buttonView.performClick()
        // Both the wait and the assertion look at the current destination: the button must bring
        // the user back to the delivery step.
        Screens.waitUntil { nav.currentDestination?.id == R.id.checkoutShippingPaymentFragment }
        assertEquals(R.id.checkoutShippingPaymentFragment, nav.currentDestination?.id)
        shows(*shown)
    }

    /** The delivery step's partial-shipping question answered: "Yes" ([yes]) or "No"; the step shows the [street] delivered to. */
    private fun CheckoutActivity.answerPartialShipping(yes: Boolean, street: String = "Marszalkowska") {
        // The consent cell's radio checkbox has two columns: the start column is the yes answer
        // and the end column the no.
        val radio = FragmentCheckoutShippingPaymentBinding.bind(screen().requireView()).consentCell.binding.radioCheckbox.binding
        (if (yes) radio.startColumn else radio.endColumn).binding.checkboxView.performClick()
        // The step is expected to show the delivery street after the answer, which also waits for
        // the step to redraw.
        shows(street)
    }

    /** On the delivery step, [payment] chosen on the payment screen, which hands it back to the step. */
    private fun CheckoutActivity.choosePayment(payment: String) {
        // Tapping the payment container opens the payment screen, and shows then waits for the
        // wanted method on it.
        FragmentCheckoutShippingPaymentBinding.bind(screen().requireView()).paymentSection.binding.paymentMethodContainer.performClick()
        shows(payment)
        val methods = FragmentPaymentBinding.bind(screen().requireView())
        tap(methods.recyclerView, payment)
        // The wide primary button confirms the tapped method and hands it back to the delivery
        // step.
        methods.buttonWidePrimary.buttonView.performClick()
        Screens.waitUntil { nav.currentDestination?.id == R.id.checkoutShippingPaymentFragment }
        shows(payment)
    }

    /** From the delivery step: "Yes" to partial shipping, [payment] chosen, the step's button, then [placeFromSummary]. */
    private fun CheckoutActivity.order(payment: String = "Cash on delivery", street: String = "Marszalkowska"): Order {
        // This always answers yes first, so products the shop cannot send stay in the order.
        answerPartialShipping(yes = true, street)
        choosePayment(payment)
        // The step's primary button leads to the summary that placeFromSummary expects.
        FragmentCheckoutShippingPaymentBinding.bind(screen().requireView()).primaryButton.buttonView.performClick()
        return placeFromSummary(payment)
    }

    /** On the summary with [payment]: the terms accepted, the order button pressed; the order the checkout ends with. */
    private fun CheckoutActivity.placeFromSummary(payment: String): Order {
        shows("Place the order", payment)
        val summary = FragmentCheckoutSummaryBinding.bind(screen().requireView())
        // The first press comes before the terms are accepted; the summary must refuse it and show
        // its terms message.
        summary.wideButton.buttonView.performClick()
        shows("Accept the terms and conditions to place the order.")
        summary.checkboxRow.binding.checkbox.performClick()
        summary.wideButton.buttonView.performClick()
        // The checkout finishes once the order is placed. Its result code and the newOrder extra
        // are read from Robolectric's shadow.
        Screens.waitUntil { isFinishing }
        assertEquals(1, shadowOf(this).resultCode)
        return shadowOf(this).resultIntent.getParcelableExtra("newOrder")!!
    }

    @Test fun `from the app's start an order goes from the cart through the courier and cash on delivery to the order confirmation`() {
        val activity = Screens.launch()
        signInWithCart("p-shampoo")
        val intent = checkoutIntent(activity)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        checkout.shows("Marszalkowska")
        // optionsContainer opens the shipping methods screen from the delivery step.
        FragmentCheckoutShippingPaymentBinding.bind(checkout.screen().requireView()).shippingSection.binding.optionsContainer.performClick()
        checkout.shows("Courier")
        tap(FragmentShippingMethodsBinding.bind(checkout.screen().requireView()).methodsList, "Courier")
        // The row text joins the method's name and its price.
        checkout.confirmMethod("Courier 12.99")
        val order = checkout.order()
        assertEquals("courier", order.shippingMethod?.id)
        // The cart gets the checkout's result and opens the confirmation.
        shadowOf(activity).receiveResult(intent, 1, shadowOf(checkout).resultIntent)
        // The main activity must then show the new order's number somewhere in its texts.
        Screens.waitUntil { activity.texts().any { order.orderNumber in it } }
        assertTrue(activity.texts().toString(), activity.texts().any { order.orderNumber in it })
    }

    @Test fun `an order placed to another of the customer's addresses, chosen in the picker, shows that address, phone and e-mail in its details`() {
        val activity = Screens.launch()
        signInWithCart("p-shampoo")
        // A second address of the customer's, not her preferred one, with its own phone and e-mail (the stand-in keeps it: removed at the end).
        val api = GlobalContext.get().get<ApiService>()
        // The address is created through the app's ApiService from Koin, and its id comes back in
        // the answer for removal in finally.
        val other = api.addCustomerAddress("c-anna", ApiCustomerAddressRequest("Anna", "Nowak", "601202303", "+48", "anna.nowak@example.com",
            "31-150", "Prosta", "5", null, "Krakow", false, "PL")).blockingGet()
        // try/finally removes the address whether or not the test passes, so later tests on the
        // shared server see only the seed's addresses.
        try {
            val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, checkoutIntent(activity)).setup().get()
            checkout.shows("Marszalkowska")
            FragmentCheckoutShippingPaymentBinding.bind(checkout.screen().requireView()).specialCell.performClick()
            checkout.shows("Prosta")
            val picker = FragmentSelectAddressBinding.bind(checkout.screen().requireView())
            tap(picker.addressList, "Prosta")
            picker.primaryButton.buttonView.performClick()
            Screens.waitUntil { checkout.nav.currentDestination?.id == R.id.checkoutShippingPaymentFragment }
            // The second address's phone number appearing on the step shows that the picker's
            // choice took effect.
            checkout.shows("601202303")
            FragmentCheckoutShippingPaymentBinding.bind(checkout.screen().requireView()).shippingSection.binding.optionsContainer.performClick()
            checkout.shows("Courier")
            tap(FragmentShippingMethodsBinding.bind(checkout.screen().requireView()).methodsList, "Courier")
            checkout.confirmMethod("Courier")
            // The order is placed with the other street expected on the step.
            val order = checkout.order(street = "Prosta")
            // The placed order goes to the details screen as a parcelable argument.
            activity.open(R.id.orderDetailsFragment, Bundle().apply { putParcelable("order", order) })
            val shown = { activity.texts().firstOrNull { "601202303" in it } }
            Screens.waitUntil { shown() != null }
            // The details block is expected as one text of four lines split by newlines: the name,
            // the e-mail, the phone with its prefix, then the street, number, postal code and
            // city.
            assertEquals(activity.texts().toString(), "Anna Nowak\nanna.nowak@example.com\n+48 601202303\nProsta 5, 31-150 Krakow", shown())
        } finally {
            api.deleteCustomerAddress("c-anna", other.addressId).blockingAwait()
        }
    }

    @Test fun `on the methods screen confirm asks the partial-fulfilment question until its cell is answered, then goes on to payment`() {
        val checkout = startCheckout()
        // As the checkout opens it for a first order: the methods screen goes on to payment itself.
        val methods = FragmentShippingMethodsBinding.bind(checkout.go(PaymentPaths.shippingMethods(checkout.cartInfo, returnResultMode = false, isFirstCheckout = true)).requireView())
        // The partial-fulfilment question sits on this screen, so its Yes and No appear with the
        // methods.
        checkout.shows("Courier", "Yes", "No")
        tap(methods.methodsList, "Courier")
        methods.confirmButton.buttonView.performClick()
        Screens.waitUntil { checkout.nav.currentDestination?.id != R.id.shippingMethodsFragment }
        // With the question still unanswered, confirming opens the consent sheet instead of moving
        // on.
        assertEquals(R.id.selectPartialFulfilmentConsentSheet, checkout.nav.currentDestination?.id)
        // Popping the sheet returns to the methods screen, whose binding this test still holds.
        checkout.nav.popBackStack()
        methods.consentCell.binding.radioCheckbox.binding.startColumn.binding.checkboxView.performClick()
        methods.confirmButton.buttonView.performClick()
        Screens.waitUntil { checkout.nav.currentDestination?.id != R.id.shippingMethodsFragment }
        // Once the question is answered yes, the same button goes on to payment.
        assertEquals(R.id.paymentFragment, checkout.nav.currentDestination?.id)
    }

    @Test fun `a No to partial shipping renounces the product the shop can't send, and the summary and the order are without it`() {
        val activity = Screens.launch()
        // The seed's warehouse holds none of the red lipstick: the shop can't send it.
        signInWithCart("p-shampoo", "p-lipstick-red")
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, checkoutIntent(activity)).setup().get()
        checkout.shows("Marszalkowska")
        FragmentCheckoutShippingPaymentBinding.bind(checkout.screen().requireView()).shippingSection.binding.optionsContainer.performClick()
        checkout.shows("Courier")
        tap(FragmentShippingMethodsBinding.bind(checkout.screen().requireView()).methodsList, "Courier")
        checkout.confirmMethod("Courier")
        // Answering No means the lipstick the shop cannot send will be renounced.
        checkout.answerPartialShipping(yes = false)
        checkout.choosePayment("Cash on delivery")
        FragmentCheckoutShippingPaymentBinding.bind(checkout.screen().requireView()).primaryButton.buttonView.performClick()
        checkout.shows("Rosso Matte Lipstick")
        // The step's button now leads to the renouncement screen, which lists the lipstick.
        assertEquals(R.id.partialShippingRenouncementFragment, checkout.nav.currentDestination?.id)
        // Its wide button accepts the renouncement and brings the user back to the delivery step.
        FragmentPartialShippingRenouncementBinding.bind(checkout.screen().requireView()).buttonWide.buttonView.performClick()
        Screens.waitUntil { checkout.nav.currentDestination?.id == R.id.checkoutShippingPaymentFragment }
        // The payment chosen stays; the step's button now goes on to the summary.
        checkout.shows("Cash on delivery")
        FragmentCheckoutShippingPaymentBinding.bind(checkout.screen().requireView()).primaryButton.buttonView.performClick()
        checkout.shows("Place the order", "Verda Herbal Shampoo")
        // The summary must name the shampoo, while no text may contain the lipstick's name.
        assertTrue(texts(checkout.screen().requireView()).toString(), texts(checkout.screen().requireView()).none { "Rosso" in it })
        // The checkout's product total, which the order's price check compares with, is the basket's without the lipstick.
        Screens.waitUntil { checkout.intent.getDoubleExtra("productTotalPrice", 0.0) == 36.98 }
        // The order is placed through the same helper as elsewhere; its items must be the two
        // shampoos only.
        val order = checkout.placeFromSummary("Cash on delivery")
        assertEquals(listOf("p-shampoo" to 2), order.productItems.map { it.productId to it.quantity })
    }

    /** The screen the picker's nav host shows. */
    private fun Activity.shownIn(container: Int): Fragment {
        // Idling first lets any pending fragment transaction in the picker run. The cast fails for
        // an activity that is not an AppCompatActivity.
        Screens.idle()
        val host = (this as AppCompatActivity).supportFragmentManager.findFragmentById(container) as NavHostFragment
        // The last child fragment is the picker's current screen.
        return host.childFragmentManager.fragments.last()
    }

    /** On the delivery step's shipping methods, the row of [method] is tapped: the picker it starts, built from its intent. */
    private inline fun <reified A : Activity> CheckoutActivity.openPicker(method: String): A {
        // go() opens the shipping methods screen, and shows waits until the method's row is there.
        val methods = go(PaymentPaths.shippingMethods(cartInfo))
        shows(method)
        val list = FragmentShippingMethodsBinding.bind(methods.requireView()).methodsList
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { method in it } }.performClick()
        // Robolectric records the picker's intent without starting it; this is the intent that the
        // row's tap built.
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(A::class.java.name, intent.component?.className)
        // Because the type parameter is reified, its class can be compared and built. The picker
        // is built with the recorded intent and then idled.
        return Robolectric.buildActivity(A::class.java, intent).setup().get().also { Screens.idle() }
    }

    /**
     * A depth-first search finds the first android.widget.Button at or under the view, and returns
     * null if there is none.
     */
    private fun View.button(): View? = if (this is android.widget.Button) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).button() } }

    /** In the picker's list, the row showing [point] once the stand-in's points are listed: its choose button is tapped. */
    private fun Activity.choose(container: Int, point: String) {
        var listed: View? = null
        // Each try idles, moves the looper on, and searches the laid-out rows of the picker
        // screen's recyclerView for one whose texts contain the point.
        Screens.waitUntil {
            Screens.idle(1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val list = shownIn(container).requireView().findViewById<RecyclerView>(R.id.recyclerView)
            listed = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).any { point in it } }
            listed != null
        }
        // listed is a captured var, so ?.let reads it once after the wait. The !! fails if the row
        // holds no Button.
        listed?.let { row -> row.button()!!.performClick(); return }
        // The message lists the texts from the picker's current screen, showing which points were
        // listed instead.
        fail("$point not listed in ${texts(shownIn(container).requireView())}")
    }

    /** The picker's answer reaches the checkout, as the system hands it back when the picker finishes. */
    private fun CheckoutActivity.receive(picker: Activity) {
        Screens.idle()
        // The picker must already be finishing after the choice, so the result it set is final.
        assertTrue(picker.isFinishing)
        // The picker's own launch intent serves as the request, together with its result code and
        // data, as the system would return them to the checkout.
        shadowOf(this).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Screens.idle()
    }

    @Test fun `a parcel locker chosen from the picker's list becomes the checkout's pickup point`() {
        val checkout = startCheckout("p-shampoo")
        val picker = checkout.openPicker<ParcelLockersActivity>("Parcel locker")
        // Each picker holds its list in a different container id, which is passed to choose().
        picker.choose(R.id.nestedSeptenaryContainer, "WAW01M")
        checkout.receive(picker)
        checkout.shows("Parcel locker", "WAW01M")
        checkout.confirmMethod("Parcel locker 9.99", "WAW01M, Aleje Jerozolimskie 54")
        // The order placed with this locker carries its id as the pickup point.
        assertEquals("WAW01M", checkout.order().pickupPointId)
    }

    @Test fun `a DHL parcel shop chosen from the picker's list becomes the checkout's pickup point`() {
        val checkout = startCheckout("p-shampoo")
        val picker = checkout.openPicker<DhlParcelShopsActivity>("DHL parcel shop")
        picker.choose(R.id.nestedTertiaryContainer, "DHL POP Kiosk")
        checkout.receive(picker)
        checkout.shows("DHL parcel shop", "DHL POP Kiosk")
        checkout.confirmMethod("DHL parcel shop 8.99", "DHL POP Kiosk")
        assertEquals("DHL-WA-1", checkout.order().pickupPointId)
    }

    @Test fun `a DPD point chosen from the picker's list becomes the checkout's pickup point`() {
        val checkout = startCheckout("p-shampoo")
        val picker = checkout.openPicker<DpdPudoActivity>("DPD pickup point")
        picker.choose(R.id.nestedQuaternaryContainer, "DPD Pickup Kiosk")
        checkout.receive(picker)
        checkout.shows("DPD pickup point", "DPD Pickup Kiosk")
        checkout.confirmMethod("DPD pickup point 8.99", "DPD Pickup Kiosk")
        assertEquals("PL12345", checkout.order().pickupPointId)
    }

    @Test fun `an Orlen point chosen from the picker's list becomes the checkout's pickup point`() {
        val checkout = startCheckout("p-shampoo")
        val picker = checkout.openPicker<OrlenPickupActivity>("Orlen Paczka")
        picker.choose(R.id.nav_host_fragment, "Prosta")
        checkout.receive(picker)
        checkout.shows("Orlen Paczka", "Prosta")
        checkout.confirmMethod("Orlen Paczka 7.99", "Prosta 2")
        val order = checkout.order()
        // Checking the pair tests the method id and the point together.
        assertEquals("orlen-pickup" to "ORL-1", order.shippingMethod?.id to order.pickupPointId)
    }

    @Test fun `in the Czech market, an Olza point near the customer's Prague postal code is chosen from the CZ-SK picker's list`() {
        // Czechia, as the country selection switches it; the seed's shop offers Czech methods to no Polish basket, so the
        // picker starts with the intent the delivery step builds for an Olza method.
        val activity = Screens.launch()
        // Both calls block, so the market has switched and its site preferences have reloaded
        // before the picker starts.
        GlobalContext.get().get<app.market.MarketSwitcher>().switchMarket(pl.normerix.app.data.market.Market.CZ).blockingAwait()
        GlobalContext.get().get<app.account.SitePreferencesRepository>().getPreferences().blockingGet()
        // The extras are set by hand, as the delivery step would set them for this method.
        val intent = Intent(activity, CzSkPickUpPointsActivity::class.java).putExtra("shippingMethodId", "olza-ppl")
            .putExtra("ARG_CUSTOMER_POSTAL_CODE", "Praha").putExtra("carrierName", "ppl").putExtra("shippingMethodType", ShippingMethodType.OLZA)
        val picker = Robolectric.buildActivity(CzSkPickUpPointsActivity::class.java, intent).setup().get()
        picker.choose(R.id.nestedSecondaryContainer, "PPL Parcelshop")
        // The result is read straight from the picker's shadow, because no checkout receives it.
        assertEquals(6, shadowOf(picker).resultCode)
        // The chosen point comes back in the result as a parcelable under
        // SELECTED_CZSK_PICKUP_POINT.
        assertEquals("PPL Parcelshop", shadowOf(picker).resultIntent.getParcelableExtra<CzSkPickUpPoint>("SELECTED_CZSK_PICKUP_POINT")!!.name)
    }

    @Test fun `a store chosen from the picker's list becomes the checkout's pickup point`() {
        val checkout = startCheckout("p-shampoo")
        val picker = checkout.openPicker<StoresShippingActivity>("Pickup in store")
        picker.choose(R.id.nestedDenaryContainer, "Warszawa Centrum")
        checkout.receive(picker)
        checkout.shows("Pickup in store", "Warszawa Centrum")
        checkout.confirmMethod("Pickup in store 0.00", "Warszawa Centrum")
        // Choosing a store sets the order's storeId instead of a pickup point.
        assertEquals("store-wa-1", checkout.order().storeId)
    }

    @Test fun `the renouncement screen lists the products that would be dropped`() {
        val checkout = startCheckout()
        // The cart is loaded straight from the server through the app's use case, to get the items
        // the renouncement screen lists.
        val items = GlobalContext.get().get<GetCartByIdUseCase>().getCartById(checkout.cartInfo.basketId).blockingGet().items
        checkout.go(PaymentPaths.renounce(checkout.cartInfo, items.toTypedArray()))
        checkout.shows("Lumina Vitamin C Serum 30 ml")
    }

    @Test fun `the consent link of the delivery step opens the partial shipping consent info with the shop's text`() {
        val checkout = startCheckout()
        // The direction that PaymentPaths.cancelCheckout returns leads, as asserted below, to the
        // partial shipping consent info sheet.
        checkout.nav.navigate(PaymentPaths.cancelCheckout())
        Screens.idle()
        assertEquals(R.id.partialShippingConsentInfoSheet, checkout.nav.currentDestination?.id)
        val host = checkout.supportFragmentManager.findFragmentById(R.id.nestedPrimaryContainer) as NavHostFragment
        // The sheet is found by type among the nav host's children; single() throws unless exactly
        // one is present.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<PartialShippingConsentInfoSheet>().single()
        Screens.waitUntil { "Some products are no longer available" in texts(sheet.requireView()) }
        assertTrue(texts(sheet.requireView()).toString(), "Some products are no longer available" in texts(sheet.requireView()))
    }

    @Test fun `the payment screen lists the shop's payment methods under its title, readable on the bar`() {
        val checkout = startCheckout()
        val payment = checkout.go(PaymentPaths.payment(checkout.cartInfo))
        checkout.shows("Online transfer")
        // The title of the bar (include_rd_app_bar) against the bar's fill: 4.5:1 at least.
        val title = payment.requireView().findViewById<TextView>(R.id.toolbar_title)
        // The walk goes up from the title to the nearest AppBarLayout ancestor; first throws if
        // there is none.
        val bar = generateSequence(title.parent as View) { it.parent as? View }.filterIsInstance<AppBarLayout>().first()
        // The fill comes from a MaterialShapeDrawable when the bar has one, and otherwise from a
        // ColorDrawable; any other background fails the cast.
        val fill = (bar.background as? MaterialShapeDrawable)?.fillColor?.defaultColor ?: (bar.background as ColorDrawable).color
        assertEquals("Payment", title.text.toString())
        val contrast = ColorUtils.calculateContrast(title.currentTextColor, fill)
        assertTrue("the title's contrast on the bar is $contrast", contrast >= 4.5)
    }

    @Test fun `the online transfer's pay-by-link tile names its method in words`() {
        val checkout = startCheckout()
        val methods = FragmentPaymentBinding.bind(checkout.go(PaymentPaths.payment(checkout.cartInfo)).requireView())
        // Selecting the online transfer row is what brings in its pay-by-link tiles.
        tap(methods.recyclerView, "Online transfer")
        val tiles = methods.recyclerView.allViews.filterIsInstance<CellRadioPayment>().first().binding.payByLinksRecycler
        // A custom step moves the main looper on and idles between checks, until the tiles' list
        // has children.
        Screens.waitUntil(step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Screens.idle(1) }) { tiles.childCount != 0 }
        // The stand-in's method "Bank transfer" has no logo: the tile shows the image with its words, not a bare blue block.
        val tile = ItemPayByLinkBinding.bind(tiles.getChildAt(0))
        assertTrue(tile.logoImage.isShown)
        assertEquals("Bank transfer", tile.logoImage.contentDescription)
        // createdFromResId names the resource the drawable was loaded from, so this proves the
        // placeholder image was used and not just any drawable.
        assertEquals(R.drawable.placeholder_pay_by_link_name, shadowOf(tile.logoImage.drawable).createdFromResId)
    }

    @Test fun `continuing with no payment method chosen opens the gift card sheet for the basket`() {
        val checkout = startCheckout()
        val payment = checkout.go(PaymentPaths.payment(checkout.cartInfo))
        checkout.shows("Online transfer")
        // No method has been selected, so the button opens the gift card sheet.
        FragmentPaymentBinding.bind(payment.requireView()).buttonWidePrimary.buttonView.performClick()
        Screens.idle()
        assertEquals(R.id.addGiftCardSheet, checkout.nav.currentDestination?.id)
        // The basketId argument on the sheet's back-stack entry must be the checkout's basket.
        assertEquals(checkout.cartInfo.basketId, checkout.nav.currentBackStackEntry?.arguments?.getString("basketId"))
    }

    @Test fun `the payment screen's gift card cell shows its add button, which opens the gift card sheet`() {
        val checkout = startCheckout()
        val payment = checkout.go(PaymentPaths.payment(checkout.cartInfo))
        checkout.shows("Online transfer")
        val add = FragmentPaymentBinding.bind(payment.requireView()).cellGiftCard.binding.addGiftCardButton
        assertTrue(add.isShown)
        add.performClick()
        Screens.idle()
        assertEquals(R.id.addGiftCardSheet, checkout.nav.currentDestination?.id)
    }

    @Test fun `cash on delivery is offered with the standard courier`() {
        val checkout = startCheckout()
        // The courier is set on the server directly before the payment screen opens, since cash on
        // delivery is expected to be offered with it.
        GlobalContext.get().get<ApiService>().updateShippingMethod(checkout.cartInfo.basketId, "me", ApiSelectShippingMethodBody("courier")).blockingGet()
        checkout.go(PaymentPaths.payment(checkout.cartInfo))
        checkout.shows("Online transfer", "Cash on delivery")
    }

    private val cashOnDelivery = SelectedPaymentMethod.CashOnDelivery("Cash on delivery", "COD", null, 5.0)

    /** The summary with cash on delivery: terms accepted, the order button pressed; the result the checkout ends with. */
    private fun placeOrder(checkout: CheckoutActivity): Intent? {
        // The courier, as the shipping step leaves it chosen.
        GlobalContext.get().get<ApiService>().updateShippingMethod(checkout.cartInfo.basketId, "me", ApiSelectShippingMethodBody("courier")).blockingGet()
        // The summary is opened directly with cash on delivery, skipping the delivery step.
        val summary = checkout.go(PaymentDirections.toCheckoutSummary(checkout.cartInfo.basketId, cashOnDelivery))
        // Two serums at 21.99, the courier at 12.99 and the cash-on-delivery charge of 5.00.
        checkout.shows("Courier", "Cash on delivery", "61.97")
        val binding = FragmentCheckoutSummaryBinding.bind(summary.requireView())
        // setChecked ticks the terms box directly instead of tapping it.
        binding.checkboxRow.setChecked(true)
        binding.wideButton.buttonView.performClick()
        Screens.waitUntil { checkout.isFinishing }
        assertEquals(1, shadowOf(checkout).resultCode)
        // The intent can be null if the checkout finished without data; callers unwrap it with !!.
        return shadowOf(checkout).resultIntent
    }

    @Test fun `placing the order from the summary ends the checkout with the new order at the summary's total`() {
        val checkout = startCheckout()
        val order = placeOrder(checkout)!!.getParcelableExtra<Order>("newOrder")!!
        assertEquals(listOf("p-serum" to 2), order.productItems.map { it.productId to it.quantity })
        // This must be exactly the total the summary showed: 2 × 21.99 + 12.99 + 5.00 = 61.97. A
        // delta of zero demands equality.
        assertEquals(61.97, order.totalPrice, 0.0)
    }

    @Test fun `the summary's shipment header and its supplier link read on the header's fill`() {
        val checkout = startCheckout()
        GlobalContext.get().get<ApiService>().updateShippingMethod(checkout.cartInfo.basketId, "me", ApiSelectShippingMethodBody("courier")).blockingGet()
        val summary = checkout.go(PaymentDirections.toCheckoutSummary(checkout.cartInfo.basketId, cashOnDelivery))
        // Waiting for the sold-by text makes sure the header has been drawn.
        checkout.shows(summary.getString(R.string.global_sold))
        // This takes the first section header whose light variant is shown.
        val header = summary.requireView().allViews.filterIsInstance<SectionHeader>().map { it.binding }.first { it.lightVariant.isShown }
        val fill = (header.lightVariant.background as ColorDrawable).color
        val sub = header.lightSubheaderText.text as Spanned
        // The supplier link is the subheader's only ForegroundColorSpan; single throws unless
        // exactly one exists.
        val link = sub.getSpans(0, sub.length, ForegroundColorSpan::class.java).single().foregroundColor
        // The header's caption, the sold-by text and the link colour are each checked against the
        // light variant's fill.
        for ((what, color) in listOf("header" to header.captionView.currentTextColor, "sold by" to header.lightSubheaderText.currentTextColor, "link" to link))
            assertTrue("$what at ${ColorUtils.calculateContrast(color, fill)}:1", ColorUtils.calculateContrast(color, fill) >= 4.5)
    }

    @Test fun `the order confirmation shows the number of the order just placed`() {
        val activity = Screens.launch()
        signInWithCart("p-serum")
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, checkoutIntent(activity)).setup().get()
        // The graph's first destination moves on by itself, and placing waits for that before
        // opening the summary.
        Screens.waitUntil { checkout.getPrimaryNavController().currentDestination?.id != R.id.checkoutFragment }
        val order = placeOrder(checkout)!!.getParcelableExtra<Order>("newOrder")!!
        // The destination the cart's result leads to (the home tab's goToCheckoutSummary).
        activity.open(R.id.checkoutOrderSummaryFragment, Bundle().apply { putString("orderId", order.orderNumber) })
        // The confirmation loads the order by its number, so the wait lasts until that number
        // shows.
        Screens.waitUntil { activity.texts().any { order.orderNumber in it } }
        assertTrue(activity.texts().toString(), activity.texts().any { order.orderNumber in it })
    }

    @Test fun `the interrupted-order screen opens from the cart when the checkout is dismissed`() {
        val activity = Screens.launch()
        signInWithCart("p-serum")
        val intent = checkoutIntent(activity)
        // Result code 4 with no data, delivered for the checkout's intent, is expected to move the
        // main activity to the interrupted-order destination.
        shadowOf(activity).receiveResult(intent, 4, null)
        Screens.idle()
        assertEquals(R.id.orderInterruptedFragment, activity.mainNavController().currentDestination?.id)
    }
}
