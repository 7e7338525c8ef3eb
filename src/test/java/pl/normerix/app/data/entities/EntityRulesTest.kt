package pl.normerix.app.data.entities

import android.os.Parcel
import java.net.URL
import java.nio.file.Path
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.json.Json
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import app.ui.extensions.JsonConfig
import pl.normerix.app.data.entities.wellarix.WellarixLocationType
import pl.normerix.app.data.market.Market
import pl.normerix.app.data.market.MarketConfigCZ
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EntityRulesTest {

    /**
     * Unknown keys are skipped, so short literal bodies and full server answers both decode; with
     * explicitNulls off, null properties are left out when encoding.
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    /**
     * Builds a price refinement over three ranges, (0..49), (50..99) and (100..149), selecting
     * each as its flag says; selected[i] is read for all three, so callers must pass three flags.
     */
    private fun priceRefinement(vararg selected: Boolean) = PriceSearchRefinement(
        "price", "Price",
        listOf("(0..49)", "(50..99)", "(100..149)").mapIndexed { i, v -> PriceSearchRefinementValue(1, v, v, selected[i]) },
    )

    @Test
    fun `product details from the shop API are read under their wire names`() {
        val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
        try {
            val connection = URL("${server.baseUrl()}/s/Hebe/dw/shop/v19_10/products/(p-serum)?expand=prices").openConnection()
            connection.setRequestProperty("X-Forwarded-Host", "www.shop.example")
            val body = connection.getInputStream().bufferedReader().readText()
            // data must hold exactly one product; single() fails the test otherwise.
            val product = json.decodeFromString(ApiProductsDetailsResponse.serializer(), body).data!!.single()

            assertEquals("4.5", product.rating)
            assertEquals("promo-autumn", product.productPromotions!!.first().promotionId)
            assertEquals(1, product.imageGroups!!.size)
        } finally {
            server.stop()
        }
    }

    @Test
    fun `a guest pays the sale price, a member the loyal one, up to the stock`() {
        val response = json.decodeFromString(
            ApiProductsDetailsResponse.serializer(),
            """{"count":1,"total":1,"data":[{"id":"p1","prices":{"pln-list-prices":30.0,"hebe-pln-sale-prices":25.0,
               "hebe-pln-loyal-prices":20.0},"c_attrOnLoyalPromotion":true,"inventory":{"ats":3.0}}]}""",
        )

        // The same response is mapped once as a guest and once as a member, so only isGuest
        // differs.
        val guest = response.toProductDetails(10, isGuest = true, useRetailPrices = false, market = Market.PL)
        val member = response.toProductDetails(10, isGuest = false, useRetailPrices = false, market = Market.PL)

        // A guest gets the sale price of 25; the member, with c_attrOnLoyalPromotion true, gets
        // the loyal price of 20.
        assertEquals(25.0, guest.specialPrice)
        assertEquals(20.0, member.specialPrice)
        // The 10 passed in is held down to the inventory's ats of 3.
        assertEquals(3, member.maximumQuantity)
    }

    @Test
    fun `a promotion below the omnibus price shows both drops, a guest's loyal promotion the loyal price`() {
        val response = json.decodeFromString(
            ApiProductsDetailsResponse.serializer(),
            """{"count":1,"total":1,"data":[{"id":"p1","prices":{"pln-list-prices":30.0,"hebe-pln-sale-prices":24.0}}]}""",
        )
        // The omnibus price is set after mapping, since the body carries none.
        val product = response.toProductDetails(10, isGuest = false, useRetailPrices = true, market = Market.PL)
            .copy(omnibusPrice = OmnibusPrice(25.0, AppCurrency.PLN))

        // With list 30, sale 24 and omnibus 25, the drops are 1 of 25, giving 4, and 6 of 30,
        // giving 20.
        assertEquals(ProductOmnibusPrice.Promotion(25.0, 4, 30.0, 20), product.omnibusPrices)
        assertEquals(
            ProductOmnibusPrice.LoyaltyPromotion(25.0, 24.0),
            product.copy(isGuest = true, badge = product.badge.copy(isLoyalPromotion = true)).omnibusPrices,
        )
    }

    @Test
    fun `search refinements are sorted into the filter groups`() {
        val filters = json.decodeFromString(
            ApiShopProductsResponse.serializer(),
            """{"start":0,"count":0,"total":0,"sorting_options":[{"id":"best-matches","label":"Best"}],"refinements":[
               {"attribute_id":"brand","label":"Brand","values":[{"hit_count":2,"label":"Lumina","value":"Lumina"}]},
               {"attribute_id":"cgid","label":"Category","values":[{"hit_count":3,"label":"Face","value":"face",
                 "values":[{"hit_count":1,"label":"Serums","value":"face-serums"}]}]},
               {"attribute_id":"c_isNew","label":"New","values":[{"hit_count":1,"label":"Yes","value":"true"}]},
               {"attribute_id":"pmid","label":"Promotion","values":[{"hit_count":1,"label":"Autumn","value":"promo-autumn"}]}]}""",
        ).toShopProductSearchFilters()

        // Each attribute_id lands in its own group: brand in draroRix, cgid in
        // categoryRefinements, c_isNew in selectedRefinements and pmid in customRefinements.
        assertEquals("Lumina", filters.draroRix.single().values.single().value)
        // A nested category value keeps a link to its parent value, here face.
        assertEquals("face", filters.categoryRefinements.single().values.single().values!!.single().parent!!.value)
        assertEquals("c_isNew", filters.selectedRefinements.single().attributeId)
        assertEquals("pmid", filters.customRefinements.single().attributeId)
    }

    @Test
    fun `site preferences fall back to the market, and LBX search needs its tracker id`() {
        val mapper = SitePreferencesMapper(JsonConfig(json))
        // Wraps the given fields in c_siteCustomPreferences and maps them against MarketConfigCZ,
        // so anything absent falls back to that market.
        fun map(body: String) = mapper.toSitePreferences(
            json.decodeFromString(ApiSitePreferencesResponse.serializer(), """{"c_siteCustomPreferences":{$body}}""").sitePreferences,
            MarketConfigCZ,
        )

        val noTracker = map(""""isLuigisBoxSearchEnabledMobile":true,"orlenMobileAppPickupTypeList":"1"""")
        val withTracker = map(""""isLuigisBoxSearchEnabledMobile":true,"LuigisBoxTrackerID":"t1","disablePartialFulfilmentGiftCardPayment":true""")

        // The search flag alone is not enough: isLBXEnabled is true only when the tracker id is
        // present as well.
        assertEquals(false, noTracker.isLBXEnabled)
        assertEquals(true, withTracker.isLBXEnabled)
        // Neither body sends a currency or a quantity limit, so CZK and 10 come from the fallback.
        assertEquals(AppCurrency.CZK, noTracker.defaultCurrency)
        assertEquals(10, noTracker.maximumOrderableQuantityInt())
        // Gift cards stay enabled unless disablePartialFulfilmentGiftCardPayment is true.
        assertEquals(true, noTracker.giftCardEnabled)
        assertEquals(false, withTracker.giftCardEnabled)
        // The pickup type list value "1" maps to the LOCKER location type.
        assertEquals(WellarixLocationType.LOCKER.value, noTracker.orlenLocationType)
    }

    @Test
    fun `a store's country code is read in the markets' form and its hours by weekday`() {
        // c_storeOperatingHours is a JSON document held as a string, which toStore parses a second
        // time with the JsonConfig it is given.
        val store = json.decodeFromString(
            ApiStore.serializer(),
            """{"id":"1","name":"A","latitude":52.0,"longitude":21.0,"country_code":" pl ",
               "c_storeOperatingHours":"{\"monday\":{\"openingHour\":\"09:00\",\"closingHour\":\"21:00\"}}"}""",
        ).toStore(JsonConfig(json))

        // The country code " pl " is trimmed and upper-cased.
        assertEquals("PL", store.countryCode)
        assertEquals(LocalTime.of(21, 0), store.storeOpeningHours!!.openingHoursMap[DayOfWeek.MONDAY]!!.closingHour)
    }

    @Test
    fun `a price filter spans its selected ranges and clearing drops every range`() {
        val refinement = priceRefinement(true, false, true)
        // The first and third ranges are selected, so the value spans from the lowest selected
        // bound, 0, to the highest, 149; the unselected range between them is not excluded.
        assertEquals("(0..149)", refinement.refinementValues())

        refinement.clearSelection()
        // With nothing selected, both bounds are empty.
        assertEquals("(..)", refinement.refinementValues())
    }

    @Test
    fun `typed price bounds select every range they touch`() {
        val typed = priceRefinement(false, false, false).apply { minPrice = "60"; maxPrice = "120" }
        val target = priceRefinement(false, false, false)

        // Bounds typed on one refinement select values on the other: 60 to 120 touches (50..99)
        // and (100..149), but not (0..49).
        typed.selectRefinement(target)

        assertEquals(listOf(false, true, true), target.values.map { it.isSelected })
    }

    @Test
    fun `a cart address without country or prefix takes the market's`() {
        // Country code and phone prefix are null here, so the values passed to toCustomerAddress
        // fill them.
        val cartAddress = CartShippingAddress(null, "Prosta", "1", "Warszawa", null, "Anna", "Nowak", "600100200", "00-001", "a@b.pl", null, null)

        val address = cartAddress.toCustomerAddress(countryCode = "PL", fallbackPhonePrefix = "+48")
        // The request is encoded and read back as a JSONObject to check the wire names the server
        // receives.
        val request = JSONObject(json.encodeToString(ApiCustomerAddressRequest.serializer(), address.toApiCustomerAddressRequest()))

        assertEquals("+48", request.getString("c_phonePrefix"))
        assertEquals("PL", request.getString("country_code"))
        assertEquals("00-001", request.getString("postal_code"))
        // The one-line text reads street and number, then postal code and city.
        assertEquals("Prosta 1, 00-001 Warszawa", address.toAddress().toText())
    }

    @Test
    fun `a customer handed between screens keeps the addresses`() {
        val address = CustomerBasicData("Anna", "Nowak", "a@b.pl", "600100200", "+48")
            .createCustomerAddress(Address("id1", "Prosta", "1", "00-001", null, "Warszawa", "PL"), preferred = true)
        // The decoded customer has no addresses, so the built preferred address is put in before
        // the round trip.
        val customer = json.decodeFromString(
            Customer.serializer(),
            """{"customerId":"c1","customerNumber":"n1","firstName":"Anna","lastName":"Nowak","email":"a@b.pl","login":"a@b.pl",
               "phoneNumber":"600100200","marketingConsent":false,"loyaltyProgramConsent":true,"addresses":[]}""",
        ).copy(addresses = listOf(address))
        val parcel = Parcel.obtain()
        customer.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data; it must go back to 0 before the
        // creator reads.
        parcel.setDataPosition(0)

        assertEquals(customer, parcelableCreator<Customer>().createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun `a token's times are read from epoch seconds`() {
        // sub holds a second JSON document as a string, from which the customer id is read; iat
        // and exp are seconds since the epoch, 1800 apart.
        val token = Token.fromJson(JSONObject("""{"iat":1700000000,"exp":1700001800,"sub":"{\"customer_info\":{\"customer_id\":\"c1\",\"guest\":false}}"}"""))

        // expiresAt is the exp instant seen in the default zone, so the check holds in whatever
        // zone the tests run.
        assertEquals(LocalDateTime.ofInstant(Instant.ofEpochSecond(1700001800), ZoneId.systemDefault()), token.expiresAt)
        assertEquals("c1", token.customerId)
    }
}
