/*
 * Shows and edits three groups of marketing consent switches (general, loyalty and targeted) on
 * top of a view model. Two streams feed the screen. One-shot events carry the consent texts and
 * drive the progress overlay, while the observed state carries the switch values and the per-group
 * loading flags. Both streams are bound to the view lifecycle owner, so they stop with the view
 * rather than with the fragment. On view creation a warning toast is shown, the save listener is
 * attached and three loads start. Each switch toggle is pushed straight into the view model, and
 * the save button later asks the view model to update consents.
 */
package pl.normerix.app.presentation.dashboard.zenvara.settings.marketing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.extensions.invisible
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.navigate
import app.ui.extensions.navigateToWebView
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.showMessage
import app.ui.extensions.showToast
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.databinding.FragmentMarketingConsentsBinding
import pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.MarketingConsentsViewModel.ConsentsEvent
import pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.MarketingConsentsViewModel.MarketingConsentsState
import app.viewbinding.viewBinding

class MarketingConsentsFragment : Fragment(R.layout.fragment_marketing_consents) {

    /**
     * The binding is created from the fragment's root view, so it is only usable while the view
     * exists; all uses below run from view callbacks or listeners set on views.
     */
    private val binding by viewBinding(FragmentMarketingConsentsBinding::bind)

    /**
     * Session configuration supplies the loyalty management flag and the market country code,
     * which the loads and the save below both read.
     */
    private val sessionConfig: AppSessionConfig by inject()
    private val viewModel by viewModel<MarketingConsentsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are registered before showInitialMessage and loadConsents run, so the
        // listeners exist by the time those calls start their work.
        val consentsEvents = viewModel.observeEvents(viewLifecycleOwner)
        consentsEvents.subscribe { assets: ConsentsEvent ->
            handleAssets(assets)
        }
        viewModel.state.observe(viewLifecycleOwner) { consentsState: MarketingConsentsState ->
            setupSwitchesState(consentsState)
        }
        showInitialMessage()
        loadConsents()
    }

    /**
     * The text event decides which extra group is filled. A target event fills the general and
     * targeted groups, and a loyalty event fills the general and loyalty groups; neither fills all
     * three. Every non-loading event hides the progress overlay first.
     */
    private fun handleAssets(event: ConsentsEvent) {
        when (event) {
            is ConsentsEvent.LoadingEvent -> binding.progressContainer.show()
            is ConsentsEvent.ConsentsTextTarget -> {
                binding.progressContainer.invisible()
                showPrimaryConsents(
                    event.generalMarketingHeader,
                    event.generalMarketingSms,
                    event.generalMarketingEmail,
                    event.generalMarketingPush,
                    event.generalMarketingFooter
                )
                showTertiaryConsents(
                    event.targetMarketingHeader,
                    event.targetMarketingSms,
                    event.targetMarketingEmail,
                    event.targetMarketingPush,
                    event.targetMarketingFooter
                )
            }
            is ConsentsEvent.ConsentsTextLoyalty -> {
                binding.progressContainer.invisible()
                showPrimaryConsents(
                    event.generalMarketingHeader,
                    event.generalMarketingSms,
                    event.generalMarketingEmail,
                    event.generalMarketingPush,
                    event.generalMarketingFooter
                )
                showSecondaryConsents(
                    event.loyaltyMarketingHeader,
                    event.loyaltyMarketingSms,
                    event.loyaltyMarketingEmail,
                    event.loyaltyMarketingPush,
                    event.loyaltyMarketingFooter
                )
            }
            is ConsentsEvent.Error -> {
                binding.progressContainer.invisible()
                // On an event error, only the overlay is hidden and isUserLoggedIn is invoked.
                // Unlike the state errors below, no reload starts from this path.
                this.isUserLoggedIn()
            }
        }
    }

    // Every state except loading and success reloads the market consents after reacting.
    private fun setupSwitchesState(state: MarketingConsentsState) {
        when (state) {
            is MarketingConsentsState.NoSelectionState -> {
                // Navigates with the argument-less action from ConsentsDefaults before requesting
                // market consents again.
                navigate(ConsentsDefaults.createPlaceholder())
                // lowercase() uses the root locale, so a code such as "PL" becomes "pl" whatever
                // the device language is.
                viewModel.loadMarketConsents(sessionConfig.marketDefaults.countryCode.lowercase())
            }
            is MarketingConsentsState.Error -> {
                showApiError(state.kind)
                viewModel.loadMarketConsents(sessionConfig.marketDefaults.countryCode.lowercase())
            }
            is MarketingConsentsState.IdleState -> {
                showMessage(R.string.loading)
                viewModel.loadMarketConsents(sessionConfig.marketDefaults.countryCode.lowercase())
            }
            is MarketingConsentsState.LoadingState -> {
                // Loading and success drive the per-group loading indicators, which are separate
                // from the progressContainer overlay that events control.
                setLoadingState(true)
            }
            is MarketingConsentsState.Success -> {
                // Success clears loading first and then binds all three groups, including a group
                // that no text event has shown yet.
                setLoadingState(false)
                bindPrimarySwitches(
                    state.generalMarketingSms,
                    state.generalMarketingEmail,
                    state.generalMarketingPush
                )
                bindSecondarySwitches(
                    state.loyaltyMarketingSms,
                    state.loyaltyMarketingEmail,
                    state.loyaltyMarketingPush
                )
                bindTertiarySwitches(
                    state.targetMarketingSms,
                    state.targetMarketingEmail,
                    state.targetMarketingPush
                )
            }
        }
    }

    /**
     * Applies one flag to all three groups at once; the order of the three calls carries no
     * meaning.
     */
    private fun setLoadingState(state: Boolean) {
        with(binding.scrollView.binding) {
            firstConsents.setLoading(state)
            thirdConsents.setLoading(state)
            secondConsents.setLoading(state)
        }
    }

    private fun setupSaveButton() {
        binding.saveButton.setOnClickListener {
            // The groups enter loading before the request starts. In this file loading is cleared
            // again only when a Success state arrives.
            setLoadingState(true)
            val isLoyaltyManagementEnabled = sessionConfig.featureFlags.isLoyaltyManagementEnabled
            val countryCode = sessionConfig.marketDefaults.countryCode.lowercase()
            // The loyalty flag is read at click time rather than cached, and the country code is
            // lowercased exactly as it is for the loads.
            viewModel.updateConsents(isLoyaltyManagementEnabled, countryCode)
        }
    }

    /**
     * Each switch gets its current value and a callback that writes every toggle back to the
     * matching general setter on the view model.
     */
    private fun bindPrimarySwitches(
        generalMarketingSms: Boolean,
        generalMarketingEmail: Boolean,
        generalMarketingPush: Boolean,
    ) {
        with(binding.scrollView.binding) {
            firstConsents.setSmsSwitch(generalMarketingSms) { state ->
                viewModel.setGeneralMarketingSms(state)
            }
            firstConsents.setEmailSwitch(generalMarketingEmail) { state ->
                viewModel.setGeneralMarketingEmail(state)
            }
            firstConsents.setPushSwitch(generalMarketingPush) { state ->
                viewModel.setGeneralMarketingPush(state)
            }
        }
    }

    // The footer text carries links that are opened in a web view.
    private fun showPrimaryConsents(
        generalMarketingHeader: String?,
        generalMarketingSms: String?,
        generalMarketingEmail: String?,
        generalMarketingPush: String?,
        generalMarketingFooter: String?,
    ) {
        with(binding.scrollView.binding) {
            // The header comes from resources, while the remaining texts come from the event and
            // may be null.
            firstConsents.setHeaderText(getString(R.string.marketing_consents_header))
            firstConsents.setInformationText(generalMarketingHeader)
            firstConsents.setSmsSwitchText(generalMarketingSms)
            firstConsents.setEmailSwitchText(generalMarketingEmail)
            firstConsents.setPushSwitchText(generalMarketingPush)
            // The footer callback forwards the two strings it receives unchanged to
            // navigateToWebView.
            firstConsents.setBottomText(generalMarketingFooter) { text1, text2 ->
                navigateToWebView(text1, text2)
            }
        }
    }

    /**
     * Same wiring as the general group, but each toggle goes to the loyalty setters.
     */
    private fun bindSecondarySwitches(
        loyaltyMarketingSms: Boolean,
        loyaltyMarketingEmail: Boolean,
        loyaltyMarketingPush: Boolean,
    ) {
        with(binding.scrollView.binding) {
            secondConsents.setSmsSwitch(loyaltyMarketingSms) { state ->
                viewModel.setLoyaltyMarketingSms(state)
            }
            secondConsents.setEmailSwitch(loyaltyMarketingEmail) { state ->
                viewModel.setLoyaltyMarketingEmail(state)
            }
            secondConsents.setPushSwitch(loyaltyMarketingPush) { state ->
                viewModel.setLoyaltyMarketingPush(state)
            }
        }
    }

    private fun showSecondaryConsents(
        loyaltyMarketingHeader: String?,
        loyaltyMarketingSms: String?,
        loyaltyMarketingEmail: String?,
        loyaltyMarketingPush: String?,
        loyaltyMarketingFooter: String?,
    ) {
        with(binding.scrollView.binding) {
            // requireNotNull throws IllegalArgumentException if the binding holds no loyalty
            // group; otherwise the group is shown before its texts are set.
            requireNotNull(secondConsents).show()
            secondConsents.setHeaderText(getString(R.string.marketing_consents_for_your_loyalty_card_header))
            secondConsents.setInformationText(loyaltyMarketingHeader)
            secondConsents.setSmsSwitchText(loyaltyMarketingSms)
            secondConsents.setEmailSwitchText(loyaltyMarketingEmail)
            secondConsents.setPushSwitchText(loyaltyMarketingPush)
            secondConsents.setBottomText(loyaltyMarketingFooter) { text1, text2 ->
                navigateToWebView(text1, text2)
            }
        }
    }

    /**
     * Same wiring as the general group, but each toggle goes to the targeted setters.
     */
    private fun bindTertiarySwitches(
        targetMarketingSms: Boolean,
        targetMarketingEmail: Boolean,
        targetMarketingPush: Boolean,
    ) {
        with(binding.scrollView.binding) {
            thirdConsents.setSmsSwitch(targetMarketingSms) { state ->
                viewModel.setTargetMarketingSms(state)
            }
            thirdConsents.setEmailSwitch(targetMarketingEmail) { state ->
                viewModel.setTargetMarketingEmail(state)
            }
            thirdConsents.setPushSwitch(targetMarketingPush) { state ->
                viewModel.setTargetMarketingPush(state)
            }
        }
    }

    private fun showTertiaryConsents(
        targetMarketingHeader: String?,
        targetMarketingSms: String?,
        targetMarketingEmail: String?,
        targetMarketingPush: String?,
        targetMarketingFooter: String?,
    ) {
        with(binding.scrollView.binding) {
            // Follows the loyalty group's pattern: it fails fast on a missing view, then shows the
            // targeted group and fills it under its own header resource.
            requireNotNull(thirdConsents).show()
            thirdConsents.setHeaderText(getString(R.string.marketing_consents_target_header))
            thirdConsents.setInformationText(targetMarketingHeader)
            thirdConsents.setSmsSwitchText(targetMarketingSms)
            thirdConsents.setEmailSwitchText(targetMarketingEmail)
            thirdConsents.setPushSwitchText(targetMarketingPush)
            thirdConsents.setBottomText(targetMarketingFooter) { text1, text2 ->
                navigateToWebView(text1, text2)
            }
        }
    }

    /**
     * Besides showing the warning toast, this also attaches the save listener. Moving or dropping
     * this call leaves the save button without a handler.
     */
    private fun showInitialMessage() {
        showToast(getString(R.string.consents_warning))
        setupSaveButton()
    }

    private fun loadConsents() {
        // Starts three separate requests: consent texts with the loyalty flag, market consent
        // values for the lowercased country, and the customer fetch. Nothing here depends on the
        // order in which they finish.
        viewModel.loadConsents(sessionConfig.featureFlags.isLoyaltyManagementEnabled)
        viewModel.loadMarketConsents(sessionConfig.marketDefaults.countryCode.lowercase())
        viewModel.fetchCustomer()
    }
}
