package api2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiAddBlikOneClickPaymentInstrumentBody
import pl.normerix.app.data.entities.ApiAddBlikPaymentInstrumentBody
import pl.normerix.app.data.entities.ApiAddCardPaymentInstrumentBody
import pl.normerix.app.data.entities.ApiAddGiftCardBody
import pl.normerix.app.data.entities.ApiAddGooglePayPaymentInstrumentBody
import pl.normerix.app.data.entities.ApiAddOtherPaymentInstrumentBody
import pl.normerix.app.data.entities.ApiAddPayByLinkPaymentInstrumentBody
import pl.normerix.app.data.entities.ApiBasket
import pl.normerix.app.data.entities.ApiBasketAddItem
import pl.normerix.app.data.entities.ApiBasketPartialFulfilmentConsent
import pl.normerix.app.data.entities.ApiBasketTinRequest
import pl.normerix.app.data.entities.ApiBrandCategory
import pl.normerix.app.data.entities.ApiCartReference
import pl.normerix.app.data.entities.ApiChangeItemQuantity
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.ApiCouponItem
import pl.normerix.app.data.entities.ApiCreateOrderBody
import pl.normerix.app.data.entities.ApiCustomer
import pl.normerix.app.data.entities.ApiCustomerAddress
import pl.normerix.app.data.entities.ApiCustomerAddressRequest
import pl.normerix.app.data.entities.ApiCustomerBasketsResponse
import pl.normerix.app.data.entities.ApiCustomerEmailRequest
import pl.normerix.app.data.entities.ApiCustomerMarketingConsentsRequest
import pl.normerix.app.data.entities.ApiCustomerPhoneNumberRequest
import pl.normerix.app.data.entities.ApiCustomerProductListItem
import pl.normerix.app.data.entities.ApiCustomerProductListItemRequest
import pl.normerix.app.data.entities.ApiCustomerProductListRequest
import pl.normerix.app.data.entities.ApiCustomerProductListsResponse
import pl.normerix.app.data.entities.ApiCustomerProductsListsResponse
import pl.normerix.app.data.entities.ApiCustomerRequest
import pl.normerix.app.data.entities.ApiCustomerStoreRequest
import pl.normerix.app.data.entities.ApiCustomerTinRequest
import pl.normerix.app.data.entities.ApiFailOrderBody
import pl.normerix.app.data.entities.ApiFaqFolder
import pl.normerix.app.data.entities.ApiFaqSearchResponse
import pl.normerix.app.data.entities.ApiLoyaltyRedeemVoucherBody
import pl.normerix.app.data.entities.ApiMyRightsRequest
import pl.normerix.app.data.entities.ApiOrder
import pl.normerix.app.data.entities.ApiOrders
import pl.normerix.app.data.entities.ApiPayUConfiguration
import pl.normerix.app.data.entities.ApiPaymentMethodResult
import pl.normerix.app.data.entities.ApiPlaceAnOrderBody
import pl.normerix.app.data.entities.ApiProductRecommendations
import pl.normerix.app.data.entities.ApiProductsDetailsResponse
import pl.normerix.app.data.entities.ApiPromotionResult
import pl.normerix.app.data.entities.ApiReserveBasketInventoryRequest
import pl.normerix.app.data.entities.ApiSearchSuggestions
import pl.normerix.app.data.entities.ApiSelectShippingMethodBody
import pl.normerix.app.data.entities.ApiShippingMethodsResult
import pl.normerix.app.data.entities.ApiShopCategoriesResponse
import pl.normerix.app.data.entities.ApiShopCategory
import pl.normerix.app.data.entities.ApiShopProductsResponse
import pl.normerix.app.data.entities.ApiSitePreferencesResponse
import pl.normerix.app.data.entities.ApiStore
import pl.normerix.app.data.entities.ApiStoresResponse
import pl.normerix.app.data.entities.ApiStoresShippingMethodsResult
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import pl.normerix.app.data.entities.ApiValidateCouponsRequest
import pl.normerix.app.data.entities.ApiValidateCouponsResponse
import pl.normerix.app.data.market.Market
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The shop's main API, built by ApiServiceFactory.createShopService. Paths resolve against the shop
 * base URL, whose second path segment MarketInterceptor replaces with the market's segment.
 * Written from its callers: each member is one that the code calls, with the types they use.
 */
interface ApiService {

    // Session and content

    @GET("sessions")
    fun createSession(): Single<Response<Unit>>

    @GET("site_preferences/{id}")
    fun getSitePreferences(@Path("id") id: String, @Query("locale") languageTag: String): Single<ApiSitePreferencesResponse>

    @GET("content/({ids})")
    fun getContent(@Path("ids") ids: String): Single<ApiContentResult>

    @GET("content/({ids})")
    fun getContentbyId(@Path("ids") id: String): Single<ApiContentResult>

    @GET("content/({key})")
    fun getContentByKey(@Path("key") apiContentKey: String): Single<ApiContentResult>

    @GET("content/({key})")
    fun getContentAssets(@Path("key") key: String): Single<ApiContentResult>

    @GET("content/({ids})")
    fun getContents(@Path("ids") cta1: String): Single<ApiContentResult>

    @GET("content/({ids})")
    fun getContentList(@Path("ids") ids: String): Single<ApiContentResult>

    @GET("content/({ids})")
    fun getContentListResponse(@Path("ids") ids: String): Single<Response<ApiContentResult>>

    @GET("content_search")
    fun searchContent(
        @Query("refine") fdid: String,
        @Query("q") query: String,
        @Query("locale") languageTag: String
    ): Single<ApiFaqSearchResponse>

    @GET("folders/{path}")
    fun getFaq(@Path("path") faqPath: String): Single<ApiFaqFolder>

    // Catalogue

    @GET("categories/({ids})")
    fun getCategories(
        @Path("ids") ids: String,
        @Query("c_filterByRootCategory") filterByRootCategory: Boolean = true
    ): Single<ApiShopCategoriesResponse>

    @GET("categories/{id}")
    fun getCategory(@Path("id") id: String, @Query("levels") levels: Int): Single<ApiShopCategory>

    @GET("categories/brands")
    fun getDradeTec(): Single<ApiBrandCategory>

    @GET("product_search")
    fun getShopProducts(
        @QueryMap queryMap: Map<String, String>,
        @Query("start") page: Int,
        @Query("count") pageSize: Int,
        @Query("sort") sort: String? = null
    ): Observable<ApiShopProductsResponse>

    @GET("product_search")
    fun searchShopProducts(
        @QueryMap queryMap: Map<String, String>,
        @Query("q") shortQuery: String,
        @Query("start") page: Int,
        @Query("count") pageSize: Int
    ): Observable<ApiShopProductsResponse>

    @GET("search_suggestion")
    fun getSearchSuggestions(
        @Query("q") query: String,
        @Query("c_includeProducts") includeProducts: Boolean? = null,
        @Query("count") limit: Int? = null,
        @Query("c_source") source: Boolean? = null,
        @Query("c_popularSearchPhrasesCount") popularSearchPhrasesCount: Int? = null
    ): Single<ApiSearchSuggestions>

    @GET("products/({ids})")
    fun getProductsDetails(
        @Path("ids") productIds: String,
        @Query("expand") expand: List<String>
    ): Single<ApiProductsDetailsResponse>

    @GET("promotions/({ids})")
    fun getPromotions(@Path("ids") ids: String): Single<ApiPromotionResult>

    @GET("suppliers/{id}")
    fun getSupplierDetails(@Path("id") id: String): Single<ApiSupplierDetailsObject>

    @GET("baskets/{basketId}/recommendations")
    fun recommendation(@Path("basketId") basketId: String): Single<ApiProductRecommendations>

    // Stores

    @GET("stores")
    fun getStores(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("start") page: Int,
        @Query("count") size: Int,
        @Query("max_distance") radius: Double,
        @Query("distance_unit") distanceUnit: String,
        @Query("country_code") countryCode: String
    ): Single<ApiStoresResponse>

    @GET("stores/{id}")
    fun getStore(@Path("id") storeId: String): Single<ApiStore>

    // Customer

    @GET("customers/{customerId}")
    fun getCustomer(@Path("customerId") customerId: String): Single<ApiCustomer>

    @PATCH("customers/{customerId}")
    fun updateCustomer(@Path("customerId") customerId: String, @Body request: ApiCustomerRequest): Single<ApiCustomer>

    @PATCH("customers/{customerId}")
    fun updateCustomerEmail(@Path("customerId") customerId: String, @Body request: ApiCustomerEmailRequest): Single<ApiCustomer>

    @PATCH("customers/{customerId}")
    fun updateCustomerPhoneNumber(@Path("customerId") customerId: String, @Body request: ApiCustomerPhoneNumberRequest): Single<ApiCustomer>

    @PATCH("customers/{customerId}")
    fun updateCustomerTin(@Path("customerId") customerId: String, @Body request: ApiCustomerTinRequest): Single<ApiCustomer>

    @PATCH("customers/{customerId}")
    fun updateCustomerStore(@Path("customerId") customerId: String, @Body request: ApiCustomerStoreRequest): Single<ApiCustomer>

    @PATCH("customers/{customerId}")
    fun updateCustomerMarketingConsents(
        @Path("customerId") customerId: String,
        @Body consents: ApiCustomerMarketingConsentsRequest
    ): Single<ApiCustomer>

    @PATCH("customers/{customerId}?c_loyalty=profile")
    fun updateCustomerLoyaltyProfile(@Path("customerId") customerId: String, @Body request: ApiCustomerRequest): Single<ApiCustomer>

    @PATCH("customers/{customerId}?c_loyalty=promotions")
    fun updateCustomerWithPromotions(@Path("customerId") customerId: String, @Body request: ApiCustomerRequest): Single<ApiCustomer>

    @PATCH("customers/{customerId}?c_loyalty=transactions")
    fun getCustomerTransactionHistory(@Path("customerId") customerId: String, @Body request: ApiCustomerRequest): Single<ApiCustomer>

    @PATCH("customers/{customerId}?c_loyalty=coupon")
    fun getCustomerCouponDetails(
        @Path("customerId") customerId: String,
        @Query("c_couponId") couponId: String,
        @Query("c_promotionId") promotionId: String,
        @Body request: ApiCustomerRequest
    ): Single<ApiCustomer>

    @PATCH("customers/{customerId}?c_loyalty=redeem")
    fun redeemLoyaltyVoucher(@Path("customerId") customerId: String, @Body request: ApiLoyaltyRedeemVoucherBody): Single<ApiCustomer>

    @GET("customers/me?c_offlineTransactions=true")
    fun getOfflineTransactions(@Header("Authorization") customerToken: String): Single<ApiCustomer>

    @DELETE("customers/me")
    fun removeCustomer(@Header("Authorization") authToken: String): Completable

    @POST("customers/{customerId}/my_rights")
    fun sendMyRights(@Path("customerId") customerId: String, @Body request: ApiMyRightsRequest): Completable

    @POST("customers/{customerId}/addresses")
    fun addCustomerAddress(@Path("customerId") customerId: String, @Body request: ApiCustomerAddressRequest): Single<ApiCustomerAddress>

    @PATCH("customers/{customerId}/addresses/{addressId}")
    fun updateCustomerAddress(
        @Path("customerId") customerId: String,
        @Path("addressId") addressId: String,
        @Body request: ApiCustomerAddressRequest
    ): Completable

    @DELETE("customers/{customerId}/addresses/{addressId}")
    fun deleteCustomerAddress(@Path("customerId") customerId: String, @Path("addressId") addressId: String): Completable

    @GET("customers/{customerId}/baskets")
    fun getCustomerBaskets(@Path("customerId") customerId: String): Single<ApiCustomerBasketsResponse>

    // Product lists (favourites and notify lists)

    @GET("customers/{customerId}/product_lists")
    fun getProductLists(@Path("customerId") customerId: String): Single<ApiCustomerProductsListsResponse>

    @POST("customers/{customerId}/product_lists")
    fun createCustomerProductList(@Path("customerId") customerId: String, @Body request: ApiCustomerProductListRequest): Completable

    @POST("customers/{customerId}/product_lists")
    fun createProductList(@Path("customerId") customerId: String, @Body request: ApiCustomerProductListRequest): Completable

    @GET("customers/{customerId}/product_lists/{listId}/items")
    fun getProductListItems(
        @Path("customerId") customerId: String,
        @Path("listId") customProductId: String,
        @Query("start") offset: Int,
        @Query("count") limit: Int,
        @Query("c_ascending") ascending: Boolean,
        @Query("c_withDetails") withDetails: Boolean
    ): Single<ApiCustomerProductListsResponse>

    /** The page-based form of the call above; the nullable flags keep the two JVM signatures apart. */
    @GET("customers/{customerId}/product_lists/{listId}/items")
    fun getProductListItems(
        @Path("customerId") customerId: String,
        @Path("listId") listId: String,
        @Query("c_page") page: Int,
        @Query("c_pageSize") pageSize: Int,
        @Query("c_withDetails") includeProductDetails: Boolean?,
        @Query("c_withListItems") includeListItems: Boolean?
    ): Single<ApiCustomerProductListsResponse>

    @POST("customers/{customerId}/product_lists/{listId}/items")
    fun addCustomerProductListItem(
        @Path("customerId") customerId: String,
        @Path("listId") listId: String,
        @Body request: ApiCustomerProductListItemRequest
    ): Single<ApiCustomerProductListItem>

    @POST("customers/{customerId}/product_lists/{listId}/items")
    fun addProductListItem(
        @Path("customerId") customerId: String,
        @Path("listId") listId: String,
        @Body request: ApiCustomerProductListItemRequest
    ): Single<ApiCustomerProductListItem>

    @DELETE("customers/{customerId}/product_lists/{listId}/items/{itemId}")
    fun deleteProductListItem(
        @Path("customerId") customerId: String,
        @Path("listId") listId: String,
        @Path("itemId") itemId: String
    ): Completable

    // Basket

    @POST("baskets")
    fun createBasket(): Single<ApiBasket>

    @GET("baskets/{basketId}")
    fun getBasket(
        @Path("basketId") basketId: String,
        @Query("c_withLoyalty") withLoyalty: Boolean,
        @Query("c_withLoyaltyManagement") withLoyaltyManagement: Boolean,
        @Query("c_withCoupons") withCoupons: Boolean,
        @Query("c_withPromotions") withPromotions: Boolean,
        @Query("c_skipItemMetadata") skipItemMetadata: Boolean,
        @Query("c_withBonuses") withBonuses: Boolean
    ): Single<ApiBasket>

    @DELETE("baskets/{basketId}")
    fun deleteBasket(@Path("basketId") basketId: String): Completable

    @POST("baskets/assign")
    fun assignBasket(@Body reference: ApiCartReference): Single<ApiBasket>

    @POST("baskets/{basketId}/items")
    fun addBasketItems(@Path("basketId") basketId: String, @Body items: List<ApiBasketAddItem>): Completable

    @PATCH("baskets/{basketId}/items/{itemId}")
    fun updateItemQuantity(
        @Path("basketId") basketId: String,
        @Path("itemId") itemId: String,
        @Body request: ApiChangeItemQuantity
    ): Single<ApiBasket>

    @DELETE("baskets/{basketId}/items/{itemId}")
    fun removeBasketItem(@Path("basketId") basketId: String, @Path("itemId") itemId: String): Single<ApiBasket>

    @POST("baskets/{basketId}/coupons")
    fun addCoupon(@Path("basketId") basketId: String, @Body coupon: ApiCouponItem): Single<ApiBasket>

    @DELETE("baskets/{basketId}/coupons/{couponItemId}")
    fun removeCoupon(@Path("basketId") basketId: String, @Path("couponItemId") couponItemId: String): Single<ApiBasket>

    @POST("baskets/{basketId}/coupons/validate")
    fun validateCoupons(@Path("basketId") basketId: String, @Body request: ApiValidateCouponsRequest): Single<ApiValidateCouponsResponse>

    @PATCH("baskets/{basketId}/tin")
    fun updateBasketTin(@Path("basketId") basketId: String, @Body request: ApiBasketTinRequest): Single<ApiBasket>

    @PATCH("baskets/{basketId}/partial_fulfilment")
    fun updateBasketPartialFulfilment(
        @Path("basketId") basketId: String,
        @Body updateBasket: ApiBasketPartialFulfilmentConsent
    ): Completable

    @POST("baskets/{basketId}/reserve_inventory")
    fun reserveBasketInventory(@Path("basketId") basketId: String, @Body request: ApiReserveBasketInventoryRequest): Single<ApiBasket>

    // Shipping

    @GET("baskets/{basketId}/shipments/{shipmentId}/shipping_methods")
    fun getShippingMethods(
        @Path("basketId") basketId: String,
        @Path("shipmentId") shipmentId: String,
        @Query("c_postalCode") postalCode: String?
    ): Single<ApiShippingMethodsResult>

    @GET("baskets/{basketId}/shipments/{shipmentId}/shipping_method_prices")
    fun calculateShippingMethodPrices(
        @Path("basketId") basketId: String,
        @Path("shipmentId") shipmentId: String,
        @Query("c_methodIds") shippingMethodIds: String
    ): Single<ApiBasket>

    @GET("baskets/{basketId}/shipments/{shipmentId}/store_shipping_methods")
    fun getStoresShippingMethods(
        @Path("basketId") basketId: String,
        @Path("shipmentId") shipmentId: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("start") offset: Int,
        @Query("count") limit: Int,
        @Query("max_distance") radius: Int,
        @Query("distance_unit") distanceUnit: String,
        @Query("country_code") reqShippingCountryCode: String
    ): Single<ApiStoresShippingMethodsResult>

    @PUT("baskets/{basketId}/shipments/{shipmentId}/shipping_method")
    fun updateShippingMethod(
        @Path("basketId") basketId: String,
        @Path("shipmentId") shipmentId: String,
        @Body body: ApiSelectShippingMethodBody
    ): Single<ApiBasket>

    // Payment

    @GET("baskets/{basketId}/payment_methods")
    fun getBasketPaymentMethods(
        @Path("basketId") basketId: String,
        @Query("c_includePayUInstalments") includePayUInstalments: Boolean = true,
        @Query("c_includeGiftCard") includeGiftCard: Boolean = false,
        @Query("c_giftCard") giftCardBody: String? = null
    ): Single<ApiPaymentMethodResult>

    @GET("custom_objects/PayUConfiguration/{id}")
    fun getPayUConfiguration(@Path("id") id: String): Single<ApiPayUConfiguration>

    @POST("baskets/{basketId}/payment_instruments")
    fun addBlikInstrument(
        @Path("basketId") basketId: String,
        @Body apiAddBlikPaymentInstrumentBody: ApiAddBlikPaymentInstrumentBody
    ): Single<ApiBasket>

    @POST("baskets/{basketId}/payment_instruments")
    fun addBlikOneClickInstrument(
        @Path("basketId") basketId: String,
        @Body apiAddBlikOneClickPaymentInstrumentBody: ApiAddBlikOneClickPaymentInstrumentBody
    ): Single<ApiBasket>

    @POST("baskets/{basketId}/payment_instruments")
    fun addCardInstrument(
        @Path("basketId") basketId: String,
        @Body apiAddCardPaymentInstrumentBody: ApiAddCardPaymentInstrumentBody
    ): Single<ApiBasket>

    @POST("baskets/{basketId}/payment_instruments")
    fun addGooglePayInstrument(
        @Path("basketId") basketId: String,
        @Body apiAddGooglePayPaymentInstrumentBody: ApiAddGooglePayPaymentInstrumentBody
    ): Single<ApiBasket>

    @POST("baskets/{basketId}/payment_instruments")
    fun addOtherPaymentInstrument(
        @Path("basketId") basketId: String,
        @Body apiAddOtherPaymentInstrumentBody: ApiAddOtherPaymentInstrumentBody
    ): Single<ApiBasket>

    @POST("baskets/{basketId}/payment_instruments")
    fun addPayByLinkInstrument(
        @Path("basketId") basketId: String,
        @Body apiAddPayByLinkPaymentInstrumentBody: ApiAddPayByLinkPaymentInstrumentBody
    ): Single<ApiBasket>

    @POST("baskets/{basketId}/payment_instruments")
    fun addGiftCard(@Path("basketId") basketId: String, @Body body: ApiAddGiftCardBody): Completable

    @DELETE("baskets/{basketId}/payment_instruments/{paymentInstrumentId}")
    fun removePaymentInstrument(
        @Path("basketId") basketId: String,
        @Path("paymentInstrumentId") paymentInstrumentId: String
    ): Completable

    // Orders

    /** Makes an order from the basket (checkout's CreateOrderUseCase). */
    @POST("orders")
    fun createOrder(@Body body: ApiCreateOrderBody): Single<ApiOrder>

    /** Pays an order with the chosen method (checkout's PlaceOrderUseCase). */
    @PATCH("orders/{orderNumber}/payment")
    fun placeOrder(@Path("orderNumber") orderNumber: String, @Body body: ApiPlaceAnOrderBody): Single<ApiOrder>

    @GET("customers/me/orders")
    fun getOrders(
        @Header("Authorization") customerToken: String,
        @Query("start") offset: Int,
        @Query("count") limit: Int,
        @Query("c_forceRefresh") forceRefresh: Boolean
    ): Observable<ApiOrders>

    @GET("orders/{orderId}")
    fun getOrder(
        @Path("orderId") orderId: String,
        @Query("c_forceRefresh") forceRefresh: Boolean,
        @Query("c_withShipments") withShipments: Boolean
    ): Single<ApiOrder>

    @GET("orders/{orderNumber}")
    fun getBlikPaymentStatus(@Path("orderNumber") orderNumber: String): Single<ApiOrder>

    @PATCH("orders/{orderNumber}")
    fun failOrder(@Path("orderNumber") orderNumber: String, @Body body: ApiFailOrderBody): Completable

    /**
     * The market the shop calls run for. MarketInterceptor sets it from the stored market; the
     * other members read it.
     */
    class MarketSettings {
        @Volatile
        var market: Market = Market.PL
            private set

        fun setMarket(market: Market) {
            this.market = market
        }
    }

    companion object {
        val marketSettings = MarketSettings()

        fun currentMarket(): Market = marketSettings.market

        fun market(): Market = marketSettings.market

        /** The label the pickup-point services know the shop by: the market's name. */
        fun getLabel(): Market = marketSettings.market

        /**
         * Seed of the key for the loyalty-card parameter of the quiz and scratch pages. It is the
         * shop's own value and stands nowhere in the code; it is read from the system property
         * app.keySource, empty when unset.
         */
        fun keySource(): String = System.getProperty("app.keySource").orEmpty()

        fun keySeed(): String = keySource()
    }
}
