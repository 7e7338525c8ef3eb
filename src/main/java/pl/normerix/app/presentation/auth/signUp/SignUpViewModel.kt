/*
 * Drives the sign-up screen: it looks up existing customers by phone and email, turns what it
 * finds into form actions, submits the registration, and loads the legal texts shown on the form.
 * Results reach the screen through three relays: form actions, navigation events and legal state.
 * Customer lookups never fail as streams, because errors are folded into CustomerLookupState
 * values that the resolver methods branch on. The customer lookup, the sign-up and the consent
 * submission share one subscription slot, so a new call to any of them replaces the one still
 * running. The form-content load has a separate slot.
 */
package pl.normerix.app.presentation.auth.signUp

import app.content.SignUpFormContentSource
import app.errors.ApiError
import app.errors.ErrorMapper
import app.errors.SignUpError
import app.errors.SignUpErrorMapper
import app.errors.SignUpErrorReporter
import app.ui.extensions.cancelIfActive
import app.signup.SignUpCustomerRepository
import app.signup.SignUpRepository
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.EventRelay
import events.OneShotEventRelay
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ApiSignUpErrorType
import pl.normerix.app.data.entities.AppConsents
import pl.normerix.app.data.entities.MarketingConsentsMapper
import pl.normerix.app.data.entities.SignUpConflictFlow
import pl.normerix.app.data.entities.SignUpConflictedCustomers
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.SignUpFormContentResult
import pl.normerix.app.data.entities.SignUpRequest
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.data.market.Market

/**
 * The lookup, sign-up and form-content sources are only called through the public methods below.
 * Each subscription they return is stored in disposable or formDisposable so it can be cancelled
 * later.
 */
class SignUpViewModel(
    private val signUpUseCase: SignUpRepository,
    private val findCustomerUseCase: SignUpCustomerRepository,
    private val mapErrorUseCase: ErrorMapper,
    private val mapSignUpErrorUseCase: SignUpErrorMapper,
    private val signUpErrorTracker: SignUpErrorReporter,
    private val signUpFormContentUseCase: SignUpFormContentSource,
    private val marketingConsentsMapper: MarketingConsentsMapper,
    private val sentryTracker: SentryTracker,
) : ViewModel() {
    /**
     * Legal form text moves from LegalLoading to either LegalStrings or Error on each
     * loadSignUpForm call.
     */
    sealed interface LegalState {
        object LegalLoading : LegalState
        data class LegalStrings(
            val registrationTop: String,
            val registrationBottom: String,
            val termsAndPolicy: String,
            val marketing: String,
            val smsMarketing: String,
            val emailMarketing: String,
            val pushMarketing: String,
        ) : LegalState

        data class Error(val kind: ApiErrorKind) : LegalState
    }

    /**
     * One slot is shared by checkConflict, signUp and submitConsents. Each of them cancels whatever
     * is still running here first. For example, calling checkConflict while a sign-up request is in
     * flight drops that request's result. loadSignUpForm uses its own slot.
     */
    private var disposable: Disposable? = null

    /**
     * Holds only the form-content load, so reloading the legal texts does not cancel a lookup or a
     * submission in progress.
     */
    private var formDisposable: Disposable? = null

    /**
     * Carries submission progress and outcome: Loading when a request starts, then Submitting,
     * Success, a taken-identifier event or an Error.
     */
    private val eventsSubject = OneShotEventRelay<NavigationEvent>()
    fun observeEvents(lifecycleOwner: LifecycleOwner) = eventsSubject.observe(lifecycleOwner)

    /**
     * Carries the result of each lookup. Idle is emitted when a single-identifier check starts,
     * and every other FormAction is a final answer for that call.
     */
    private val actionsSubject = OneShotEventRelay<FormAction>()

    /**
     * Lookup outcome for one identifier. A missing customer is reported as NoCustomer rather than
     * as an error, so callers can treat "free to register" as a normal result.
     */
    sealed class CustomerLookupState {
        object InternalExists : CustomerLookupState()
        data class Conflict(val signUpCustomer: SignUpCustomer) : CustomerLookupState()
        object NoCustomer : CustomerLookupState()
        data class Error(val kind: ApiErrorKind) : CustomerLookupState()
    }

    /**
     * Tells the form what to do next. SignUp carries a request whose card number may already be
     * filled in from a matched customer.
     */
    sealed class FormAction {
        object Idle : FormAction()
        object Proceed : FormAction()
        object NoConflict : FormAction()
        object ExistingAccount : FormAction()
        data class Conflict(
            val customer: SignUpCustomer,
            val flow: SignUpFlow,
            val request: SignUpRequest,
            val signUpConflictFlow: SignUpConflictFlow,
        ) : FormAction()

        data class DoubleConflict(
            val phoneCustomer: SignUpCustomer,
            val flow: SignUpFlow,
            val request: SignUpRequest,
            val signUpConflictFlow: SignUpConflictFlow,
        ) : FormAction()

        data class Error(val kind: ApiErrorKind) : FormAction()
        data class SignUp(val request: SignUpRequest) : FormAction()
    }

    /**
     * Legal state is sent with publish, unlike the two one-shot relays above, which use emit.
     */
    private val legalSubject = EventRelay<LegalState>()

    fun observeActions(lifecycleOwner: LifecycleOwner) = actionsSubject.observe(lifecycleOwner)
    fun observeLegal(lifecycleOwner: LifecycleOwner) = legalSubject.observe(lifecycleOwner)

    /**
     * Checks one identifier on its own. With isEmail, it looks up request.email and uses the email
     * flow and conflict type; otherwise it looks up request.phoneNumber and uses the phone ones.
     */
    fun checkConflict(request: SignUpRequest, isEmail: Boolean) {
        disposable.cancelIfActive()

        val identifier = if (isEmail) request.email else request.phoneNumber
        val flow =
            if (isEmail) SignUpFlow.CARD_EMAIL_NO_PHONE
            else SignUpFlow.CARD_NO_EMAIL_PHONE
        val conflict =
            if (isEmail) SignUpConflictFlow.ConflictEmail
            else SignUpConflictFlow.ConflictPhone
        // A customer that already exists internally leads to Proceed for email but NoConflict for
        // phone, so the screen can tell which check passed.
        val okAction =
            if (isEmail) FormAction.Proceed
            else FormAction.NoConflict

        val find = findCustomer(identifier)
            .doOnSubscribe { emitCheckingEmail() }

        // Only onSuccess is given because findCustomer has already turned lookup failures into
        // CustomerLookupState.Error.
        disposable = find
            .subscribeBy(onSuccess = {
                handleExistsState(
                    internalExistsState = okAction,
                    flow = flow,
                    request = request,
                    conflict = conflict,
                    state = it,
                )
            })
    }

    /**
     * Cancels any earlier load first, so only the latest response publishes legal state.
     */
    fun loadSignUpForm() {
        formDisposable.cancelIfActive()

        // The positional lambdas are onError first and onSuccess second. A failure publishes Error
        // with the mapped kind, and a result publishes LegalStrings.
        formDisposable = signUpFormContentUseCase.fetchSignUpForm()
            .doOnSubscribe { emitLegalLoading() }
            .subscribeBy(
                { emitLegalError(it) },
                { emitLegalStrings(it) }
            )
    }

    /**
     * Builds consents for a brand-new registration, which is why no customer is passed. It
     * subscribes to nothing and leaves all relays untouched.
     */
    fun buildRegisterConsents(
        market: Market,
        emailConsent: Boolean,
        smsConsent: Boolean,
        pushConsent: Boolean,
        termsConsent: Boolean,
    ): AppConsents {
        return marketingConsentsMapper.mapRegisterConsents(
            customer = null,
            market = market,
            loyaltyTcConsent = termsConsent,
            marketingEmailConsent = emailConsent,
            marketingSmsConsent = smsConsent,
            marketingPushConsent = pushConsent,
        )
    }

    /**
     * Looks up the phone number first, then lets lookupCustomerState decide whether an email
     * lookup follows. Only the combined FormAction is emitted, and Loading is emitted once when
     * the chain is subscribed.
     */
    fun signUp(request: SignUpRequest) {
        disposable.cancelIfActive()

        disposable = findCustomer(request.phoneNumber)
            .doOnSubscribe { emitRegistrationStarted() }
            .flatMap { state -> lookupCustomerState(request, state) }
            .subscribeBy(onSuccess = { emitFormAction(it) })
    }

    /**
     * Sends the registration with the consent content group. Any failure goes through
     * reportSignUpError, and completion emits Submitting.
     */
    fun submitConsents(request: SignUpRequest, contentGroup: List<String>) {
        disposable.cancelIfActive()

        val start = signUpUseCase.signUp(request, contentGroup).doOnSubscribe { emitStartedOnSubscribe() }
        // The positional lambdas are the error handler first and the completion handler second.
        disposable = start.subscribeBy(
            {
                handleAnalyticsError(contentGroup, it)
            },
            {
                onAnalyticsComplete()
            }
        )
    }

    /**
     * Cancels both slots so no relay receives results after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.cancelIfActive()
        formDisposable.cancelIfActive()
    }

    /**
     * Sends Idle before a single-identifier lookup, clearing any action still shown from an
     * earlier check.
     */
    private fun emitCheckingEmail() {
        actionsSubject.emit(FormAction.Idle)
    }

    private fun emitLegalLoading() {
        legalSubject.publish(LegalState.LegalLoading)
    }

    private fun emitLegalError(error: Throwable) {
        legalSubject.publish(LegalState.Error(mapErrorUseCase.map(error).kind))
    }

    /**
     * Copies the content result field by field. The sms, email and push fields are renamed to
     * their marketing names here.
     */
    private fun emitLegalStrings(result: SignUpFormContentResult) {
        legalSubject.publish(
            LegalState.LegalStrings(
                registrationTop = result.registrationTop,
                registrationBottom = result.registrationBottom,
                termsAndPolicy = result.termsAndPolicy,
                marketing = result.marketing,
                smsMarketing = result.sms,
                emailMarketing = result.email,
                pushMarketing = result.push,
            )
        )
    }

    private fun emitStartedOnSubscribe() {
        eventsSubject.emit(NavigationEvent.Loading)
    }

    private fun onAnalyticsComplete() {
        emitSubmitting()
    }

    private fun handleAnalyticsError(contentGroup: List<String>, error: Throwable) {
        reportSignUpError(error, contentGroup)
    }

    /**
     * Chooses exactly one navigation event from the mapped error and emits it before logging. For
     * example, HttpErrorRedirect emits EmailTaken and HttpErrorAuth emits PhoneTaken. Both
     * trackers receive every error, whichever event was chosen.
     */
    private fun reportSignUpError(error: Throwable, contentGroup: List<String>) {
        val apiError = mapErrorUseCase.map(error)

        if (apiError == ApiError.HttpErrorUnknown || apiError == ApiError.HttpErrorNotFound) {
            eventsSubject.emit(NavigationEvent.Success)
        } else if (apiError == ApiError.HttpErrorRedirect) {
            eventsSubject.emit(NavigationEvent.EmailTaken)
        } else if (apiError == ApiError.HttpErrorAuth) {
            eventsSubject.emit(NavigationEvent.PhoneTaken)
        } else if (apiError == ApiError.HttpErrorForbidden) {
            eventsSubject.emit(NavigationEvent.ValidationFailed)
        } else {
            eventsSubject.emit(NavigationEvent.Error(apiError.kind))
        }
        sentryTracker.logSignUpEvent(contentGroup, error, apiError)
        signUpErrorTracker.reportSignUpError(apiError)
    }

    /**
     * The returned Single always succeeds. A found customer maps through toCustomerState and any
     * failure maps through toCustomerStateError, so the callers' map and flatMap steps never see
     * an error.
     */
    private fun findCustomer(identifier: String) = findCustomerUseCase
        .signUpCustomer(identifier, true)
        .map { toCustomerState(it) }
        .onErrorReturn { it.toCustomerStateError() }

    /**
     * Only the DATA_FOUND_INTERNAL_EXIST status counts as an internal match. Every other status,
     * including any new one, is treated as a Conflict carrying the customer.
     */
    private fun toCustomerState(customer: SignUpCustomer): CustomerLookupState {
        return when (customer.status.statusDescCode) {
            ApiSignUpErrorType.DATA_FOUND_INTERNAL_EXIST -> CustomerLookupState.InternalExists
            else -> CustomerLookupState.Conflict(customer)
        }
    }

    /**
     * SignUpFailure from the sign-up error mapper means the identifier is unused and becomes
     * NoCustomer. Any other mapped error keeps its kind.
     */
    private fun Throwable.toCustomerStateError(): CustomerLookupState {
        val error = mapSignUpErrorUseCase.map(this)
        return if (error == SignUpError.SignUpFailure) {
            CustomerLookupState.NoCustomer
        } else {
            CustomerLookupState.Error(error.kind)
        }
    }

    /**
     * Combines the phone result with an email lookup. When the phone customer exists internally,
     * only an internal email match gives ExistingAccount. Any other email state, including an
     * email Error, gives NoConflict.
     */
    private fun lookupCustomerState(
        request: SignUpRequest,
        phoneCustomerState: CustomerLookupState,
    ): Single<FormAction> {
        // A phone Error stops here without an email lookup. Conflict and NoCustomer both go on to
        // checkEmailConflict, with the phone customer or null.
        return when (phoneCustomerState) {
            CustomerLookupState.InternalExists -> {
                findCustomer(request.email).map { emailCustomerState ->
                    if (emailCustomerState == CustomerLookupState.InternalExists) {
                        FormAction.ExistingAccount
                    } else {
                        FormAction.NoConflict
                    }
                }
            }

            is CustomerLookupState.Conflict -> {
                checkEmailConflict(
                    phoneCustomer = phoneCustomerState.signUpCustomer,
                    request = request,
                )
            }

            CustomerLookupState.NoCustomer -> {
                checkEmailConflict(
                    phoneCustomer = null,
                    request = request,
                )
            }

            is CustomerLookupState.Error -> Single.just(FormAction.Error(phoneCustomerState.kind))
        }
    }

    /**
     * Passes the phone customer through unchanged so resolveConflicts can weigh both identifiers
     * together.
     */
    private fun checkEmailConflict(phoneCustomer: SignUpCustomer?, request: SignUpRequest): Single<FormAction> {
        return findCustomer(request.email).map { resolveEmailState(phoneCustomer, request, it) }
    }

    /**
     * An internal email match returns Proceed whatever the phone result was. A lookup Error
     * returns that error's kind instead of resolving conflicts.
     */
    private fun resolveEmailState(
        phoneCustomer: SignUpCustomer?,
        request: SignUpRequest,
        emailCustomerState: CustomerLookupState,
    ): FormAction {
        return when (emailCustomerState) {
            CustomerLookupState.InternalExists -> FormAction.Proceed

            is CustomerLookupState.Conflict -> {
                resolveConflicts(
                    conflictedCustomers = SignUpConflictedCustomers(
                        phoneCustomer = phoneCustomer,
                        emailCustomer = emailCustomerState.signUpCustomer,
                    ),
                    request = request,
                )
            }

            CustomerLookupState.NoCustomer -> {
                resolveConflicts(
                    conflictedCustomers = SignUpConflictedCustomers(
                        phoneCustomer = phoneCustomer,
                        emailCustomer = null,
                    ),
                    request = request,
                )
            }

            is CustomerLookupState.Error -> FormAction.Error(emailCustomerState.kind)
        }
    }

    /**
     * Checks run in a fixed order and the first match wins. The double conflict comes first, then
     * the two cases where one identifier conflicts while the other is already correct, then a
     * single phone conflict, then a single email conflict. If none match, the request is returned
     * unchanged. Each branch dereferences a customer with !!, so it needs the predicate it follows
     * to return true only when that customer is non-null.
     */
    private fun resolveConflicts(
        conflictedCustomers: SignUpConflictedCustomers,
        request: SignUpRequest,
    ): FormAction {
        if (conflictedCustomers.isPhoneAndEmailConflict()) {
            val phoneCustomer = conflictedCustomers.phoneCustomer!!
            // The phone customer's card number goes on the request even though both customers are
            // carried in the conflict flow.
            return FormAction.DoubleConflict(
                phoneCustomer = phoneCustomer,
                flow = SignUpFlow.CARD_EMAIL_PHONE,
                request = request.copy(cardNumber = phoneCustomer.cardNumber),
                signUpConflictFlow = SignUpConflictFlow.ConflictPhoneEmail(
                    phoneCustomer = phoneCustomer,
                    emailCustomer = conflictedCustomers.emailCustomer!!,
                )
            )
        }

        // When the phone match conflicts but its email agrees with the request, the sign-up goes
        // straight ahead with the phone customer's card number instead of showing a conflict.
        if (conflictedCustomers.isPhoneConflictWithCorrectEmail(request.email)) {
            val phoneCustomer = conflictedCustomers.phoneCustomer!!
            return FormAction.SignUp(
                request.copy(cardNumber = phoneCustomer.cardNumber),
            )
        }

        // Mirror of the case above: the email customer's card number is used when its phone agrees
        // with the request.
        if (conflictedCustomers.isEmailConflictWithCorrectPhone(request.phoneNumber)) {
            return FormAction.SignUp(
                request.copy(cardNumber = conflictedCustomers.emailCustomer!!.cardNumber),
            )
        }

        if (conflictedCustomers.isPhoneConflict()) {
            return FormAction.Conflict(
                customer = conflictedCustomers.phoneCustomer!!,
                flow = SignUpFlow.CARD_NO_EMAIL_PHONE,
                request = request.copy(cardNumber = conflictedCustomers.phoneCustomer!!.cardNumber),
                signUpConflictFlow = SignUpConflictFlow.ConflictPhone,
            )
        }

        if (conflictedCustomers.isEmailConflict()) {
            return FormAction.Conflict(
                customer = conflictedCustomers.emailCustomer!!,
                flow = SignUpFlow.CARD_EMAIL_NO_PHONE,
                request = request.copy(cardNumber = conflictedCustomers.emailCustomer!!.cardNumber),
                signUpConflictFlow = SignUpConflictFlow.ConflictEmail,
            )
        }

        // Reached when no predicate matches, so the request goes out with whatever card number it
        // already had.
        return FormAction.SignUp(request)
    }

    /**
     * Final step of checkConflict. Unlike signUp, a Conflict here keeps the request unchanged
     * rather than copying the customer's card number into it.
     */
    private fun handleExistsState(
        internalExistsState: FormAction,
        flow: SignUpFlow,
        request: SignUpRequest,
        conflict: SignUpConflictFlow,
        state: CustomerLookupState,
    ) {
        when (state) {
            CustomerLookupState.InternalExists -> {
                actionsSubject.emit(internalExistsState)
            }

            is CustomerLookupState.Conflict -> {
                actionsSubject.emit(
                    FormAction.Conflict(
                        customer = state.signUpCustomer,
                        flow = flow,
                        request = request,
                        signUpConflictFlow = conflict,
                    )
                )
            }

            // The identifier is free, so the form may go straight to sign-up with the request as
            // entered.
            CustomerLookupState.NoCustomer -> {
                actionsSubject.emit(FormAction.SignUp(request))
            }

            is CustomerLookupState.Error -> {
                actionsSubject.emit(FormAction.Error(state.kind))
            }
        }
    }

    private fun emitFormAction(action: FormAction) {
        actionsSubject.emit(action)
    }

    /**
     * Emits the same Loading event as emitStartedOnSubscribe, so the screen cannot tell a lookup
     * start from a submission start.
     */
    private fun emitRegistrationStarted() {
        eventsSubject.emit(NavigationEvent.Loading)
    }

    /**
     * Emitted only after the sign-up call completes without an error.
     */
    private fun emitSubmitting() {
        eventsSubject.emit(NavigationEvent.Submitting)
    }

    /**
     * Success, EmailTaken, PhoneTaken, ValidationFailed and Error come only from
     * reportSignUpError. Loading and Submitting mark progress.
     */
    sealed class NavigationEvent {
        object Success : NavigationEvent()
        data class Error(val kind: ApiErrorKind) : NavigationEvent()
        object ValidationFailed : NavigationEvent()
        object EmailTaken : NavigationEvent()
        object PhoneTaken : NavigationEvent()
        object Loading : NavigationEvent()
        object Submitting : NavigationEvent()
    }

}
