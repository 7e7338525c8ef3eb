/*
 * Exercises the store search, place and postal-code search, the pickup-point map view models for
 * several carriers, and the distinctMapData filter against a server started from a seed file.
 * service builds each carrier's Retrofit interface from that service's usual base URL and a client
 * holding ServerOverride.interceptor, and the server's base URL is published as the app.serverUrl
 * property before each test and cleared after. Map view models are fed a MapData of centre,
 * visible radius in metres and country, and each test awaits the Success state through an owner
 * that is already resumed. Lists are sorted wherever only their members are checked.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.stores

import app.testing.await
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import api2.ApiService
import api2.DhlPrilaRexApi
import api2.DpdPudoApi
import api2.GoogleMapsGeocodeApi
import api2.InPostApi
import api2.OlzaApi
import api2.PacketaApi
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.presentation.dashboard.cart.checkout.czsk.CzSkPickUpPointViewModel
import api2.WellarixApi
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.session.AppSessionConfigProvider
import app.wellarix.PickupPointRepository
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.market.MarketConfigurationProvider
import pl.normerix.app.presentation.dashboard.cart.checkout.orlen.OrlenPickupMapViewModel
import app.account.AccountPrefs
import app.api.RetrofitFactory
import app.api.ServerOverride
import app.errors.ErrorMapper
import app.store.StoreRepository
import app.torviza.TorviZaSearch
import app.ui.extensions.JsonConfig
import app.ui.extensions.distinctMapData
import analytics.CardNumberHasher
import dhl.DhlParcelShopsNearbyFetcher
import dpd.GetDpdPudoItemsUseCase
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.presentation.dashboard.cart.checkout.dhl.DhlPrilaRexMapViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.dpd.DpdMapViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.SearchPostalCodePlaceViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.SearchPostalCodePlaceViewModel.PostalCodeSearchEvent
import pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers.ParcelLockersViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers.ParcelLockersViewModel.ParcelLockersState
import places.search.GoogleMapsPlaceSearch
import stubs.server.StandInServer
import java.nio.file.Path
import java.util.Locale

/** Stores near a place and the place search, the pickup points (parcel lockers, Orlen, CZ/SK, DHL and DPD points near the map's centre) and the map-data filter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoreFinderJobsTest {

    /**
     * The server starts while the instance is built. The property that points at it is only set in
     * setUp.
     */
    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE)
    /**
     * The error mapper reads the same account preference file as prefs.
     */
    private val errors = ErrorMapper(json, AccountPrefs(prefs, json), CardNumberHasher())
    private val warsaw = Coordinates(52.2297, 21.0122)
    /**
     * Every map view model below is given this config.
     */
    private val mapConfig = MapConfig(warsaw, 10f, 14f, 16f, 100f, "PL", "km")
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * Because T is reified, the inline function can pass T::class.java to Retrofit. Each call
     * builds its own client and interface.
     */
    private inline fun <reified T> service(baseUrl: String): T = RetrofitFactory.createRetrofitBuilder(json).baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build()).build().create(T::class.java)


    @Before
    fun setUp() = System.setProperty("app.serverUrl", server.baseUrl()).let { }

    @After
    fun tearDown() {
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    @Test
    fun `stores near Warsaw are listed, Krakow's is not`() {
        val api = service<ApiService>("https://www.shop.example/s/Shop/dw/shop/v19_10/")
        val viewModel = StoreListViewModel(StoreRepository(api, mapConfig, JsonConfig(json)), errors)
        // A 20 km view around Warsaw.
        viewModel.loadStores(MapData(warsaw, 20_000.0, "PL"))
        val state = viewModel.observe(owner).await { it is StoreListViewModel.StoreListState.Success } as StoreListViewModel.StoreListState.Success
        assertEquals(listOf("Warszawa Centrum", "Warszawa Mokotow"), state.nearestStores.map { it.name }.sorted())
    }

    @Test
    fun `the store search reaches at least 50 km and at most 200 km from the map's centre`() {
        val api = service<ApiService>("https://www.shop.example/s/Shop/dw/shop/v19_10/")
        val viewModel = StoreListViewModel(StoreRepository(api, mapConfig, JsonConfig(json)), errors)
        // Reloads the same view model with the given view radius and awaits a Success, returning
        // the sorted store names.
        val names = { view: Double ->
            viewModel.loadStores(MapData(warsaw, view, "PL"))
            (viewModel.observe(owner).await { it is StoreListViewModel.StoreListState.Success } as StoreListViewModel.StoreListState.Success)
                .nearestStores.map { it.name }.sorted()
        }
        // Mokotow lies 4 km out of a 1 km view; Krakow lies 250 km out of a view of the whole country.
        assertEquals(listOf("Warszawa Centrum", "Warszawa Mokotow"), names(1_000.0))
        // 1,000,000 m is 1,000 km, so the reach is cut to 200 km and Krakow, 250 km out, stays
        // out. At the other end, 1 km is raised to 50 km, which takes in Mokotow.
        assertEquals(listOf("Warszawa Centrum", "Warszawa Mokotow"), names(1_000_000.0))
    }

    @Test
    fun `a searched place moves to its coordinates, an unknown one is not found`() {
        val viewModel = PlaceSearchViewModel(errors, GoogleMapsPlaceSearch(service<GoogleMapsGeocodeApi>("https://maps.googleapis.com/maps/api/")))
        viewModel.search(PlaceSearchViewModel.PlaceSearchData("Krakow", "pl-PL", "PL"))
        val found = viewModel.observe(owner).await { it is PlaceSearchViewModel.PlaceSearchState.Success }
        // Success carries the geocoded coordinates exactly as found.
        assertEquals(PlaceSearchViewModel.PlaceSearchState.Success(Coordinates(50.0647, 19.945)), found)
        viewModel.search(PlaceSearchViewModel.PlaceSearchData("Atlantis", "pl-PL", "PL"))
        // The second search replaces the state, and this await returns only once NotFound appears.
        viewModel.observe(owner).await { it == PlaceSearchViewModel.PlaceSearchState.NotFound }
    }

    @Test
    fun `a postal code typed at checkout moves the store map there`() {
        val viewModel = SearchPostalCodePlaceViewModel(GoogleMapsPlaceSearch(service<GoogleMapsGeocodeApi>("https://maps.googleapis.com/maps/api/")), errors)
        val events = mutableListOf<PostalCodeSearchEvent>()
        // Events arrive through a callback and are collected in order.
        viewModel.observe(owner) { events += it }
        viewModel.search("00-590", "pl-PL", "PL")
        // The one-item Flowable only carries await's condition, which checks the collected events
        // until a Loaded one is among them.
        Flowable.fromIterable(listOf(Unit)).await { events.any { it is PostalCodeSearchEvent.Loaded } }
        assertEquals(PostalCodeSearchEvent.Loaded(Coordinates(52.224, 21.014)), events.last())
    }

    @Test
    fun `DPD and DHL points near the map's centre are offered`() {
        // The use case is given Locale.US, and the expected day names below are English.
        val dpd = DpdMapViewModel(mapConfig, GetDpdPudoItemsUseCase(service<DpdPudoApi>("https://mypudo.dpd.com.pl/api/v2/pudo/"), Locale.US), errors)
        // A 3 km view around Warsaw. The DHL view model further down gets the same one.
        dpd.onMapDataChanged(MapData(warsaw, 3000.0, "PL"))
        val points = dpd.observeState(owner).await { it is DpdMapViewModel.DpdListState.Success } as DpdMapViewModel.DpdListState.Success
        assertEquals(listOf("PL12345"), points.nearestDpdItems.map { it.pudoId })
        // Opening hours: one line a day, Monday first, no line for a day without hours (Sunday).
        assertEquals(listOf("Monday: 09:00 - 19:00", "Saturday: 09:00 - 19:00"), points.nearestDpdItems.single().openingHours.lines().let { listOf(it.first(), it.last()) })

        val dhl = DhlPrilaRexMapViewModel(mapConfig, DhlParcelShopsNearbyFetcher(service<DhlPrilaRexApi>("https://api-gw.dhlparcel.nl/")), errors)
        dhl.onMapDataChanged(MapData(warsaw, 3000.0, "PL"))
        val shops = dhl.observeState(owner).await { it is DhlPrilaRexMapViewModel.ShopsState.Success } as DhlPrilaRexMapViewModel.ShopsState.Success
        assertEquals(listOf("PL-DHL-WA-1"), shops.nearestDhlParcelShops.map { it.id })
    }

    @Test
    fun `parcel lockers within the visible radius are offered, a wider view adds the farther one`() {
        val viewModel = ParcelLockersViewModel(mapConfig, TorviZaSearch(service<InPostApi>("https://api-pl-points.easypack24.net/")), errors)
        // A 1 km view leaves only WAW01M among the nearest.
        viewModel.onMapMoved(MapData(warsaw, 1000.0, "PL"))
        val near = viewModel.observeState(owner).await { it is ParcelLockersState.Success } as ParcelLockersState.Success
        assertEquals(listOf("WAW01M"), near.nearestParcelLockers.map { it.name })
        viewModel.onMapMoved(MapData(warsaw, 3000.0, "PL"))
        // The it != near check keeps the await from returning the earlier 1 km state again. The 3
        // km view's full list then adds WAW02M.
        val wide = viewModel.observeState(owner).await { it is ParcelLockersState.Success && it != near } as ParcelLockersState.Success
        assertEquals(listOf("WAW01M", "WAW02M"), wide.allParcelLockers.map { it.name }.sorted())
    }

    @Test
    fun `Orlen points near the map's centre are offered`() {
        val api = service<ApiService>("https://www.shop.example/s/Shop/dw/shop/v19_10/")
        val mapper = SitePreferencesMapper(JsonConfig(json))
        val storage = AppStorage(RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE), json)
        // The Orlen repository takes site preferences in addition to its own API.
        val prefs = SitePreferencesRepository(MarketConfigurationProvider, storage, api, mapper, AppSessionConfigProvider(mapper, MarketConfigurationProvider, "pl-PL"))
        val viewModel = OrlenPickupMapViewModel(mapConfig, PickupPointRepository(service<WellarixApi>("https://api.wellarix.com/api/"), prefs), errors)
        viewModel.onMapDataChanged(MapData(warsaw, 3000.0, "PL"))
        val state = viewModel.observeState(owner).await { it is OrlenPickupMapViewModel.PickupPointsState.Success } as OrlenPickupMapViewModel.PickupPointsState.Success
        assertEquals(listOf("ORL-1"), state.nearestPickupPoints.map { it.fixedLocationId })
    }

    @Test
    fun `Olza and Packeta points near Prague are offered`() {
        // Prague's centre with a 5 km view, country CZ.
        val prague = MapData(Coordinates(50.0755, 14.4378), 5000.0, "CZ")
        val olza = app.pickuppoints.PickUpPointRepository(service<OlzaApi>("https://ppapi.olzalogistic.net/v1/pp/"))
        val packeta = app.pickup2.PickUpPointRepository(service<PacketaApi>("https://public.widget.packeta.com/v6/pps/api/public/v2/"))
        // One view model class gets both repositories. The shipping type alone decides which
        // carrier's point appears: the PPL shop for OLZA, the Zasilkovna point for PACKETA.
        mapOf(ShippingMethodType.OLZA to "PPL Parcelshop", ShippingMethodType.PACKETA to "Zasilkovna Praha").forEach { (type, name) ->
            val viewModel = CzSkPickUpPointViewModel(type, "ppl", mapConfig, olza, packeta, errors)
            viewModel.onMapDataChanged(prague)
            val state = viewModel.observeState(owner).await { it is CzSkPickUpPointViewModel.MapState.Success } as CzSkPickUpPointViewModel.MapState.Success
            assertEquals(listOf(name), state.nearestPickUpPoints.map { it.name })
        }
    }

    @Test
    fun `map data passes on only after a move or a radius growth beyond the threshold`() {
        val subject = PublishSubject.create<MapData>()
        val passed = subject.distinctMapData(100f).test()
        val near = Coordinates(52.2300, 21.0122) // ~33 m from warsaw
        val far = Coordinates(52.2330, 21.0122) // ~370 m
        // With a 100 threshold: near moves only ~33 m and is dropped. Its radius 1050 grows by
        // just 50 and is dropped. far moves ~370 m and passes. Its radius 1200 grows by 200 and
        // passes.
        listOf(MapData(warsaw, 1000.0, "PL"), MapData(near, 1000.0, "PL"), MapData(near, 1050.0, "PL"),
            MapData(far, 1000.0, "PL"), MapData(far, 1200.0, "PL")).forEach(subject::onNext)
        assertEquals(listOf(warsaw to 1000.0, far to 1000.0, far to 1200.0), passed.values().map { it.coordinates to it.visibleRadiusMeters })
    }
}
