/*
 * Runs the checkout shipping step: on creation it loads the shipping methods together with a
 * shipment banner, the basket's unavailable items and, when required, the partial-order consent
 * text. Each outcome is published as a state on its own event relay, which screens observe through
 * a LifecycleOwner. When the user picks an option, selectShippingOption chooses the selector call
 * and API address for the pickup point type, then selectShippingOptionFlow runs the selection,
 * saves the address and refetches methods to resolve the chosen method's name. Every subscription
 * goes into one CompositeDisposable released in onCleared, and the initial shipping address
 * survives in SavedStateHandle between persistInitialShippingAddress and the constructor's
 * restore.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import checkout.CheckoutFormData
import shipping.SetShippingAddressUseCase
import app.errors.ApiError
import app.errors.ErrorMapper
import events.EventRelay
import events.EventRelay2
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiBasketShippingAddress
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.CartShippingAddress
import pl.normerix.app.data.entities.CzSkPickUpPoint
import pl.normerix.app.data.entities.DhlPrilaRex
import pl.normerix.app.data.entities.DpdPudoItem
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.TorviZa
import pl.normerix.app.data.entities.SelectedShippingMethod
import pl.normerix.app.data.entities.ShipmentBanner
import pl.normerix.app.data.entities.ShippingMethodsResult
import pl.normerix.app.data.entities.Store
import pl.normerix.app.data.entities.findShippingMethod
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint
import pl.normerix.app.data.entities.makeSelectedShippingMethod
import pl.normerix.app.data.entities.toApiBasketShippingAddress
import pl.normerix.app.data.entities.toApiCartShippingAddress
import pl.normerix.app.data.entities.trySelectShippingMethod
import app.data.repository.BasketConsentRepository
import app.data.repository.MissingItemsRepository
import app.retry.RetryForwarder
import shipping.ShippingMethodsRepository
import shipping.PartialOrderConsentRepository
import shipping.ShipmentBannerRepository
import shipping.ShippingMethodSelector
import tracking.ShippingTracker
import util.CartPaymentData

/**
 * The constructor starts loading right away; shippingMethod is a previously chosen method to mark
 * in the loaded list, and hasConsentShown set to true suppresses the consent text fetch.
 */
class CheckoutShippingViewModel(
    private val cartInfo: CartInfo,
    shippingMethod: SelectedShippingMethod?,
    hasConsentShown: Boolean,
    private val checkoutStorage: CheckoutFormData,
    private val getShippingMethodsUseCase: ShippingMethodsRepository,
    private val selectShippingMethodUseCase: ShippingMethodSelector,
    private val setCartShippingAddressUseCase: SetShippingAddressUseCase,
    private val mapErrorUseCase: ErrorMapper,
    private val state: SavedStateHandle,
    private val partialOrderConsentTextUseCase: PartialOrderConsentRepository,
    private val setPartialFulfilmentConsentUseCase: BasketConsentRepository,
    private val getUnavailableProductsUseCase: MissingItemsRepository,
    private val getShipmentBannerContentUseCase: ShipmentBannerRepository,
    private val shippingTracker: ShippingTracker
) : ViewModel() {

    /**
     * One relay per screen concern; each observe function below hands exactly one of them to a
     * LifecycleOwner.
     */
    private val shippingSelectionEvents = EventRelay<ShippingSelectionState>()
    private val consentMessageEvents = EventRelay<ConsentMessageState>()
    private val partialOrderEvents = EventRelay2<PartialOrderState>()
    private val productsEvents = EventRelay<ProductsState>()
    private val cartStateEvents = EventRelay<CartState>()
    private val saveEvents = EventRelay2<SaveState>()

    /**
     * The same subject feeds retryForwarder and the retryObservable operator in
     * loadShippingMethods, so both retry paths of the shipping-methods load hang off this one
     * subject.
     */
    private val lifecycleSubject = BehaviorSubject.create<Unit>()
    private val retryForwarder = RetryForwarder(lifecycleSubject)
    /**
     * Holds every subscription started here, so onCleared can stop them all at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * The consent text is fetched only for carts with more than one item whose consent was not yet
     * shown, e.g. a count of 2 with hasConsentShown false fetches, while a count of 1 skips it.
     */
    init {
        if (cartInfo.hebeItemsCount > 1 && !hasConsentShown) {
            observePartialOrderConsent()
        }
        // The restore must run before loadShippingMethods, because the next line reads
        // checkoutStorage.initialShippingAddress and should see the saved value after process
        // recreation.
        restoreInitialShippingAddress()
        loadShippingMethods(cartInfo, checkoutStorage.initialShippingAddress, shippingMethod)
        loadUnavailableProducts()
    }

    /**
     * Turns a failure of the selection flow into a PartialOrderState: HttpErrorOther becomes
     * ValidationFailedState, HttpErrorGeneric becomes OfflineState and any other mapped error
     * keeps only its kind.
     */
    private fun handleSelectShippingMethodError(error: Throwable) {
        error.dispatchError {
            val errorState = when (it) {
                is ApiError.HttpErrorOther -> PartialOrderState.ValidationFailedState
                is ApiError.HttpErrorGeneric -> PartialOrderState.OfflineState
                else -> PartialOrderState.Error(it.kind)
            }
            partialOrderEvents.emit(errorState)
        }
    }

    /**
     * Here HttpErrorOther is reported as offline rather than as a validation failure, and every
     * other error is passed on by kind.
     */
    private fun handleShippingMethodsError(error: Throwable) {
        error.dispatchError {
            val errorState = when (it) {
                is ApiError.HttpErrorOther -> ShippingSelectionState.ShippingSelectionOffline
                else -> ShippingSelectionState.Error(it.kind)
            }
            shippingSelectionEvents.emit(errorState)
        }
    }

    /**
     * ConsentEmpty is emitted both on subscribe and on error, so the screen shows no text while
     * loading and also after a failed fetch; only a success carries the text.
     */
    private fun observePartialOrderConsent() {
        partialOrderConsentTextUseCase.fetchPartialOrderConsent()
            .doOnSubscribe { consentMessageEvents.emit(ConsentMessageState.ConsentEmpty) }
            .subscribeBy(
                onError = {
                    consentMessageEvents.emit(ConsentMessageState.ConsentEmpty)
                },
                onSuccess = {
                    consentMessageEvents.emit(ConsentMessageState.Success(it))
                }
            ).addTo(disposables)
    }

    /**
     * A null shippingAddress falls back to the stored initial address; init passes that stored
     * value anyway. The zip emits only when both the methods and the banner arrive, and a failure
     * of either fails the pair.
     */
    private fun loadShippingMethods(
        cartInfo: CartInfo,
        shippingAddress: CartShippingAddress?,
        shippingMethod: SelectedShippingMethod?
    ) {
        Singles.zip(
            getShippingMethodsUseCase.getShippingMethods(cartInfo, shippingAddress ?: checkoutStorage.initialShippingAddress),
            getShipmentBannerContentUseCase.getShipmentBanner()
        )
            .withPreselectedMethod(shippingMethod)
            .doOnSubscribe { shippingSelectionEvents.emit(ShippingSelectionState.ShippingSelectionLoading) }
            .doOnError { handleShippingMethodsError(it) }
            .observeServiceOfflineObservable(retryForwarder)
            .retryObservable(lifecycleSubject)
            .subscribeBy(
                onError = { handleShippingMethodsError(it) },
                onNext = {
                    shippingSelectionEvents.emit(
                        ShippingSelectionState.Loaded(
                            it.first,
                            it.second.value
                        )
                    )
                }
            ).addTo(disposables)
    }

    // Marks the previously chosen method, if any, as selected in the loaded list.
    private fun Single<Pair<ShippingMethodsResult, Optional<ShipmentBanner?>>>.withPreselectedMethod(
        shippingMethod: SelectedShippingMethod?
    ): Single<Pair<ShippingMethodsResult, Optional<ShipmentBanner?>>> {
        // The result of trySelectShippingMethod is not used; any effect comes from that call on
        // the methods list, and the pair itself passes through unchanged.
        return map {
            if (shippingMethod != null) {
                it.first.methods.trySelectShippingMethod(shippingMethod)
            }
            it
        }
    }

    /**
     * Fetches the basket's missing items by basketId; failures are mapped to an error kind before
     * being emitted.
     */
    private fun loadUnavailableProducts() {
        getUnavailableProductsUseCase.fetchMissingItems(cartInfo.basketId)
            .doOnSubscribe { productsEvents.emit(ProductsState.ProductsLoading) }
            .subscribeBy(
                onError = {
                    productsEvents.emit(
                        ProductsState.Error(mapErrorUseCase.map(it).kind)
                    )
                },
                onSuccess = {
                    productsEvents.emit(ProductsState.Success(it))
                }
            ).addTo(disposables)
    }

    // Maps the throwable to an API error and passes it on.
    private fun Throwable.dispatchError(onError: (ApiError) -> Unit) {
        onError(mapErrorUseCase.map(this))
    }

    /**
     * Overwrites the stored address only when one was saved, so a fresh start keeps whatever
     * checkoutStorage already holds.
     */
    private fun restoreInitialShippingAddress() {
        val stored = state.get<CartShippingAddress>(KEY_INITIAL_SHIPPING_ADDRESS)
        if (stored != null) {
            checkoutStorage.initialShippingAddress = stored
        }
    }

    /**
     * Writes the current initial address under the key that restoreInitialShippingAddress reads,
     * so it has to be called before the state is saved for the restore to find anything.
     */
    fun persistInitialShippingAddress() {
        state[KEY_INITIAL_SHIPPING_ADDRESS] = checkoutStorage.initialShippingAddress
    }

    fun onOmsConsentShown() = shippingTracker.trackOmsConsentShown()

    fun observeCartState(owner: LifecycleOwner) = cartStateEvents.observe(owner)

    fun trackShippingView() {
        shippingTracker.trackView()
    }

    fun observeConsentMessage(owner: LifecycleOwner) = consentMessageEvents.observe(owner)

    fun observePartialOrder(owner: LifecycleOwner) = partialOrderEvents.observe(owner)

    fun observeShippingSelection(owner: LifecycleOwner) = shippingSelectionEvents.observe(owner)

    fun observeProducts(owner: LifecycleOwner) = productsEvents.observe(owner)

    fun observeSaveState(owner: LifecycleOwner) = saveEvents.observe(owner)

    /**
     * Disposing here stops pending requests from emitting into relays after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Unlike the other loads, results are moved to the main thread before the SaveComplete or
     * Error state is emitted.
     */
    fun setPartialFulfilmentConsent(consent: Boolean) {
        setPartialFulfilmentConsentUseCase.setPartialFulfilmentConsent(cartInfo.basketId, consent)
            .doOnSubscribe { saveEvents.emit(SaveState.SaveLoading) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { saveEvents.emit(SaveState.Error(mapErrorUseCase.map(it).kind)) },
                onComplete = { saveEvents.emit(SaveState.SaveComplete) }
            ).addTo(disposables)
    }

    /**
     * The selection Single yields a pair whose first value is the fulfilment-candidate flag and
     * second the partial consent; once it succeeds the address is saved and that pair is passed on
     * unchanged.
     */
    private fun selectShippingOptionFlow(
        cartInfo: CartInfo,
        shippingSelectionUseCase: Single<Pair<Boolean, Boolean>>,
        addressTransformUseCase: ApiBasketShippingAddress,
        selectedShippingMethod: SelectedShippingMethod
    ) {
        shippingSelectionUseCase
            .flatMap { shippingFulfilment ->
                setCartShippingAddressUseCase.setShippingAddress(
                    cartInfo,
                    addressTransformUseCase
                )
                    .andThen(Single.just(shippingFulfilment))
            }
            .zipWith(
                getShippingMethodsUseCase
                    .getShippingMethods(
                        cartInfo = cartInfo,
                        initialShippingAddress = checkoutStorage.initialShippingAddress
                    )
            ) { shippingSelectionData, methodsData ->
                CartPaymentData(
                    isShippingMethodFulfilmentQualifiedCandidate = shippingSelectionData.first,
                    partialFulfilmentConsent = shippingSelectionData.second,
                    shippingMethodName = methodsData.methods
                        .findShippingMethod(selectedShippingMethod.id)
                        ?.name
                )
            }
            .doOnSubscribe { partialOrderEvents.emit(PartialOrderState.ShippingUpdatedState) }
            .subscribeBy(
                onError = { handleSelectShippingMethodError(it) },
                onSuccess = {
                    partialOrderEvents.emit(
                        PartialOrderState.Saved(
                            selectedShippingMethod,
                            it.isShippingMethodFulfilmentQualifiedCandidate,
                            it.partialFulfilmentConsent,
                            it.shippingMethodName
                        )
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Exactly one branch is taken, chosen by the first non-null argument in the order below;
     * passing both a store and a dpdPoint, for example, selects the store path.
     */
    fun selectShippingOption(
        cartInfo: CartInfo,
        shippingMethodId: String,
        shippingAddress: CartShippingAddress,
        store: Store? = null,
        inpostLocker: TorviZa? = null,
        dhlPoint: DhlPrilaRex? = null,
        hebeExpressLocker: String? = null,
        packetaPoint: CzSkPickUpPoint? = null,
        dpdPoint: DpdPudoItem? = null,
        orlenPoint: OrlenPickupPoint? = null
    ) {
        // Declared without a value; each when branch assigns it once, which Kotlin checks before
        // transform is read.
        val transform: Pair<Single<Pair<Boolean, Boolean>>, ApiBasketShippingAddress>

        when {
            store != null -> {
                transform = Pair(
                    selectShippingMethodUseCase.selectStorePoint(cartInfo, shippingMethodId, store),
                    toApiCartShippingAddress(store, shippingAddress)
                )
            }
            inpostLocker != null -> {
                transform = Pair(
                    selectShippingMethodUseCase.selectInPostPoint(cartInfo, shippingMethodId, inpostLocker.originalObject),
                    toApiCartShippingAddress(inpostLocker.originalObject, shippingAddress)
                )
            }
            dhlPoint != null -> {
                transform = Pair(
                    selectShippingMethodUseCase.selectDhlPoint(cartInfo, shippingMethodId, dhlPoint.orginalObject),
                    toApiCartShippingAddress(dhlPoint.orginalObject, shippingAddress)
                )
            }
            dpdPoint != null -> {
                transform = Pair(
                    selectShippingMethodUseCase.selectDpdPoint(cartInfo, shippingMethodId, dpdPoint.originalObject),
                    toApiCartShippingAddress(dpdPoint.originalObject, shippingAddress)
                )
            }
            // The express locker is only a string, so the plain basket address is sent with it, as
            // in the fallback branch.
            hebeExpressLocker != null -> {
                transform = Pair(
                    selectShippingMethodUseCase.selectExpressStore(cartInfo, shippingMethodId, hebeExpressLocker),
                    toApiBasketShippingAddress(shippingAddress)
                )
            }
            // A Packeta point carrying both objects goes down the Olza path, because this branch
            // is checked first; one carrying neither falls through to the Orlen check and then the
            // fallback.
            packetaPoint?.originalOlzaObject != null -> {
                transform = Pair(
                    selectShippingMethodUseCase.selectOlzaPoint(cartInfo, shippingMethodId, packetaPoint.originalOlzaObject),
                    toApiCartShippingAddress(packetaPoint, shippingAddress, packetaPoint.originalOlzaObject)
                )
            }
            packetaPoint?.originalPacketaObject != null -> {
                transform = Pair(
                    selectShippingMethodUseCase.selectPacketaPoint(cartInfo, shippingMethodId, packetaPoint.originalPacketaObject),
                    toApiCartShippingAddress(packetaPoint, shippingAddress, packetaPoint.originalPacketaObject)
                )
            }
            orlenPoint != null -> {
                // Remembers the point's fixed location for the rest of checkout.
                orlenPoint.fixedLocationId?.let { checkoutStorage.updateCartId(it) }
                transform = Pair(
                    selectShippingMethodUseCase.selectOrlenPoint(cartInfo, shippingMethodId, orlenPoint),
                    toApiCartShippingAddress(orlenPoint, shippingAddress)
                )
            }
            else -> {
                transform = Pair(
                    selectShippingMethodUseCase.selectWithoutPickupPoint(cartInfo, shippingMethodId),
                    toApiBasketShippingAddress(shippingAddress)
                )
            }
        }

        // The chosen Single and address are handed on together with a SelectedShippingMethod built
        // from the method id and the pickup point arguments.
        selectShippingOptionFlow(
            cartInfo,
            transform.first,
            transform.second,
            makeSelectedShippingMethod(
                shippingMethodId,
                store,
                inpostLocker,
                dhlPoint,
                dpdPoint,
                packetaPoint,
                orlenPoint
            )
        )
    }

    private companion object {
        /**
         * SavedStateHandle key shared by the restore and persist functions.
         */
        const val KEY_INITIAL_SHIPPING_ADDRESS = "initialShippingAddress"
    }

    /**
     * States of the selection flow: ShippingUpdatedState while it runs, Saved on success and one
     * of three error states on failure.
     */
    sealed class PartialOrderState {
        /**
         * Carries the two flags from the selection response and the method name resolved from the
         * refetched list, which is null when the id was not found.
         */
        data class Saved(
            val selectedShippingMethod: SelectedShippingMethod,
            val isShippingMethodFulfilmentQualifiedCandidate: Boolean,
            val partialFulfilmentConsent: Boolean,
            val shippingMethodName: String?
        ) : PartialOrderState()

        object ShippingUpdatedState : PartialOrderState()

        data class Error(val kind: ApiErrorKind) : PartialOrderState()

        object ValidationFailedState : PartialOrderState()

        object OfflineState : PartialOrderState()
    }

    /**
     * States of the initial shipping-methods load; Loaded may hold a null banner.
     */
    sealed class ShippingSelectionState {
        data class Loaded(
            val result: ShippingMethodsResult,
            val shipmentBanner: ShipmentBanner?
        ) : ShippingSelectionState()

        data class Error(val kind: ApiErrorKind) : ShippingSelectionState()

        object ShippingSelectionOffline : ShippingSelectionState()

        object ShippingSelectionLoading : ShippingSelectionState()
    }

    /**
     * States exposed through observeCartState.
     */
    sealed interface CartState {
        object Idle : CartState
        object Valid : CartState
        object Invalid : CartState
    }

    /**
     * States of the unavailable-products load, with Success holding the items returned for the
     * basket.
     */
    sealed interface ProductsState {
        object ProductsLoading : ProductsState

        data class Success(val items: List<CartItem>) : ProductsState

        data class Error(val kind: ApiErrorKind) : ProductsState
    }

    /**
     * States of the consent text fetch; ConsentEmpty covers both loading and failure.
     */
    sealed interface ConsentMessageState {
        object ConsentPending : ConsentMessageState

        object ConsentEmpty : ConsentMessageState

        data class Success(val text: String) : ConsentMessageState
    }

    /**
     * States of saving the partial fulfilment consent, emitted on the main thread.
     */
    sealed interface SaveState {
        object SaveComplete : SaveState

        object SaveLoading : SaveState

        data class Error(val kind: ApiErrorKind) : SaveState
    }
}
