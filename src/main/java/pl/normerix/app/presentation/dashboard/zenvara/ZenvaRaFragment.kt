/*
 * Builds a dashboard screen made of tappable cells, a card view and a footer status button, and
 * sends taps to destinations through navigateWithTracking, passing the tapped cell's header text
 * as the source label. onViewCreated first wires fixed click handlers through bindViews. It then
 * subscribes to the signed-in, card, loyalty status, chat setup and tutorial streams, and a
 * matching handle method turns each emission into shown, hidden or rebound views. Signing in
 * triggers a loyalty status load, whose result can rebind the fourth and sixth cells and the
 * footer button; signing out hides the cells that need a session. Chat setup results go through a
 * single-event bus that is observed from onResume, and a separate permission-state subscription,
 * cleared in onDestroyView, asks for notification permission on Android 13 and above.
 */
package pl.normerix.app.presentation.dashboard.zenvara

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.os.Build
import android.os.Bundle
import android.view.View
import chat2.ChatViewModel as ChatSetupViewModel
import chat2.requireActivated
import dashboard.DashboardFragment
import utils.SingleEventBus
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.hide
import app.ui.extensions.navigate
import app.ui.extensions.openAuthFlow
import app.ui.extensions.openPlayStore
import app.ui.extensions.openTutorial
import app.ui.extensions.openWebPage
import app.ui.extensions.notificationPermissionLauncher
import app.ui.extensions.requestNotificationPermission
import app.ui.extensions.setVisible
import app.ui.extensions.show
import app.ui.extensions.showError
import app.ui.extensions.openAuthFlowAction
import app.notifications2.NotificationPermissionViewModel
import app.notifications2.PermissionStateHolder
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import pl.normerix.app.BuildConfig
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.data.entities.FeatureFlags
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.TutorialPlace
import pl.normerix.app.databinding.FragmentZenvaRaBinding
import app.ui.extensions.navigateWithTracking
import pl.normerix.app.presentation.dashboard.home.card.CardViewModel
import io.reactivex.rxjava3.functions.Consumer
import app.loyalty.LoyaltyViewModel as MyHebeStatusViewModel
import app.viewbinding.viewBinding
import app.favorites.LoyaltyViewModel as LoyaltyInfoViewModel
import app.favorites.SignedInViewModel as SignedInActivityViewModel
import app.favorites.TutorialViewModel

/**
 * Implements AndroidScopeComponent so Koin can resolve scoped dependencies from the fragment-bound
 * scope declared below; the layout passed to the base class is the view that binding later wraps
 * with FragmentZenvaRaBinding::bind.
 */
class ZenvaRaFragment :
    DashboardFragment(R.layout.fragment_my_hebe),
    AndroidScopeComponent {
    /**
     * Sealed, so the when in chatNavigator's consumer stays exhaustive, and any new subtype needs
     * its own branch there.
     */
    sealed class NavigationEvent {
        data class NavToChat(
            val chatSetupData: ChatSetupData,
        ) : NavigationEvent()
    }
    /**
     * fragmentScope ties this Koin scope to the fragment's lifecycle, not to the activity's.
     */
    override val scope: Scope by fragmentScope()

    /**
     * binding is usable only while the view exists; the handlers that touch it are driven by
     * subscriptions bound to viewLifecycleOwner.
     */
    private val binding by viewBinding(FragmentZenvaRaBinding::bind)

    /**
     * Obtained with activityViewModel, so the signed-in state is shared with other fragments of
     * the same activity; the other view models below belong to this fragment alone.
     */
    private val signedInViewModel: SignedInActivityViewModel by activityViewModel()
    private val cardViewModel: CardViewModel by viewModel()
    private val zenvaRaStatusViewModel: MyHebeStatusViewModel by viewModel()
    private val tutorialViewModel: TutorialViewModel by viewModel()
    private val loyaltyInfoViewModel: LoyaltyInfoViewModel by viewModel()
    private val chatSetupViewModel: ChatSetupViewModel by viewModel()
    /**
     * Feature flags are read from sessionConfig at each use rather than cached, so handlers and
     * taps see the flags current at that moment.
     */
    private val sessionConfig: AppSessionConfig by inject()
    private val permissionStateHolder: PermissionStateHolder by inject()
    /**
     * Holds the permission-state subscription; onDestroyView clears it, and a recreated view adds
     * a fresh one.
     */
    private val disposables = CompositeDisposable()

    private val notificationPermissionViewModel: NotificationPermissionViewModel by inject()

    /**
     * Granting passes false to updateAskAgain, "ask later" calls it with its default argument, and
     * permanent denial navigates to the notification promo destination instead.
     */
    private var permissionRequester = notificationPermissionLauncher(
        onGranted = { notificationPermissionViewModel.updateAskAgain(false) },
        onPermanentDisabled = { navigate(ZenvaRaDirections.toNotificationPromo()) },
        onAskLater = { notificationPermissionViewModel.updateAskAgain() },
    )

    /**
     * Chat navigation goes through this bus, not straight to navigate; the consumer turns
     * NavToChat into the chat destination and carries its setup data along.
     */
    private val chatNavigator = object : SingleEventBus<NavigationEvent>() {
        override val consumer: Consumer<NavigationEvent> = Consumer {
            when (it) {
                is NavigationEvent.NavToChat -> navigate(ZenvaRaDirections.toChat(it.chatSetupData))
            }
        }
    }

    /**
     * Both the page URL and its title come from string resources, so changing the target needs no
     * code change.
     */
    private fun navToJoinToZenvaRa() {
        val url = getString(R.string.link_hebe_app_prime)
        val title = getString(R.string.join_my_hebe_title)
        openWebPage(title = title, url = url)
    }

    /**
     * The card is refreshed for both states, so it can switch between guest and card details.
     * SignedIn starts a loyalty status load whose states reach handleZenvaRaStatusState. SignedOut
     * hides the session-only cells, rebinds the fourth cell with a null status and hides the promo
     * banner.
     */
    private fun handleSignedInState(state: SignedInActivityViewModel.SignedInState) {
        cardViewModel.refresh()
        when (state) {
            SignedInActivityViewModel.SignedInState.SignedIn -> zenvaRaStatusViewModel.load()
            SignedInActivityViewModel.SignedInState.SignedOut -> {
                bindSessionCells()
                binding.promoBanner.setVisible(false)
            }
        }
    }

    /**
     * Show is the only branch handled here; it opens the tutorial for the flow carried by the
     * event.
     */
    private fun handleTutorialState(state: TutorialViewModel.TutorialEvent) {
        when (state) {
            is TutorialViewModel.TutorialEvent.Show -> this@ZenvaRaFragment.openTutorial(state.flow)
        }
    }

    /**
     * Reached for the Unsupported loyalty state: the fourth cell navigates with a null status, and
     * the promo banner and footer button are hidden.
     */
    private fun bindClickListeners() {
        binding.fourthCellList.setOnClickListener { navigateToLoyaltyStatus(null, binding.fourthCellList.headerText) }
        binding.promoBanner.hide()
        binding.footerButton.hide()
    }
    private fun navigateToPromo(analyticLabel: String?) =
        this@ZenvaRaFragment.navigateWithTracking(
            ZenvaRaDirections.toOffers(),
            sourceScreen = analyticLabel,
            addBackstackInfo = true,
        )

    private fun navigateToDataCell(analyticLabel: String?) =
        this@ZenvaRaFragment.navigateWithTracking(
            ZenvaRaDirections.toData(),
            sourceScreen = analyticLabel,
            addBackstackInfo = true,
        )

    /**
     * The flag is read at tap time. When it is on, the VIP coupons destination gets the status,
     * which may be null; when it is off, the vouchers destination is used and the status is
     * ignored.
     */
    private fun navigateToLoyaltyStatus(status: LoyaltyProgramStatus?, analyticLabel: String?) {
        if (sessionConfig.featureFlags.isLoyaltyManagementEnabled) {
            this@ZenvaRaFragment.navigateWithTracking(
                ZenvaRaDirections.toVipCoupons(status),
                sourceScreen = analyticLabel,
                addBackstackInfo = true,
            )
        } else {
            this@ZenvaRaFragment.navigateWithTracking(
                ZenvaRaDirections.toVouchers(),
                sourceScreen = analyticLabel,
                addBackstackInfo = true,
            )
        }
    }

    private fun navigateToDesignSection(analyticLabel: String?) =
        this@ZenvaRaFragment.navigateWithTracking(
            ZenvaRaDirections.toDesign(),
            sourceScreen = analyticLabel,
            addBackstackInfo = true,
        )

    private fun navigateToHelp() = openPlayStore()

    /**
     * Called only from bindLoyaltySection, so the status passed here comes from a loaded loyalty
     * state.
     */
    private fun navigateToLoyaltyHistory(status: LoyaltyProgramStatus?, analyticLabel: String?) =
        this@ZenvaRaFragment.navigateWithTracking(
            ZenvaRaDirections.toLoyaltyHistory(status),
            sourceScreen = analyticLabel,
            addBackstackInfo = true,
        )

    private fun navigateToChat(analyticLabel: String?) {
        this@ZenvaRaFragment.navigateWithTracking(
            ZenvaRaDirections.toHelp(),
            sourceScreen = analyticLabel,
            addBackstackInfo = true,
        )
    }

    private fun navigateToOrders(areStoresEnabled: Boolean, analyticLabel: String?) =
        this@ZenvaRaFragment.navigateWithTracking(
            ZenvaRaDirections.toMyShopping(areStoresEnabled),
            sourceScreen = analyticLabel,
            addBackstackInfo = true,
        )

    /**
     * Onboarding opens only when the loyalty info has not yet been shown and a status is known.
     * For example, on a first tap after a loaded status the user sees onboarding, while a null
     * status from the Error or Unavailable path always leads to the VIP status screen, even if the
     * info was never shown.
     */
    private fun navigateToLoyaltyOrJoin(status: LoyaltyProgramStatus?) {
        if (!loyaltyInfoViewModel.isLoyaltyInfoShown() && status != null) {
            this@ZenvaRaFragment.navigateWithTracking(ZenvaRaDirections.toOnboarding(status), addBackstackInfo = true)
        } else {
            this@ZenvaRaFragment.navigateWithTracking(ZenvaRaDirections.toMyStatusVip(status), addBackstackInfo = true)
        }
    }

    private fun navigateToNotifications() {
        this@ZenvaRaFragment.navigateWithTracking(ZenvaRaDirections.toNotifications(), addBackstackInfo = true)
    }

    private fun navigateToMyData(analyticLabel: String?) =
        this.navigateWithTracking(ZenvaRaDirections.toAccount(), sourceScreen = analyticLabel, addBackstackInfo = true)

    private fun navigateToCountrySelection(analyticLabel: String?) =
        this.navigateWithTracking(
            ZenvaRaDirections.toCountrySelection(),
            sourceScreen = analyticLabel,
            addBackstackInfo = true,
        )

    private fun navigateToSettings(analyticLabel: String?) =
        this.navigateWithTracking(ZenvaRaDirections.toSettings(), sourceScreen = analyticLabel, addBackstackInfo = true)

    private fun navigateToStores() = this.navigateWithTracking(ZenvaRaDirections.toStores(), addBackstackInfo = true)

    /**
     * The loading flag is true only for Loading, so any other event turns off the button spinner
     * before the branch below runs.
     */
    private fun handleChatSetupEvent(event: ChatSetupViewModel.ChatEvent) {
        setButtonLoading(event == ChatSetupViewModel.ChatEvent.Loading)

        when (event) {
            is ChatSetupViewModel.ChatEvent.Loaded ->
                chatNavigator.publish(NavigationEvent.NavToChat(event.chatSetupData))
            is ChatSetupViewModel.ChatEvent.Error -> showError(event.kind)
            ChatSetupViewModel.ChatEvent.Loading -> Unit // ignore
        }
    }

    /**
     * Written as a when expression, so it must be exhaustive. Guest shows the guest title,
     * CardDetails sets the variant and lets the profile card flag decide visibility, Loading shows
     * the loading look, and any other state shows an error whose retry calls refresh(true).
     */
    private fun handleCardState(state: CardViewModel.CardState) = when (state) {
        CardViewModel.CardState.Guest -> binding.zenvaRaCard.buildGuestTitle()
        is CardViewModel.CardState.CardDetails -> {
            binding.zenvaRaCard.setCardVariant(state.cardNumber)
            binding.zenvaRaCard.setVisible(sessionConfig.featureFlags.isProfileHebeCardEnabled)
        }
        is CardViewModel.CardState.Loading -> binding.zenvaRaCard.showLoadingVariant()
        else -> binding.zenvaRaCard.setError { cardViewModel.refresh(true) }
    }

    /**
     * The ninth, eighth and tenth cells are hidden together with their dividers. The fourth cell's
     * listener is replaced with one that passes a null status, overriding any listener that
     * bindLoyaltySection bound with a loaded status.
     */
    private fun bindSessionCells() {
        binding.ninthCellList.hide()
        binding.fourthDivider.root.hide()

        binding.eighthCellList.hide()
        binding.thirdDivider.root.hide()

        binding.tenthCellList.hide()
        binding.fifthDivider.root.hide()
        binding.fourthCellList.setOnClickListener { navigateToLoyaltyStatus(null, binding.fourthCellList.headerText) }
    }

    /**
     * Only a loaded status reaches here. The listeners capture this status, so every later load
     * rebinds them with the newer value.
     */
    private fun bindLoyaltySection(status: LoyaltyProgramStatus) {
        binding.sixthCellList.show()
        binding.sixthCellList.setOnClickListener {
            navigateToLoyaltyHistory(
                status = status,
                analyticLabel = binding.sixthCellList.headerText,
            )
        }

        binding.fourthCellList.setOnClickListener {
            navigateToLoyaltyStatus(
                status = status,
                analyticLabel = binding.fourthCellList.headerText,
            )
        }

        // requireContext throws if the fragment is not attached; this runs from a view-lifecycle
        // subscription while the view exists.
        val deactivationButton = requireContext().getString(R.string.string_go_to_apple_store_cta)
        // The footer button gets the status, a tap action that chooses onboarding or the VIP
        // screen, a label, the join action and the loyalty management flag.
        binding.footerButton.bindStatus(
            status = status,
            statusButtonAction = { navigateToLoyaltyOrJoin(status) },
            deactivationButton,
            buttonAction = ::navToJoinToZenvaRa,
            sessionConfig.featureFlags.isLoyaltyManagementEnabled,
        )
    }

    /**
     * Unsupported is handled whatever the flag says. Every other state is rendered only when
     * loyalty management is on, so with the flag off the footer button keeps whatever it showed
     * before.
     */
    private fun handleZenvaRaStatusState(state: MyHebeStatusViewModel.LoyaltyState) {
        when (state) {
            is MyHebeStatusViewModel.LoyaltyState.Unsupported -> bindClickListeners()
            else ->
                if (sessionConfig.featureFlags.isLoyaltyManagementEnabled) {
                    renderLoyaltyState(state)
                }
        }
    }

    /**
     * The section is made visible before branching, so loading, loaded, error and unavailable all
     * show it. UnsupportedState never reaches here because handleZenvaRaStatusState routes it to
     * bindClickListeners.
     */
    private fun renderLoyaltyState(state: MyHebeStatusViewModel.LoyaltyState) {
        binding.footerButton.show()

        when (state) {
            is MyHebeStatusViewModel.LoyaltyState.Loading -> {
                binding.footerButton.reset()
            }
            is MyHebeStatusViewModel.LoyaltyState.LoadedLoyaltyStatus -> {
                bindLoyaltySection(state.status)
            }
            is MyHebeStatusViewModel.LoyaltyState.Error,
            MyHebeStatusViewModel.LoyaltyState.Unavailable,
            -> {
                // Error and Unavailable share one setup: the join action, a status action with a
                // null status (which always leads to the VIP status screen), and a refresh action
                // that retries the status load.
                binding.footerButton.configure(
                    requireContext().getString(R.string.string_go_to_apple_store_cta),
                    ::navToJoinToZenvaRa,
                    sessionConfig.featureFlags.isLoyaltyManagementEnabled,
                    statusButtonAction = { navigateToLoyaltyOrJoin(null) },
                    refreshAction = { zenvaRaStatusViewModel.load() },
                )
            }
            is MyHebeStatusViewModel.LoyaltyState.Unsupported -> Unit // should not happen
        }
    }

    /**
     * Runs before any subscription in onViewCreated, so the fixed listeners exist before the state
     * handlers start rebinding some of them; the feature flags are applied last.
     */
    private fun bindViews() {
        binding.appBarInclude.toolbar.apply {
            setTitle(R.string.my_hebe_home_title)
            setOnNotificationsButtonClickListener { navigateToNotifications() }
        }
        binding.secondLayout.elevateAppBarOnScroll(binding.appBarInclude.appBar)

        binding.zenvaRaCard.apply {
            setOnSignInClicked { openAuthFlow(AuthFlow.RETURN) }
            setOnSignUpClicked { openAuthFlowAction(AuthFlow.RETURN) }
        }

        binding.eighthCellList.setOnClickListener { navigateToMyData(binding.eighthCellList.headerText) }

        binding.tenthCellList.setOnClickListener { navigateToSettings(binding.tenthCellList.headerText) }

        binding.twelfthCellList.setOnClickListener { navigateToStores() }
        binding.seventhCellList.setOnClickListener { navigateToChat(binding.seventhCellList.headerText) }
        binding.eleventhCellList.setOnClickListener { navigateToHelp() }

        binding.headerCellList.setOnClickListener { navigateToPromo(binding.headerCellList.headerText) }

        binding.secondCellList.setOnClickListener { navigateToDataCell(binding.secondCellList.headerText) }

        binding.primaryButton.setOnClickListener { requireActivated { chatSetupViewModel.loadChat() } }
        // Matched by substring, so any flavor whose name contains "development" shows the fifth
        // cell, its divider and the design section entry.
        if (BuildConfig.FLAVOR.contains("development")) {
            binding.fifthCellList.setVisible(true)
            binding.secondDivider.root.setVisible(true)
            binding.fifthCellList.setOnClickListener { navigateToDesignSection(binding.fifthCellList.headerText) }
        }

        // Country selection is shown and bound for every flavor and session state.
        binding.thirdCellList.show()
        binding.firstDivider.root.show()
        binding.thirdCellList.setOnClickListener {
            navigateToCountrySelection(binding.thirdCellList.headerText)
        }

        sessionConfig.featureFlags.applyFeatureFlags()
    }

    /**
     * Only this method toggles the primary button's loading state; handleChatSetupEvent calls it
     * for each chat setup event.
     */
    private fun setButtonLoading(loading: Boolean) {
        binding.primaryButton.run {
            showLoading(loading)
        }
    }

    /**
     * Declared as an extension on FeatureFlags so its properties read without qualification. The
     * stores flag sets the visibility of the twelfth cell and its divider, and it is captured when
     * the orders listener is bound, unlike the loyalty flag, which is read at tap time.
     */
    private fun FeatureFlags.applyFeatureFlags() {
        binding.twelfthCellList.setVisible(areStoresEnabled)
        binding.sixthDivider.root.setVisible(areStoresEnabled)
        binding.appBarInclude.toolbar.setNotificationsButtonVisible(areNotificationsEnabled)
        binding.ninthCellList.setOnClickListener { navigateToOrders(areStoresEnabled, binding.ninthCellList.headerText) }
    }

    /**
     * clear, unlike dispose, leaves the CompositeDisposable usable, so the same instance can hold
     * the subscription added by the next onViewCreated.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Chat navigation events are consumed only from resume onward, tied to the view's
        // lifecycle owner.
        chatNavigator.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        // Each view-model stream is observed with viewLifecycleOwner, and each emission goes to
        // the handler named beside it.
        signedInViewModel.observeSignedInState(viewLifecycleOwner).subscribe(::handleSignedInState)
        cardViewModel.observe(viewLifecycleOwner).subscribe(::handleCardState)
        zenvaRaStatusViewModel.observeState(viewLifecycleOwner).subscribe(::handleZenvaRaStatusState)
        chatSetupViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleChatSetupEvent)
        tutorialViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleTutorialState)

        // The tutorial is requested after its event subscription exists; whether it shows depends
        // on the place and the main-page card flag.
        tutorialViewModel.showTutorial(TutorialPlace.MY_HEBE, sessionConfig.featureFlags.isMainPageHebeCardEnabled)

        // Each emission of the permission state triggers a new request on Android 13 and above.
        // The permission screen opens when a rationale is due.
        disposables.add(
            permissionStateHolder.observeState().subscribe {
                // The runtime notification permission exists from Android 13 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // When a rationale is due, the permission screen opens instead of the system
                    // prompt; otherwise the launcher's callbacks above deal with the result.
                    requestNotificationPermission(
                        permissionRequester,
                        onShowRationale = { this.navigate(ZenvaRaDirections.toNotificationPermission()) },
                    )
                }
            },
        )
    }
}
