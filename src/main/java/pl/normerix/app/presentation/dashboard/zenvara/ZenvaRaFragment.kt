package pl.normerix.app.presentation.dashboard.zenvara

import Kb.a
import android.os.Build
import android.os.Bundle
import android.view.View
import chat.ChatSetupViewModel
import chat2.requireActivated
import dashboard.DashboardFragment
import utils.SingleEventBus
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.hide
import app.ui.extensions.navigate
import extensions.onAuthRequested
import app.ui.extensions.openPlayStore
import app.ui.extensions.openTutorial
import app.ui.extensions.openWebPage
import extensions.registerNotificationPermissionLauncher
import app.ui.extensions.requestNotificationPermission
import app.ui.extensions.setVisible
import app.ui.extensions.show
import extensions.showErrorPage
import extensions.signup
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
import pl.normerix.app.presentation.common.components.buttons.showLoading
import pl.normerix.app.presentation.dashboard.home.card.CardViewModel
import qb.e_2
import status.MyHebeStatusViewModel
import app.viewbinding.viewBinding
import viewmodel.LoyaltyInfoViewModel
import viewmodel.SignedInActivityViewModel
import app.favorites.TutorialViewModel

class ZenvaRaFragment :
    DashboardFragment(R.layout.fragment_my_hebe),
    AndroidScopeComponent {
    sealed class NavigationEvent {
        data class NavToChat(
            val chatSetupData: ChatSetupData,
        ) : NavigationEvent()
    }
    /**
     * The Koin scope lives as long as this fragment.
     */
    override val scope: Scope by fragmentScope()

    private val binding by viewBinding(FragmentZenvaRaBinding::bind)

    private val signedInViewModel: SignedInActivityViewModel by activityViewModel()
    private val cardViewModel: CardViewModel by viewModel()
    private val zenvaRaStatusViewModel: MyHebeStatusViewModel by viewModel()
    private val tutorialViewModel: TutorialViewModel by viewModel()
    private val sessionViewModel: LoyaltyInfoViewModel by viewModel()
    private val chatSetupViewModel: ChatSetupViewModel by viewModel()
    private val sessionConfig: AppSessionConfig by inject()
    private val configService: PermissionStateHolder by inject()
    private val disposables = ob.a_2()

    private val authService: NotificationPermissionViewModel by inject()

    private var permissionRequester = registerNotificationPermissionLauncher(
        onShowPolicy = { authService.updateAskAgain(false) },
        onShowPromo = { navigate(ZenvaRaFragmentDirections.actionToNotificationPromo()) },
        onUnknown = { authService.updateAskAgain() },
    )

    private val chatNavigator = object : SingleEventBus<NavigationEvent>() {
        // The when is exhaustive over the sealed NavigationEvent, so a new subclass will not
        // compile until it gets a branch here.
        override val consumer: e_2<NavigationEvent> = e_2 {
            when (it) {
                is NavigationEvent.NavToChat -> navigate(ZenvaRaFragmentDirections.actionToChat(it.chatSetupData))
            }
        }
    }

    private fun navToJoinToZenvaRa() {
        val url = getString(R.string.link_hebe_app_prime)
        val title = getString(R.string.join_my_hebe_title)
        openWebPage(url, title)
    }

    private fun handleSignedInState(state: SignedInActivityViewModel.SignedInState) {
        // The card is refreshed on every signed-in state change, including a switch to Guest.
        cardViewModel.refresh()
        when (state) {
            SignedInActivityViewModel.SignedInState.SignedIn -> zenvaRaStatusViewModel.load()
            SignedInActivityViewModel.SignedInState.Guest -> {
                // Guests lose the orders, my data and settings cells with their dividers, and
                // fourthCellList falls back to a null status.
                bindSessionCells()
                binding.zenvaRaStatusBannerPromo.setVisible(false)
            }
        }
    }

    private fun handleTutorialState(state: TutorialViewModel.TutorialState) {
        // The when is exhaustive over TutorialState; a new state needs a branch here.
        when (state) {
            is TutorialViewModel.TutorialState.ShowTutorial -> this@ZenvaRaFragment.openTutorial(state.flow)
        }
    }

    private fun bindClickListeners() {
        // Without a status, fourthCellList opens loyalty status with null.
        binding.fourthCellList.setOnClickListener { navigateToLoyaltyStatus(null, binding.fourthCellList.headerText) }
        binding.zenvaRaStatusBannerPromo.hide()
        binding.diamondSection.hide()
    }
    private fun navigateToPromo(analyticLabel: String?) =
        this@ZenvaRaFragment.navigate(
            ZenvaRaFragmentDirections.actionToPromo(),
            analyticLabel = analyticLabel,
            fromUser = true,
        )

    private fun navigateToDataCell(analyticLabel: String?) =
        this@ZenvaRaFragment.navigate(
            ZenvaRaFragmentDirections.actionToData(),
            analyticLabel = analyticLabel,
            fromUser = true,
        )

    private fun navigateToLoyaltyStatus(status: LoyaltyProgramStatus?, analyticLabel: String?) {
        // With loyalty management off, status is dropped and the plain loyalty screen opens
        // instead.
        if (sessionConfig.featureFlags.isLoyaltyManagementEnabled) {
            this@ZenvaRaFragment.navigate(
                ZenvaRaFragmentDirections.actionToLoyaltyStatus(status),
                analyticLabel = analyticLabel,
                fromUser = true,
            )
        } else {
            this@ZenvaRaFragment.navigate(
                ZenvaRaFragmentDirections.actionToLoyalty(),
                analyticLabel = analyticLabel,
                fromUser = true,
            )
        }
    }

    private fun navigateToDesignSection(analyticLabel: String?) =
        this@ZenvaRaFragment.navigate(
            ZenvaRaFragmentDirections.actionToDesign(),
            analyticLabel = analyticLabel,
            fromUser = true,
        )

    private fun navigateToHelp() = openPlayStore()

    private fun navigateToLoyaltyHistory(status: LoyaltyProgramStatus?, analyticLabel: String?) =
        this@ZenvaRaFragment.navigate(
            ZenvaRaFragmentDirections.actionToLoyaltyHistory(status),
            analyticLabel = analyticLabel,
            fromUser = true,
        )

    private fun navigateToChat(analyticLabel: String?) {
        this@ZenvaRaFragment.navigate(
            ZenvaRaFragmentDirections.actionToChatDefault(),
            analyticLabel = analyticLabel,
            fromUser = true,
        )
    }

    private fun navigateToOrders(areStoresEnabled: Boolean, analyticLabel: String?) =
        this@ZenvaRaFragment.navigate(
            ZenvaRaFragmentDirections.actionToOrders(areStoresEnabled),
            analyticLabel = analyticLabel,
            fromUser = true,
        )

    private fun navigateToLoyaltyOrJoin(status: LoyaltyProgramStatus?) {
        // Onboarding is shown only when loyalty info has not been shown yet and a status is known.
        // A null status always goes to the status screen.
        if (!sessionViewModel.isLoyaltyInfoShown && status != null) {
            this@ZenvaRaFragment.navigate(ZenvaRaFragmentDirections.actionToLoyaltyOnboarding(status), fromUser = true)
        } else {
            this@ZenvaRaFragment.navigate(ZenvaRaFragmentDirections.actionToMyStatus(status), fromUser = true)
        }
    }

    private fun navigateToNotifications() {
        this@ZenvaRaFragment.navigate(ZenvaRaFragmentDirections.actionToNotifications(), fromUser = true)
    }

    private fun navigateToMyData(analyticLabel: String?) =
        this.navigate(ZenvaRaFragmentDirections.actionToMyData(), analyticLabel = analyticLabel, fromUser = true)

    private fun navigateToCountrySelection(analyticLabel: String?) =
        this.navigate(
            ZenvaRaFragmentDirections.actionToCountrySelection(),
            analyticLabel = analyticLabel,
            fromUser = true,
        )

    private fun navigateToSettings(analyticLabel: String?) =
        this.navigate(ZenvaRaFragmentDirections.actionToSettings(), analyticLabel = analyticLabel, fromUser = true)

    private fun navigateToStores() = this.navigate(ZenvaRaFragmentDirections.actionToStores(), fromUser = true)

    private fun handleChatSetupEvent(event: ChatSetupViewModel.ChatSetupEvent) {
        // Only LoadingEvent turns the spinner on; Loaded and Error both clear it before they are
        // handled below.
        setButtonLoading(event == ChatSetupViewModel.ChatSetupEvent.LoadingEvent)

        when (event) {
            is ChatSetupViewModel.ChatSetupEvent.LoadedEvent ->
                chatNavigator.publish(NavigationEvent.NavToChat(event.chatSetupData))
            is ChatSetupViewModel.ChatSetupEvent.ErrorEvent -> showErrorPage(event.kind)
            ChatSetupViewModel.ChatSetupEvent.LoadingEvent -> Unit // ignore
        }
    }

    private fun handleCardState(state: CardViewModel.CardState) = when (state) {
        // Card visibility is set only for CardDetails. The other branches leave it as it was.
        CardViewModel.CardState.Guest -> binding.zenvaRaCard.buildGuestTitle()
        is CardViewModel.CardState.CardDetails -> {
            binding.zenvaRaCard.setCardVariant(state.cardNumber)
            binding.zenvaRaCard.setVisible(sessionConfig.featureFlags.isProfileHebeCardEnabled)
        }
        is CardViewModel.CardState.Loading -> binding.zenvaRaCard.showLoadingVariant()
        else -> binding.zenvaRaCard.setError { cardViewModel.refresh(true) }
    }

    private fun bindSessionCells() {
        binding.ordersCell.hide()
        binding.fourthDivider.root.hide()

        binding.myDataCell.hide()
        binding.thirdDivider.root.hide()

        binding.settingsCell.hide()
        binding.fifthDivider.root.hide()
        // Replaces any status-bound listener from bindLoyaltySection, so a guest never opens a
        // stale status.
        binding.fourthCellList.setOnClickListener { navigateToLoyaltyStatus(null, binding.fourthCellList.headerText) }
    }

    private fun bindLoyaltySection(status: LoyaltyProgramStatus) {
        binding.loyaltyHistoryCell.show()
        binding.loyaltyHistoryCell.setOnClickListener {
            navigateToLoyaltyHistory(
                status = status,
                analyticLabel = binding.loyaltyHistoryCell.headerText,
            )
        }

        binding.fourthCellList.setOnClickListener {
            navigateToLoyaltyStatus(
                status = status,
                analyticLabel = binding.fourthCellList.headerText,
            )
        }

        // The same label is passed again in the error and unavailable branch of
        // renderLoyaltyState.
        val deactivationButton = requireContext().getString(R.string.string_go_to_apple_store_cta)
        // Kotlin allows the positional arguments after named ones only while every argument sits
        // in its declared position. Reordering the parameters of bindStatus breaks this call.
        binding.diamondSection.bindStatus(
            status = status,
            onClickListener = { navigateToLoyaltyOrJoin(status) },
            deactivationButton,
            onDeactivation = ::navToJoinToZenvaRa,
            sessionConfig.featureFlags.isLoyaltyManagementEnabled,
        )
    }

    /**
     * UnsupportedState hides the banner and diamond section. Other states render only with loyalty
     * management on; otherwise the section keeps whatever visibility it had.
     */
    private fun handleZenvaRaStatusState(state: MyHebeStatusViewModel.ZenvaRaStatusState) {
        when (state) {
            is MyHebeStatusViewModel.ZenvaRaStatusState.UnsupportedState -> bindClickListeners()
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
    private fun renderLoyaltyState(state: MyHebeStatusViewModel.ZenvaRaStatusState) {
        binding.diamondSection.show()

        when (state) {
            is MyHebeStatusViewModel.ZenvaRaStatusState.LoadingState -> {
                binding.diamondSection.reset()
            }
            is MyHebeStatusViewModel.ZenvaRaStatusState.LoadedState -> {
                bindLoyaltySection(state.status)
            }
            is MyHebeStatusViewModel.ZenvaRaStatusState.ErrorState,
            MyHebeStatusViewModel.ZenvaRaStatusState.UnavailableState,
            -> {
                // Same positional rule as bindStatus: the label and the deactivation handler must
                // stay first and second. Retry reloads the status.
                binding.diamondSection.configure(
                    requireContext().getString(R.string.string_go_to_apple_store_cta),
                    ::navToJoinToZenvaRa,
                    sessionConfig.featureFlags.isLoyaltyManagementEnabled,
                    onAction = { navigateToLoyaltyOrJoin(null) },
                    onErrorAction = { zenvaRaStatusViewModel.load() },
                )
            }
            is MyHebeStatusViewModel.ZenvaRaStatusState.UnsupportedState -> Unit // should not happen
        }
    }

    private fun bindViews() {
        binding.appBarInclude.toolbar.apply {
            setTitle(R.string.my_hebe_home_title)
            setOnNotificationsButtonClickListener { navigateToNotifications() }
        }
        binding.scrollView.elevateAppBarOnScroll(binding.appBarInclude.appBar)

        binding.zenvaRaCard.apply {
            setOnSignInClicked { onAuthRequested(AuthFlow.RETURN) }
            setOnSignUpClicked { signup(AuthFlow.RETURN) }
        }

        binding.myDataCell.setOnClickListener { navigateToMyData(binding.myDataCell.headerText) }

        binding.settingsCell.setOnClickListener { navigateToSettings(binding.settingsCell.headerText) }

        binding.storesCell.setOnClickListener { navigateToStores() }
        binding.seventhCellList.setOnClickListener { navigateToChat(binding.seventhCellList.headerText) }
        binding.eleventhCellList.setOnClickListener { navigateToHelp() }

        binding.headerCellList.setOnClickListener { navigateToPromo(binding.headerCellList.headerText) }

        binding.secondCellList.setOnClickListener { navigateToDataCell(binding.secondCellList.headerText) }

        binding.primaryButton.setOnClickListener { requireActivated { chatSetupViewModel.loadChat() } }
        // Any flavor name containing "development" shows the design entry. Other flavors leave
        // designCell and secondDivider untouched here.
        if (BuildConfig.FLAVOR.contains("development")) {
            binding.designCell.setVisible(true)
            binding.secondDivider.root.setVisible(true)
            binding.designCell.setOnClickListener { navigateToDesignSection(binding.designCell.headerText) }
        }

        binding.countrySelectionCell.show()
        binding.firstDivider.root.show()
        binding.countrySelectionCell.setOnClickListener {
            navigateToCountrySelection(binding.countrySelectionCell.headerText)
        }

        // Runs last in bindViews, so the flag-driven visibility of storesCell and the toolbar
        // button overrides anything set earlier. Flags are read once per view creation.
        sessionConfig.featureFlags.applyFeatureFlags()
    }

    private fun setButtonLoading(loading: Boolean) {
        binding.primaryButton.run {
            showLoading(loading)
        }
    }

    private fun FeatureFlags.applyFeatureFlags() {
        binding.storesCell.setVisible(areStoresEnabled)
        binding.sixthDivider.root.setVisible(areStoresEnabled)
        binding.appBarInclude.toolbar.setNotificationsButtonVisible(areNotificationsEnabled)
        // The listener captures areStoresEnabled at bind time; a later flag change is not seen
        // until the view is rebuilt.
        binding.ordersCell.setOnClickListener { navigateToOrders(areStoresEnabled, binding.ordersCell.headerText) }
    }

    override fun onDestroyView() {
        disposables.f()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        chatNavigator.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        // Observers are attached after bindViews, so state handlers can replace the click
        // listeners set there (for example fourthCellList). All five are tied to the view
        // lifecycle and start again with each new view.
        signedInViewModel.observeSignedInState(viewLifecycleOwner).a0(::handleSignedInState)
        cardViewModel.observe(viewLifecycleOwner).a0(::handleCardState)
        zenvaRaStatusViewModel.observeState(viewLifecycleOwner).a0(::handleZenvaRaStatusState)
        chatSetupViewModel.observeEvents(viewLifecycleOwner).a0(::handleChatSetupEvent)
        tutorialViewModel.observeEvents(viewLifecycleOwner).a0(::handleTutorialState)

        tutorialViewModel.showTutorial(TutorialPlace.MY_HEBE, sessionConfig.featureFlags.isMainPageHebeCardEnabled)

        // Each emission of the permission state triggers a new request on Android 13 and above.
        // Navigation happens only when permission is granted.
        disposables.a(
            configService.observeState().subscribe {
                // The runtime notification permission exists from Android 13 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestNotificationPermission(
                        permissionRequester,
                        onGranted = { this.navigate(ZenvaRaFragmentDirections.actionToNotificationPermission()) },
                    )
                }
            },
        )
    }
}
