/*
 * Runs a marketing-consents settings screen: it turns the signed-in customer's per-market consent
 * lists into nine on/off flags, lets the UI flip them locally, and writes them back. Data flows
 * from loadCustomerOnIo into a Success state (does each list contain the market code?), through
 * the setters that copy that state, and back through updateConsents, which rebuilds each list with
 * toggleMarket, saves, tracks, resyncs and updates push opt-in. Consent wording travels separately
 * as events through an EventRelay and never touches the state. A submit needs a Success state
 * already in place, so loadMarketConsents must run first. Every subscription shares one
 * CompositeDisposable that is cancelled in onCleared.
 */
package pl.normerix.app.presentation.dashboard.zenvara.settings.marketing

import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.account.AppStorage
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.consents.ConsentsRepository
import app.customer2.CustomerRepository
import app.customer2.CustomerSynchronizer
import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import app.marketing.PushOptinUpdater
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.UserConsentsContent
import pl.normerix.app.data.market.Market
import events.EventRelay
import app.tracking3.ConsentTracker

/**
 * Keeps no customer copy of its own: each load and each submit fetches the customer again, so the
 * edited flags live only in the Success state.
 */
class MarketingConsentsViewModel(
    private val updateCustomerUseCase: CustomerRepository,
    private val getCustomerUseCase: CustomerSynchronizer,
    private val getCustomerConsentsUseCase: ConsentsRepository,
    private val switchPushNotificationsUseCase: PushOptinUpdater,
    private val mapErrorUseCase: ErrorMapper,
    private val profileTracker: ConsentTracker,
    private val appStorage: AppStorage,
) : ViewModel() {

    /**
     * Every Rx subscription below is added here so that onCleared can stop pending loads and
     * submits together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts in LoadingState. The setters and the submit only act while the value is Success, so
     * nothing can be edited or sent before a customer has loaded.
     */
    private val mutableState =
        MutableLiveData<MarketingConsentsState>(MarketingConsentsState.LoadingState)

    val state: LiveData<MarketingConsentsState>
        get() = mutableState

    /**
     * Consent texts and their loading and error signals go through this relay, so loadConsents
     * never changes mutableState.
     */
    private val events = EventRelay<ConsentsEvent>()

    override fun onCleared() {
        super.onCleared()
        disposables.cancelIfActive()
    }

    fun loadConsents(isBeautyClient: Boolean) {
        // Emits LoadingEvent on subscribe, then either an Error event with the mapped ApiErrorKind
        // or, on success, one consent-text event chosen by emitConsentsText.
        disposables += getCustomerConsentsUseCase.getConsents(isBeautyClient)
            .doOnSubscribe { events.emit(ConsentsEvent.LoadingEvent) }
            .subscribeBy(
                onError = { events.emit(ConsentsEvent.Error(mapErrorUseCase.map(it).kind)) },
                onSuccess = ::emitConsentsText
            )
    }

    fun loadMarketConsents(marketCode: String) {
        // Uses the two-argument subscribe, so for a Single exactly one of customer or error is
        // non-null. For example, with generalMarketingSmsConsent = ["PL", "CZ"] and marketCode
        // "CZ", generalMarketingSms becomes true, and a null list gives false.
        disposables += getCustomerUseCase.loadCustomerOnIo()
            .doOnSubscribe { mutableState.postValue(MarketingConsentsState.LoadingState) }
            .subscribe { customer, error ->
                if (customer != null) {
                    // postValue can be called from any thread, unlike setting value directly.
                    mutableState.postValue(
                        MarketingConsentsState.Success(
                            generalMarketingSms = customer.generalMarketingSmsConsent.containsMarket(marketCode),
                            generalMarketingEmail = customer.generalMarketingEmailConsent.containsMarket(
                                marketCode
                            ),
                            generalMarketingPush = customer.generalMarketingPushConsent.containsMarket(
                                marketCode
                            ),
                            loyaltyMarketingSms = customer.loyaltyMarketingSmsConsent.containsMarket(
                                marketCode
                            ),
                            loyaltyMarketingEmail = customer.loyaltyMarketingEmailConsent.containsMarket(
                                marketCode
                            ),
                            loyaltyMarketingPush = customer.loyaltyMarketingPushConsent.containsMarket(
                                marketCode
                            ),
                            targetMarketingSms = customer.targetMarketingSmsConsent.containsMarket(
                                marketCode
                            ),
                            targetMarketingEmail = customer.targetMarketingEmailConsent.containsMarket(
                                marketCode
                            ),
                            targetMarketingPush = customer.targetMarketingPushConsent.containsMarket(
                                marketCode
                            )
                        )
                    )
                }
                // On error the customer is null, so the state stays at the LoadingState posted by
                // doOnSubscribe unless the NoSelectionState branch applies.
                when (error) {
                    is UpdateNotAllowedException -> null
                    is NoOptionSelectedException -> mutableState.postValue(MarketingConsentsState.NoSelectionState)

                    else -> Unit // other errors are ignored
                }
            }
    }

    /**
     * A null list counts as not containing the market, so a missing consent list shows as switched
     * off.
     */
    private fun List<String>?.containsMarket(marketCode: String?): Boolean =
        this?.contains(marketCode) ?: false

    fun observeEvents(lifecycleOwner: LifecycleOwner) =
        events.observe(lifecycleOwner)

    /**
     * Resyncs the customer and discards the result. The empty onError keeps failures from reaching
     * RxJava's global error handler as unhandled errors.
     */
    fun fetchCustomer() {
        disposables += getCustomerUseCase.syncCustomer()
            .subscribeBy(onError = {})
    }

    /**
     * The order matters: load a fresh customer, write the merged lists, track using the customer
     * they return, resync, then set push opt-in from the synced customer. Success posts IdleState,
     * and NoOptionSelectedException posts NoSelectionState. Any other failure, including
     * UpdateNotAllowedException, becomes Error with the mapped kind. No LoadingState is posted
     * while this runs.
     */
    fun updateConsents(isBeautyClient: Boolean, marketCode: String) {
        disposables += getCustomerUseCase.loadCustomerOnIo()
            .flatMap { customer -> updateConsents(customer, isBeautyClient, marketCode) }
            .doOnSuccess { customer -> updateProfileTracker(customer, marketCode) }
            .flatMap { getCustomerUseCase.syncCustomer() }
            .flatMapCompletable { customer ->
                switchPushNotificationsUseCase.updatePushOptin(
                    customer.hasPushConsent(marketCode)
                )
            }
            .subscribeBy(
                onComplete = {
                    mutableState.postValue(MarketingConsentsState.IdleState)
                },
                onError = {
                    when (it) {
                        is NoOptionSelectedException -> mutableState.postValue(
                            MarketingConsentsState.NoSelectionState
                        )
                        else ->
                            mutableState.postValue(MarketingConsentsState.Error(mapErrorUseCase.map(it).kind))
                    }
                }
            )
    }

    /**
     * Gives the same answer as containsMarket but takes a non-null market code.
     */
    private fun List<String>?.includesMarket(marketCode: String): Boolean =
        this?.find { it == marketCode } != null

    /**
     * Push opt-in stays on if any one of the three groups allows push; for example, only
     * loyaltyMarketingPushConsent = ["PL"] with market "PL" gives true.
     */
    private fun Customer.hasPushConsent(marketCode: String): Boolean =
        generalMarketingPushConsent.includesMarket(marketCode) ||
                loyaltyMarketingPushConsent.includesMarket(marketCode) ||
                targetMarketingPushConsent.includesMarket(marketCode)

    /**
     * Like every setter below, it is ignored unless the state is Success. After a successful
     * submit the state is IdleState, so edits do nothing until loadMarketConsents runs again.
     */
    fun setGeneralMarketingSms(value: Boolean) {
        val stateValue = state.value as? MarketingConsentsState.Success ?: return

        mutableState.postValue(stateValue.copy(generalMarketingSms = value))
    }

    fun setGeneralMarketingEmail(value: Boolean) {
        val stateValue = state.value as? MarketingConsentsState.Success ?: return

        mutableState.postValue(stateValue.copy(generalMarketingEmail = value))
    }

    fun setGeneralMarketingPush(value: Boolean) {
        val stateValue = state.value as? MarketingConsentsState.Success ?: return

        mutableState.postValue(stateValue.copy(generalMarketingPush = value))
    }

    fun setLoyaltyMarketingSms(value: Boolean) {
        val stateValue = state.value as? MarketingConsentsState.Success ?: return

        mutableState.postValue(stateValue.copy(loyaltyMarketingSms = value))
    }

    fun setLoyaltyMarketingEmail(value: Boolean) {
        val stateValue = state.value as? MarketingConsentsState.Success ?: return

        mutableState.postValue(stateValue.copy(loyaltyMarketingEmail = value))
    }

    fun setLoyaltyMarketingPush(value: Boolean) {
        val stateValue = state.value as? MarketingConsentsState.Success ?: return

        mutableState.postValue(stateValue.copy(loyaltyMarketingPush = value))
    }

    fun setTargetMarketingSms(value: Boolean) {
        val stateValue = state.value as? MarketingConsentsState.Success ?: return

        mutableState.postValue(stateValue.copy(targetMarketingSms = value))
    }

    fun setTargetMarketingEmail(value: Boolean) {
        val stateValue = state.value as? MarketingConsentsState.Success ?: return

        mutableState.postValue(stateValue.copy(targetMarketingEmail = value))

    }

    fun setTargetMarketingPush(value: Boolean) {
        val stateValue = state.value as? MarketingConsentsState.Success ?: return

        mutableState.postValue(stateValue.copy(targetMarketingPush = value))
    }

    /**
     * Builds each new list from the customer's stored list and changes only the entry for
     * marketCode, so consents held for other markets are kept as they are.
     */
    private fun updateConsents(
        customer: Customer,
        isBeautyClient: Boolean,
        marketCode: String
    ): SingleSource<Customer> {
        // A missing Success state (loading, error, idle or no selection) fails the chain here,
        // before anything is written.
        val stateValue = state.value as? MarketingConsentsState.Success
            ?: return Single.error(UpdateNotAllowedException())

        // For example, a beauty client in Market.PL with all three loyalty flags off fails here,
        // and the subscriber turns that into NoSelectionState.
        if (!stateValue.canSubmitConsents(isBeautyClient)) {
            return Single.error(
                NoOptionSelectedException()
            )
        }

        // Each list pairs a stored consent with the flag of the same group and channel from the
        // state, in the order general, loyalty, target and, within each, sms, email, push.
        return updateCustomerUseCase.updateMarketingConsents(
            customer.generalMarketingSmsConsent
                .toggleMarket(marketCode, stateValue.generalMarketingSms),
            customer.generalMarketingEmailConsent
                .toggleMarket(marketCode, stateValue.generalMarketingEmail),
            customer.generalMarketingPushConsent
                .toggleMarket(marketCode, stateValue.generalMarketingPush),
            customer.loyaltyMarketingSmsConsent
                .toggleMarket(marketCode, stateValue.loyaltyMarketingSms),
            customer.loyaltyMarketingEmailConsent
                .toggleMarket(marketCode, stateValue.loyaltyMarketingEmail),
            customer.loyaltyMarketingPushConsent
                .toggleMarket(marketCode, stateValue.loyaltyMarketingPush),
            customer.targetMarketingSmsConsent
                .toggleMarket(marketCode, stateValue.targetMarketingSms),
            customer.targetMarketingEmailConsent
                .toggleMarket(marketCode, stateValue.targetMarketingEmail),
            customer.targetMarketingPushConsent
                .toggleMarket(marketCode, stateValue.targetMarketingPush)
        )
    }

    // Beauty clients in the PL market must keep at least one loyalty consent
    private fun MarketingConsentsState.Success.canSubmitConsents(isBeautyClient: Boolean): Boolean =
        loyaltyMarketingEmail || loyaltyMarketingPush || loyaltyMarketingSms ||
                !isBeautyClient || Market.getMarket(appStorage.market) != Market.PL

    /**
     * Returns a new list and leaves the receiver unchanged. The market is in it once when on and
     * not at all when off.
     */
    private fun List<String>?.toggleMarket(marketId: String, isToggleOn: Boolean): List<String> {
        // A null stored list is treated as empty, so switching on yields a list holding only the
        // market.
        val consents = this ?: listOf()

        return consents
            .toMutableList()
            .apply {
                // For example, ["PL", "CZ", "PL"] with "PL" gives ["CZ", "PL"] when on and ["CZ"]
                // when off, because every copy is removed before at most one is added.
                removeAll { it == marketId }
                if (isToggleOn) add(marketId)
            }
            .toList()
    }

    /**
     * Runs on the customer returned by the save, before the resync. Push tracking here looks only
     * at the general push list, while hasPushConsent checks all three groups.
     */
    private fun updateProfileTracker(customer: Customer?, marketId: String) {
        customer?.let {
            profileTracker.trackConsentChange(customer, marketId)
            profileTracker.trackPushNotifications(it.generalMarketingPushConsent.containsMarket(marketId))
        }
    }

    private fun emitConsentsText(content: UserConsentsContent) {
        // Whether the target section counts as empty is decided by isEmptyOrNull. Only then are
        // the loyalty texts sent, so exactly one text event goes out per load.
        if (content.targetConsentsContent.isEmptyOrNull()) {
            emitLoyaltyConsentsText(content)
            return
        }
        emitTargetConsentsText(content)
    }

    /**
     * Copies the general and loyalty texts field by field. Null strings pass through unchanged.
     */
    private fun emitLoyaltyConsentsText(content: UserConsentsContent) {
        events.emit(
            ConsentsEvent.ConsentsTextLoyalty(
                generalMarketingHeader = content.generalConsentsContent.header,
                generalMarketingEmail = content.generalConsentsContent.email,
                generalMarketingSms = content.generalConsentsContent.sms,
                generalMarketingPush = content.generalConsentsContent.push,
                generalMarketingFooter = content.generalConsentsContent.footer,
                loyaltyMarketingHeader = content.loyaltyConsentsContent.header,
                loyaltyMarketingEmail = content.loyaltyConsentsContent.email,
                loyaltyMarketingSms = content.loyaltyConsentsContent.sms,
                loyaltyMarketingPush = content.loyaltyConsentsContent.push,
                loyaltyMarketingFooter = content.loyaltyConsentsContent.footer
            )
        )
    }

    /**
     * Same shape as the loyalty event, but the second block comes from targetConsentsContent.
     */
    private fun emitTargetConsentsText(content: UserConsentsContent) {
        events.emit(
            ConsentsEvent.ConsentsTextTarget(
                generalMarketingHeader = content.generalConsentsContent.header,
                generalMarketingEmail = content.generalConsentsContent.email,
                generalMarketingSms = content.generalConsentsContent.sms,
                generalMarketingPush = content.generalConsentsContent.push,
                generalMarketingFooter = content.generalConsentsContent.footer,
                targetMarketingHeader = content.targetConsentsContent.header,
                targetMarketingEmail = content.targetConsentsContent.email,
                targetMarketingSms = content.targetConsentsContent.sms,
                targetMarketingPush = content.targetConsentsContent.push,
                targetMarketingFooter = content.targetConsentsContent.footer
            )
        )
    }

    /**
     * Raised only by updateConsents when there is no Success state. In the submit subscriber it
     * falls into the else branch and is reported through mapErrorUseCase.
     */
    private class UpdateNotAllowedException :
        IllegalStateException("Could not be updated value is in error or loading state")

    /**
     * Raised when canSubmitConsents fails; both subscribers map it to NoSelectionState rather than
     * Error.
     */
    private class NoOptionSelectedException :
        IllegalStateException("Customer has to select at least one option")

    /**
     * IdleState follows a successful submit, and NoSelectionState a refused one. LoadingState is
     * both the initial value and the value while a customer loads. Error comes from a failed
     * submit, and Success holds the editable flags.
     */
    sealed interface MarketingConsentsState {
        object IdleState : MarketingConsentsState
        object NoSelectionState : MarketingConsentsState
        object LoadingState : MarketingConsentsState

        data class Error(
            val kind: ApiErrorKind
        ) : MarketingConsentsState

        /**
         * One flag per group and channel, each meaning that the current market code is in the
         * matching consent list; the setters replace it through copy.
         */
        data class Success(
            val generalMarketingSms: Boolean,
            val generalMarketingEmail: Boolean,
            val generalMarketingPush: Boolean,
            val loyaltyMarketingSms: Boolean,
            val loyaltyMarketingEmail: Boolean,
            val loyaltyMarketingPush: Boolean,
            val targetMarketingSms: Boolean,
            val targetMarketingEmail: Boolean,
            val targetMarketingPush: Boolean
        ) : MarketingConsentsState
    }

    /**
     * One-off signals for the consent-text part of the screen. Exactly one of the two text events
     * is sent per successful loadConsents.
     */
    sealed interface ConsentsEvent {
        object LoadingEvent : ConsentsEvent
        data class Error(val kind: ApiErrorKind) : ConsentsEvent

        /**
         * Sent when the target content is empty or null; it carries the general and loyalty texts.
         */
        data class ConsentsTextLoyalty(
            val generalMarketingHeader: String?,
            val generalMarketingEmail: String?,
            val generalMarketingSms: String?,
            val generalMarketingPush: String?,
            val generalMarketingFooter: String?,
            val loyaltyMarketingHeader: String?,
            val loyaltyMarketingEmail: String?,
            val loyaltyMarketingSms: String?,
            val loyaltyMarketingPush: String?,
            val loyaltyMarketingFooter: String?
        ) : ConsentsEvent

        /**
         * Sent when target content exists; it carries the general and target texts, and no loyalty
         * text.
         */
        data class ConsentsTextTarget(
            val generalMarketingHeader: String?,
            val generalMarketingEmail: String?,
            val generalMarketingSms: String?,
            val generalMarketingPush: String?,
            val generalMarketingFooter: String?,
            val targetMarketingHeader: String?,
            val targetMarketingEmail: String?,
            val targetMarketingSms: String?,
            val targetMarketingPush: String?,
            val targetMarketingFooter: String?
        ) : ConsentsEvent
    }
}
