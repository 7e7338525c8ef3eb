/*
 * Drives the shipping-and-payment step of checkout: it loads shipping methods, the shipment banner
 * and payment data for the cart and publishes them as view states. On construction it either
 * restores a complete saved state and re-saves the billing address, or loads the customer's order
 * preferences. Both paths go through buildShippingFlow, which zips preferred methods with the
 * banner, selects the primary method, sets the cart address, loads payment data and ends in
 * handleLoaded. The cached shippingPaymentData is the shared state that user actions copy, change
 * and re-emit, and errors are mapped to view states in handleError. Carts with partial fulfilment
 * also load unavailable items and consent text, and every subscription is held in disposables
 * until onCleared.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment

import app.ui.extensions.retryObservable
import app.ui.extensions.observeServiceOfflineObservable
import shipping.ShipmentBannerRepository
import shipping.ShippingMethodSelector
import app.checkout2.CheckoutPaymentLoader
import app.checkout2.ShippingMethodsProvider
import app.customer2.CustomerSynchronizer
import app.data.repository.MissingItemsRepository
import app.data.repository.BasketConsentRepository
import app.data.repository.ConsentTextRepository
import app.basket.BasketBillingAddressSaver
import shipping.SetShippingAddressUseCase
import app.errors.ApiError
import app.errors.ErrorMapper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.retry.RetryForwarder
import analytics.tracking.CheckoutTracker
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import events.EventRelay
import events.EventRelay2
import checkout.CheckoutFormData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.CartShippingAddress
import pl.normerix.app.data.entities.CheckoutPreferredShippingMethods
import pl.normerix.app.data.entities.CheckoutShippingPaymentData
import pl.normerix.app.data.entities.CustomerAddress
import pl.normerix.app.data.entities.DebitCardDetails
import pl.normerix.app.data.entities.FulfilmentLocationException
import pl.normerix.app.data.entities.InvoiceData
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.OrderPreferences
import pl.normerix.app.data.entities.PaymentMethod
import pl.normerix.app.data.entities.PaymentPreferences
import pl.normerix.app.data.entities.SelectableAddressItem
import pl.normerix.app.data.entities.SelectedShippingMethod
import pl.normerix.app.data.entities.ShipmentBanner
import pl.normerix.app.data.entities.ShippingMethod
import pl.normerix.app.data.entities.ShippingMethodNotSetException
import pl.normerix.app.data.entities.ShippingPreferences
import pl.normerix.app.data.entities.extractOrderPreferences
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint
import pl.normerix.app.data.entities.toApiCartShippingAddress
import pl.normerix.app.data.entities.toCartShippingAddress
import pl.normerix.app.data.entities.toCustomerAddress
import pl.normerix.app.data.entities.toPaymentPreferences
import pl.normerix.app.data.entities.toShippingPreferences

/**
 * checkoutStorage is mutable form data shared with other screens; this class both reads it and
 * writes address, invoice and cart id into it.
 */
class ShippingPaymentViewModel(
  private val cartInfo: CartInfo,
  private val checkoutStorage: CheckoutFormData,
  private val getCustomerUseCase: CustomerSynchronizer,
  private val getPreferredShippingMethodsUseCase: ShippingMethodsProvider,
  private val selectShippingMethodUseCase: ShippingMethodSelector,
  private val setCartShippingAddressUseCase: SetShippingAddressUseCase,
  private val saveBasketInvoiceUseCase: BasketBillingAddressSaver,
  private val getPreferredPaymentMethodsUseCase: CheckoutPaymentLoader,
  private val getUnavailableProductsUseCase: MissingItemsRepository,
  private val setPartialFulfilmentConsentUseCase: BasketConsentRepository,
  private val getPartialOrderTextUseCase: ConsentTextRepository,
  private val mapErrorUseCase: ErrorMapper,
  private val state: SavedStateHandle,
  private val checkoutTracker: CheckoutTracker,
  private val getShipmentBannerContentUseCase: ShipmentBannerRepository
) : ViewModel() {

  /**
   * Last published data, set only by handleLoaded and by the fallback in buildShippingSelection;
   * public actions returning Unit? return null and do nothing while it is null.
   */
  private var shippingPaymentData: CheckoutShippingPaymentData? = null
  /**
   * Each relay is a separate channel the view observes through the matching observe method below.
   */
  private val stateSubject = EventRelay<ViewState>()
  private val eventSubject = EventRelay<ShippingEvent>()
  private val giftCardSubject = EventRelay<GiftCardEvent>()
  private val textSubject = EventRelay2<TextEvent>()
  private val disposables = CompositeDisposable()

  /**
   * The same subject is handed to retryPolicy and to every retryObservable call, so all retried
   * flows share one trigger.
   */
  private val retrySubject: BehaviorSubject<Unit> = BehaviorSubject.create()
  private val retryPolicy = RetryForwarder(retrySubject)

  private val cartItemsSubject: EventRelay2<CartItemsEvent> = EventRelay2()

  /**
   * handleError picks the state: HttpErrorUnprocessable gives IdleState, HttpErrorOther gives
   * EmptyState2, HttpErrorTimeout gives ShippingMethodNotSet, and any other error gives Error with
   * its kind.
   */
  sealed class ViewState {
    object IdleState : ViewState()
    data class Error(private val kind: ApiErrorKind) : ViewState()
    object EmptyState2 : ViewState()
    data class Loaded(val data: CheckoutShippingPaymentData) : ViewState()
    object ReadyState : ViewState()
    data object ShippingMethodNotSet : ViewState()
  }

  sealed class ShippingEvent {
    data object ShippingMethodNotSet : ShippingEvent()
  }

  /**
   * Runs during construction, so the SavedStateHandle and cartInfo must already be complete when
   * the ViewModel is created.
   */
  init {
    initialize()
  }

  fun observeGiftCard(lifecycleOwner: LifecycleOwner) =
    giftCardSubject.observe(lifecycleOwner)

  fun observeText(lifecycleOwner: LifecycleOwner) =
    textSubject.observe(lifecycleOwner)

  fun observeCartItems(lifecycleOwner: LifecycleOwner) =
    cartItemsSubject.observe(lifecycleOwner)


  fun observeEvents(lifecycleOwner: LifecycleOwner) =
    eventSubject.observe(lifecycleOwner)

  fun observeState(lifecycleOwner: LifecycleOwner) =
    stateSubject.observe(lifecycleOwner)

  /**
   * The card details are written into the payment method object held by the cached data, so the
   * same data object is re-emitted rather than a copy.
   */
  fun updateDebitCard(debitCardDetails: DebitCardDetails): Unit? {
    val data = shippingPaymentData ?: return null
    val paymentMethod = data.paymentData?.preferredPaymentMethod
    if (paymentMethod is PaymentMethod.Card) {
      paymentMethod.debitCardDetails = debitCardDetails
    }
    handleLoaded(data)
    return Unit
  }

  /**
   * Only the method id is passed on; the rest of the reload is done by saveSelectedShipping.
   */
  fun selectShippingMethod(shippingMethod: ShippingMethod): Unit? =
    saveSelectedShipping(SelectedShippingMethod(shippingMethod.id))

  /**
   * fromCallable reads the invoice only at subscription time, and doOnSubscribe tracks the items
   * and shows ReadyState before any request starts.
   */
  fun selectAddress(addressItem: SelectableAddressItem, contentGroup: List<String>) {
    val shippingFlow = Single.fromCallable { readInvoiceData() }
      .flatMap { buildShippingRequest(addressItem, it) }
      .doOnSubscribe {
        trackCheckoutItems(contentGroup)
        stateSubject.emit(ViewState.ReadyState)
      }

    disposables.add(
      shippingFlow.observeServiceOfflineObservable(retryPolicy)
        .retryObservable(retrySubject)
        .subscribeBy(onError = ::handleError)
    )
  }

  /**
   * Picks up invoice data changed in checkoutStorage, for example the fresh InvoiceData written by
   * confirmBasketInvoice.
   */
  fun refreshInvoice(): Unit? {
    val current = shippingPaymentData ?: return null
    val updated = current.copy(invoiceData = checkoutStorage.invoiceData)
    handleLoaded(updated)
    return Unit
  }

  /**
   * The method goes in as the first argument of paymentData's copy; if paymentData is null it
   * stays null and only the re-emit happens.
   */
  fun selectPaymentMethod(paymentMethod: PaymentMethod): Unit? {
    val current = shippingPaymentData ?: return null
    handleLoaded(current.copy(paymentData = current.paymentData?.copy(paymentMethod)))
    return Unit
  }

  /**
   * On success the flag sent is cartInfo.isGiftCardEnabled when consent is given, and true when it
   * is withdrawn; for example value=false emits Success(true).
   */
  fun setPartialFulfilment(value: Boolean) {
    val completable = setPartialFulfilmentConsentUseCase
      .setPartialFulfilmentConsent(cartInfo.basketId, value)
      .doOnSubscribe { giftCardSubject.emit(GiftCardEvent.Loading) }
      .observeOn(AndroidSchedulers.mainThread())
    disposables.add(
      completable.subscribeBy(
        onError = { giftCardSubject.emit(GiftCardEvent.Error(mapErrorUseCase.map(it).kind)) },
        onComplete = {
          giftCardSubject.emit(GiftCardEvent.Success(if (value) cartInfo.isGiftCardEnabled else true))
        }
      )
    )
  }

  /**
   * Re-emits the cached data unchanged, so a view that subscribes again gets the current Loaded
   * state.
   */
  fun republishShippingData() {
    val current = shippingPaymentData ?: return
    handleLoaded(current)
  }

  /**
   * Keeps the current address, invoice and payment preferences and swaps only the shipping
   * preferences; passing true lets a FulfilmentLocationException reach handleError instead of
   * becoming ShippingMethodNotSetException.
   */
  fun saveSelectedShipping(selectedShippingMethod: SelectedShippingMethod): Unit? {
    val currentData = shippingPaymentData ?: return null
    val pickupPoint = selectedShippingMethod.pickupPoint
    // An Orlen pickup point with a fixed location id updates the cart id in storage before the
    // requests start.
    if (pickupPoint is OrlenPickupPoint) {
      pickupPoint.fixedLocationId?.let { checkoutStorage.updateCartId(it) }
    }
    disposables.add(
      buildShippingFlow(
        currentData.initialCartShippingAddress,
        currentData.invoiceData,
        selectedShippingMethod.toShippingPreferences(),
        currentData.toPaymentPreferences(),
        true
      )
        .observeServiceOfflineObservable(retryPolicy)
        .retryObservable(retrySubject)
        .subscribeBy(onError = ::handleError)
    )
    return Unit
  }

  /**
   * Saves the billing address with no invoice required and no corporate address, clears the stored
   * invoice, then copies that empty invoice into the cached data through refreshInvoice.
   */
  fun confirmBasketInvoice() {
    disposables.add(
      saveBasketInvoiceUseCase
        .saveBillingAddressFor(
          cartInfo.basketId, false,
          checkoutStorage.initialShippingAddress.toMarketCustomerAddress(), null
        )
        .andThen(Single.fromCallable { checkoutStorage.invoiceData = InvoiceData() })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { stateSubject.emit(ViewState.ReadyState) }
        .subscribe({ refreshInvoice() }, ::handleError)
    )
  }

  /**
   * Writes the four keys that restoreSavedState reads back; the shipping preferences are null when
   * nothing has loaded yet.
   */
  fun saveState() {
    state["initialShippingAddress"] = checkoutStorage.initialShippingAddress
    state["invoiceData"] = checkoutStorage.invoiceData
    state["shippingPreferences"] = shippingPaymentData?.toShippingPreferences()
    // toPaymentPreferences is called on the nullable cached data, so it has to accept a null
    // receiver.
    state["paymentPreferences"] = shippingPaymentData.toPaymentPreferences()
  }

  /**
   * Null when no data has loaded or the address has no postal code.
   */
  fun currentPostalCode(): String? {
    return shippingPaymentData?.initialCartShippingAddress?.postalCode
  }

  /**
   * Reloads payment data for the current snapshot with the given flag; the result replaces the
   * cache through handleLoaded.
   */
  fun loadShipmentBanner(enabled: Boolean): Unit? {
    val current = shippingPaymentData ?: return null
    disposables.add(
      getPreferredPaymentMethodsUseCase
        .loadCheckoutShippingPaymentForCart(
          cartInfo.basketId,
          cartInfo.containsMarketplaceShipments,
          current,
          enabled
        )
        .doOnSubscribe { stateSubject.emit(ViewState.ReadyState) }
        .subscribeBy(onError = ::handleError, onSuccess = ::handleLoaded)
    )
    return Unit
  }

  /**
   * State is restored first so that loadInitialPreferences, when it runs, reads any restored
   * address and invoice from checkoutStorage.
   */
  private fun initialize() {
    val alreadyLoaded = restoreSavedState()
    if (!alreadyLoaded) {
      loadInitialPreferences()
    }
    // The unavailable-items and consent-text loads run on their own streams, next to the shipping
    // load.
    if (cartInfo.isPartialFulfilmentEnabled) {
      loadUnavailableProducts()
      subscribeCartUpdates()
    }
  }

  /** Returns true when the saved state was complete and loading was started from it. */
  private fun restoreSavedState(): Boolean {
    // Address and invoice are copied back into storage one by one, even when the saved state is
    // incomplete.
    val savedAddress = state.get<CartShippingAddress>("initialShippingAddress")
    if (savedAddress != null) {
      checkoutStorage.initialShippingAddress = savedAddress
    }
    val savedInvoice = state.get<InvoiceData>("invoiceData")
    if (savedInvoice != null) {
      checkoutStorage.invoiceData = savedInvoice
    }
    val shippingPreferences = state.get<ShippingPreferences>("shippingPreferences")
    val paymentPreferences = state.get<PaymentPreferences>("paymentPreferences")
    // Loading starts from saved state only when all four values exist; for example, with the
    // address and invoice saved but no preferences, storage is updated, false is returned and the
    // customer's preferences are loaded instead.
    if (savedAddress != null && savedInvoice != null && shippingPreferences != null && paymentPreferences != null) {
      saveBillingAddressForBasket(savedAddress, savedInvoice, shippingPreferences, paymentPreferences)
      return true
    }
    return false
  }

  /**
   * Customer, then order preferences, then the full shipping flow, with the shared offline
   * handling and retry.
   */
  private fun loadInitialPreferences() {
    disposables.add(
      loadOrderPreferences()
        .flatMap { buildPreferencesFlow(it) }
        .observeServiceOfflineObservable(retryPolicy)
        .retryObservable(retrySubject)
        .subscribeBy(onError = ::handleError)
    )
  }

  /**
   * ClearCartItemsEvent is sent on subscribe, so the view drops old items before the new list or
   * an error arrives.
   */
  fun loadUnavailableProducts() {
    val productsFlow = getUnavailableProductsUseCase
      .fetchMissingItems(cartInfo.basketId)
      .doOnSubscribe { cartItemsSubject.emit(CartItemsEvent.ClearCartItemsEvent) }
    disposables.add(
      productsFlow.subscribeBy(
        onError = { cartItemsSubject.emit(CartItemsEvent.Error(mapErrorUseCase.map(it).kind)) },
        onSuccess = { cartItemsSubject.emit(CartItemsEvent.Success(it)) }
      )
    )
  }

  /**
   * A failure only clears the consent text and does not touch the main view state.
   */
  private fun subscribeCartUpdates() {
    disposables.add(
      getPartialOrderTextUseCase.fetchConsentText().subscribeBy(
        onError = { textSubject.emit(TextEvent.ClearTextEvent) },
        onSuccess = { textSubject.emit(TextEvent.Success(it)) }
      )
    )
  }

  private fun readInvoiceData(): InvoiceData = checkoutStorage.invoiceData

  /**
   * Replaces only the address; the shipping and payment preferences come from the cached data, so
   * this needs data to have loaded first.
   */
  private fun buildShippingRequest(
    addressItem: SelectableAddressItem,
    invoiceData: InvoiceData
  ): Single<CheckoutShippingPaymentData> {
    val cartAddress = addressItem.customerAddress.toCartShippingAddress()
    val preferences = shippingPaymentData?.toShippingPreferences()
    return buildShippingFlow(
      cartAddress,
      invoiceData,
      preferences!!,
      shippingPaymentData.toPaymentPreferences(),
      isAddressEditors = false
    )
  }

  private fun buildShippingFlow(
    cartAddress: CartShippingAddress,
    invoiceData: InvoiceData,
    shippingPreferences: ShippingPreferences,
    paymentPreferences: PaymentPreferences,
    isAddressEditors: Boolean = false
  ): Single<CheckoutShippingPaymentData> {
    // The zip waits for both the preferred methods and the banner before anything is saved.
    return Singles.zip(
      getPreferredShippingMethodsUseCase.loadPreferredShippingMethods(
        cartInfo,
        cartAddress,
        shippingPreferences
      ),
      getShipmentBannerContentUseCase.getShipmentBanner()
    ).flatMap { (preferredMethods, bannerOptional) ->
      buildSavingFlow(
        cartAddress,
        invoiceData,
        isAddressEditors,
        paymentPreferences,
        preferredMethods to bannerOptional
      )
    }
  }

  /**
   * After the shipping selection it loads payment data, then publishes on the main thread;
   * ReadyState is shown when the chain is subscribed.
   */
  private fun buildSavingFlow(
    cartAddress: CartShippingAddress,
    invoiceData: InvoiceData,
    isAddressEditors: Boolean,
    paymentPreferences: PaymentPreferences,
    pair: Pair<CheckoutPreferredShippingMethods, Optional<ShipmentBanner?>>
  ): Single<CheckoutShippingPaymentData> {
    val methods = pair.first
    val shippingMethodsSingle = buildShippingSelection(
      methods,
      cartAddress,
      invoiceData,
      isAddressEditors,
      pair.second.value
    )
    return shippingMethodsSingle.flatMap { shippingData ->
      getPreferredPaymentMethodsUseCase.loadCheckoutShippingPayment(
        cartInfo.basketId,
        cartInfo.containsMarketplaceShipments,
        paymentPreferences,
        shippingData
      )
    }
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { stateSubject.emit(ViewState.ReadyState) }
      .doOnError(::handleError)
      .doOnSuccess(::handleLoaded)
  }

  private fun buildShippingSelection(
    preferredMethods: CheckoutPreferredShippingMethods,
    cartAddress: CartShippingAddress,
    invoiceData: InvoiceData,
    isAddressEditors: Boolean,
    shipmentBanner: ShipmentBanner?
  ): Single<CheckoutShippingPaymentData> {
    // With a primary method the selection is saved and then the address is set; without one, data
    // with empty preferred methods and no selection is returned, with no request.
    val primaryShippingMethod = preferredMethods.primaryShippingMethod
    return if (primaryShippingMethod != null) {
      selectShippingMethodUseCase.selectShippingMethod(
        cartInfo,
        primaryShippingMethod
      ).flatMap { result ->
        setCartShippingAddressUseCase
          .setShippingAddress(cartInfo, cartAddress.toMarketCustomerAddress().toApiCartShippingAddress())
          .andThen(Single.just(result))
      }.map { result ->
        CheckoutShippingPaymentData(
          cartAddress,
          invoiceData,
          preferredMethods,
          null,
          result.first,
          result.second,
          shipmentBanner
        )
      }.onErrorResumeNext { error ->
        // Fulfilment location errors are passed on only when the caller asks for them
        if (isAddressEditors && error is FulfilmentLocationException) {
          Single.error<CheckoutShippingPaymentData>(FulfilmentLocationException)
        } else {
          // On failure the cache is seeded with the address and invoice if it is still empty, so
          // later actions such as saveSelectedShipping have data to build on.
          if (shippingPaymentData == null) {
            shippingPaymentData = CheckoutShippingPaymentData(
              cartAddress,
              invoiceData,
              CheckoutPreferredShippingMethods(),
              null,
              null,
              null,
              null
            )
          }
          Single.error<CheckoutShippingPaymentData>(ShippingMethodNotSetException)
        }
      }
    } else {
      Single.just(
        CheckoutShippingPaymentData(
          cartAddress,
          invoiceData,
          CheckoutPreferredShippingMethods(),
          null,
          null,
          null,
          null
        )
      )
    }
  }

  /**
   * Order preferences come from the customer profile loaded through the synchronizer.
   */
  private fun loadOrderPreferences(): Single<OrderPreferences> =
    getCustomerUseCase.loadCustomerSingle().map { it.extractOrderPreferences() }

  private fun buildPreferencesFlow(
    preferences: OrderPreferences
  ): Single<CheckoutShippingPaymentData> {
    // Address and invoice come from storage, which restoreSavedState may have filled.
    val cartAddress = checkoutStorage.initialShippingAddress
    val invoiceData = checkoutStorage.invoiceData
    return buildShippingFlow(
      cartAddress,
      invoiceData,
      preferences.toShippingPreferences(),
      preferences.toPaymentPreferences(),
      isAddressEditors = false
    )
  }

  private fun trackCheckoutItems(contentGroup: List<String>) {
    checkoutTracker.checkoutOrderDetails(contentGroup)
  }

  /**
   * Every successful load and local edit goes through here, so the cache and the last Loaded state
   * always match.
   */
  private fun handleLoaded(data: CheckoutShippingPaymentData) {
    shippingPaymentData = data
    stateSubject.emit(ViewState.Loaded(data))
  }

  private fun saveBillingAddressForBasket(
    cartAddress: CartShippingAddress,
    invoiceData: InvoiceData,
    shippingPreferences: ShippingPreferences,
    paymentPreferences: PaymentPreferences
  ) {
    // A failed billing save does not stop the load: the stored invoice is reset and the flow goes
    // on with an empty InvoiceData.
    disposables.add(
      saveBasketInvoiceUseCase
        .saveBillingAddressFor(
          cartInfo.basketId,
          invoiceData.isInvoiceRequired,
          cartAddress.toMarketCustomerAddress(),
          invoiceData.corporateAddress
        )
        .toSingleDefault(invoiceData)
        .doOnError { checkoutStorage.invoiceData = InvoiceData() }
        .onErrorReturnItem(InvoiceData())
        .flatMap { buildShippingFlow(cartAddress, it, shippingPreferences, paymentPreferences) }
        .observeServiceOfflineObservable(retryPolicy)
        .retryObservable(retrySubject)
        .subscribeBy(onError = ::handleError)
    )
  }

  /**
   * Fills in the country code and phone prefix from the market defaults of the session config.
   */
  private fun CartShippingAddress.toMarketCustomerAddress(): CustomerAddress {
    return this.toCustomerAddress(
      cartInfo.appSessionConfig.marketDefaults.countryCode,
      cartInfo.appSessionConfig.marketDefaults.phonePrefix
    )
  }

  /**
   * The mapped error picks the view state using the mapping listed at ViewState.
   */
  private fun handleError(throwable: Throwable) {
    val error = mapErrorUseCase.map(throwable)
    val viewState = when (error) {
      is ApiError.HttpErrorUnprocessable -> ViewState.IdleState
      is ApiError.HttpErrorOther -> ViewState.EmptyState2
      is ApiError.HttpErrorTimeout -> ViewState.ShippingMethodNotSet
      else -> ViewState.Error(error.kind)
    }
    // A missing shipping method keeps the already loaded data on screen
    if (viewState is ViewState.ShippingMethodNotSet && shippingPaymentData != null) {
      // The event tells the view the method was not set, and the cached data is re-sent so the
      // screen keeps showing it; with no cache the plain ShippingMethodNotSet state is sent.
      eventSubject.emit(ShippingEvent.ShippingMethodNotSet)
      stateSubject.emit(ViewState.Loaded(shippingPaymentData!!))
      return
    }
    stateSubject.emit(viewState)
  }

  override fun onCleared() {
    super.onCleared()
    // Cancels every pending request started by this ViewModel.
    disposables.dispose()
  }

  /**
   * Outcomes of the partial-fulfilment consent request started by setPartialFulfilment.
   */
  sealed interface GiftCardEvent {
    data object Loading : GiftCardEvent
    data class Success(val giftCardEnabled: Boolean) : GiftCardEvent
    data class Error(private val kind: ApiErrorKind) : GiftCardEvent
  }

  /**
   * Consent text for partial fulfilment, or a clear when it fails to load.
   */
  sealed interface TextEvent {
    data class Success(val text: String?) : TextEvent
    object ClearTextEvent : TextEvent
  }

  /**
   * Results of the unavailable-items load, started with a clear.
   */
  sealed interface CartItemsEvent {
    data class Success(val items: List<CartItem>) : CartItemsEvent
    data class Error(val kind: ApiErrorKind) : CartItemsEvent
    object ClearCartItemsEvent : CartItemsEvent
  }
}
