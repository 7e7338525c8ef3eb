/*
 * Shows the loyalty status screen: a toolbar with an info action, a loading indicator, an optional
 * savings card and one tier panel (regular, VIP progress or double VIP). Two state streams
 * observed with the view lifecycle owner drive it. Signed-in state either shows the guest view, or
 * hides it and asks the status view model to load. The status stream then toggles the progress bar
 * and, once loaded, fills the panel for the first matching tier flag. Every view lookup uses
 * view!!, so these handlers must only run while the fragment's view exists.
 */
package pl.normerix.app.presentation.dashboard.zenvara.status

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import at.grabner.circleprogress.CircleProgressView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.zenvaRaBenefits
import pl.normerix.app.domain.product.price.ProductPriceCalculator
import pl.normerix.app.helpers.format
import app.ui.extensions.hide
import app.ui.extensions.navigate
import pl.normerix.app.helpers.open
import pl.normerix.app.helpers.reasonFor
import app.ui.extensions.setToolbarTitle
import app.ui.extensions.show
import app.ui.extensions.showError
import app.ui.extensions.trackScreen
import pl.normerix.app.helpers.visible
import pl.normerix.app.presentation.common.viewModel.SignedInSharedViewModel
import pl.normerix.app.presentation.common.viewModel.SignedInSharedViewModel.SignedInState
import pl.normerix.app.presentation.common.viewModel.SignedInSharedViewModel.SignedInState.Guest
import pl.normerix.app.presentation.common.viewModel.SignedInSharedViewModel.SignedInState.SignedIn
import pl.normerix.app.presentation.common.views.viewGroup.GuestStateView
import pl.normerix.app.presentation.dashboard.zenvara.status.ZenvaRaStatusViewModel.ZenvaRaStatusState
import pl.normerix.app.presentation.dashboard.zenvara.status.ZenvaRaStatusViewModel.ZenvaRaStatusState.Error
import pl.normerix.app.presentation.dashboard.zenvara.status.ZenvaRaStatusViewModel.ZenvaRaStatusState.Loaded
import pl.normerix.app.presentation.dashboard.zenvara.status.ZenvaRaStatusViewModel.ZenvaRaStatusState.Loading

class ZenvaRaStatusFragment : Fragment(R.layout.fragment_my_hebe_status) {

    private val statusViewModel by viewModel<ZenvaRaStatusViewModel>()
    private val signedInViewModel by sharedViewModel<SignedInSharedViewModel>()
    private val loyaltyStatusProvider by inject<ProductPriceCalculator>()
    /**
     * Built once per fragment instance from the zenvaRaBenefits list, so it outlives each view;
     * onDestroyView detaches it from the old RecyclerView.
     */
    private val benefitsAdapter = BenefitsAdapter(zenvaRaBenefits)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked and the info action does not
        // appear.
        setHasOptionsMenu(true)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // The status stream is subscribed before the signed-in stream, so states produced by the
        // load() that handleSignedInState triggers already have a handler in place.
        statusViewModel.observeState(viewLifecycleOwner).subscribe(::handleZenvaRaStatusState)
        signedInViewModel.observeState(viewLifecycleOwner).subscribe(::handleSignedInState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_my_hebe_status, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the item as consumed; any other id falls through to the default
            // handling.
            R.id.action_info -> {
                openInfo()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen(loyaltyStatusProvider)
    }

    override fun onDestroyView() {
        // Clearing the adapter detaches the long-lived benefitsAdapter from the RecyclerView being
        // destroyed, so the old view hierarchy is not kept reachable through it.
        view?.findViewById<RecyclerView>(R.id.benefitsRecycler)?.adapter = null
        super.onDestroyView()
    }

    private fun handleZenvaRaStatusState(zenvaRaStatusState: ZenvaRaStatusState) {
        // The spinner is visible only for Loading; Loaded and Error both hide it. That is why the
        // when below has no Loading branch.
        showLoading(zenvaRaStatusState == Loading)
        when (zenvaRaStatusState) {
            is Loaded -> showLoyaltyStatus(zenvaRaStatusState.status)
            is Error -> showError(zenvaRaStatusState.error)
        }
    }

    private fun handleSignedInState(signedInState: SignedInState) {
        when (signedInState) {
            // Only this branch leads to load(). A guest never triggers a status request, so the
            // tier panels stay hidden.
            SignedIn -> hideGuestState()
            Guest -> view!!.findViewById<GuestStateView>(R.id.guestState).showMyStatusReason(reasonFor())
        }

    }

    private fun showLoyaltyStatus(status: LoyaltyProgramStatus) {
        showSavedMoney(status)
        // Each let returns Unit, which is non-null, so the elvis chain stops at the first true
        // flag. For example, if isRegular is false and isVipProgress is true, only the VIP panel
        // is filled and isDoubleVip is never read. If no flag is true, only the savings card can
        // appear.
        status
            .takeIf { it.isRegular }
            ?.let { showRegularProgress(status) }
            ?: status
                .takeIf { it.isVipProgress }
                ?.let { showVipProgress(status) }
            ?: status
                .takeIf { it.isDoubleVip }
                ?.let { showDoubleVip(status) }
    }

    private fun showSavedMoney(status: LoyaltyProgramStatus) {
        // The card is shown only for savings above 0.0. With zero or negative savings it keeps
        // whatever visibility the layout gives it.
        status.takeIf { it.hebeCardSavings > 0.0 }?.run {
            val context = requireContext()
            view!!.findViewById<CardView>(R.id.savedMoneyCard).show()
            view!!.findViewById<TextView>(R.id.savedMoneyLabel).text = savedMoneyLabel(context)
            view!!.findViewById<TextView>(R.id.savedMoneyValue).text = savedMoneyValue(context)
        }
    }

    private fun showRegularProgress(status: LoyaltyProgramStatus) {
        val context = requireContext()
        // The benefits list is attached only in the regular panel; the VIP panels link to the
        // benefits screen instead.
        view!!.findViewById<RecyclerView>(R.id.benefitsRecycler).adapter = benefitsAdapter
        view!!.findViewById<ConstraintLayout>(R.id.zenvaRaRegularProgressView).show()
        // The circle and the label show the same counter, as a float and as an integer string.
        view!!.findViewById<CircleProgressView>(R.id.zenvaRaProgress).setValueAnimated(status.loyaltyCounter.toFloat())
        view!!.findViewById<TextView>(R.id.zenvaRaProgressLabel).text = status.loyaltyCounter.toString()
        view!!.findViewById<TextView>(R.id.collectMoreDiamondsMessage).text = status.collectDiamondsMessage(context)
        view!!.findViewById<TextView>(R.id.collectDiamondsWithHebeCard).text = status.collectDiamondsWithHebeCardMessage(context)
        view!!.findViewById<TextView>(R.id.collectTenDiamonds).text = status.collectTenDiamondsMessage(context)
        view!!.findViewById<TextView>(R.id.zenvaRaVipIsValidForNinetyDays).text = status.zenvaRaVipIsValidForNinetyDaysMessage(context)
        view!!.findViewById<Button>(R.id.learnMoreRegularButton).setOnClickListener { openTerms() }
    }

    private fun showVipProgress(status: LoyaltyProgramStatus) {
        val context = requireContext()
        view!!.findViewById<LinearLayout>(R.id.zenvaRaVipProgressView).show()
        // When present, the tier expiry date is formatted and passed as the argument of the
        // active_til string.
        view!!.findViewById<TextView>(R.id.vipExpirationDate).text = context.getString(R.string.active_til, status.loyaltyTierExpirationDate?.let {
            it.format()
        })
        view!!.findViewById<CircleProgressView>(R.id.zenvaRaProgressVip).setValueAnimated(status.loyaltyCounter.toFloat())

        view!!.findViewById<TextView>(R.id.zenvaRaProgressVipLabel).text = status.loyaltyCounter.toString()
        view!!.findViewById<TextView>(R.id.collectMoreDiamondsVipMessage).text = status.collectDiamondsMessageVip(context)
        view!!.findViewById<TextView>(R.id.collectDiamondsWithHebeCardVip).text = status.collectDiamondsWithHebeCardMessage(context)
        view!!.findViewById<TextView>(R.id.vipExtensionMessage).text = status.vipExtensionMessage(context)
        view!!.findViewById<Button>(R.id.discoverBenefitsVipButton).setOnClickListener { openBenefits() }
        view!!.findViewById<Button>(R.id.learnMoreVipButton).setOnClickListener { openTerms() }
    }

    private fun showDoubleVip(status: LoyaltyProgramStatus) {
        view!!.findViewById<LinearLayout>(R.id.zenvaRaDoubleVipView).show()
        // The double VIP circle is set to a fixed 10 regardless of loyaltyCounter.
        view!!.findViewById<CircleProgressView>(R.id.zenvaRaProgressDoubleVip).setValueAnimated(10f)
        view!!.findViewById<TextView>(R.id.vipExpirationDateDoubleVip).text = requireContext().getString(R.string.active_til,
            status.loyaltyTierExpirationDate?.format())
        // doubleVipExpirationDate() may return null; the safe call then sets the text to null.
        view!!.findViewById<TextView>(R.id.doubleVipExpirationDate).text = status.doubleVipExpirationDate()?.format()
        view!!.findViewById<Button>(R.id.discoverBenefitsDoubleVipButton).setOnClickListener { openBenefits() }
        view!!.findViewById<Button>(R.id.learnMoreDoubleVipButton).setOnClickListener { openTerms() }
    }

    /**
     * Opens the loyalty terms page under the localized terms title; all three panels' learn-more
     * buttons use it.
     */
    private fun openTerms() = open(getString(R.string.terms), "https://www.store.example/terms/loyalty-program.html")

    private fun setupToolbar() = setToolbarTitle(getString(R.string.my_status))
    private fun openBenefits() = navigate(ZenvaRaStatusFragmentDirections.zenvaRaBenefits())
    private fun openInfo() = navigate(ZenvaRaStatusFragmentDirections.zenvaRaInfo())

    private fun showLoading(isLoading: Boolean) {
        // Relies on the visible extension to map the boolean onto the progress bar's visibility.
        view!!.findViewById<ProgressBar>(R.id.progressBar).visible = isLoading
    }

    private fun hideGuestState() {
        view!!.findViewById<GuestStateView>(R.id.guestState).hide()
        // load() runs on every SignedIn emission, so repeated signed-in states reload the status.
        statusViewModel.load()
    }
}
