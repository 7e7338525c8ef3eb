/*
 * Builds the more screen, a list of cells that open web pages or navigate with tracking to
 * MoreNavigation destinations, plus a caption and a formatted title. On view creation it wires the
 * cells, listens to the activity's signed-in state to toggle the my rights cell, and handles a
 * parcelable argument named deepLink. Deep links reuse the same open methods as the cells but pass
 * false and a null title, so they navigate without backstack info or a source screen. Screen
 * tracking runs on every resume.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.extensions.consumeParcelableArgument
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.openWebPage
import app.ui.extensions.setVisible
import app.ui.extensions.showMessage
import app.ui.extensions.trackFragmentScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentMoreBinding
import pl.normerix.app.presentation.deeplink.MoreDeepLink
import app.viewbinding.viewBinding
import pl.normerix.app.presentation.common.viewModel.SignedInActivityViewModel
import app.favorites.SignedInViewModel.SignedInState

class MoreFragment : Fragment(R.layout.fragment_more) {

    private val binding by viewBinding(FragmentMoreBinding::bind)
    /**
     * Scoped to the hosting activity, so the signed-in state observed here is shared with the
     * activity rather than owned by this fragment.
     */
    private val viewModel by activityViewModel<SignedInActivityViewModel>()
    private val screenTracker by inject<ScreenTracker>()

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Observed against viewLifecycleOwner rather than the fragment, so each recreated view
        // gets its own observation tied to its current binding.
        viewModel.observeSignedInState(viewLifecycleOwner).subscribe { handleSignedInState(it) }
        // Runs after setupViews and the state subscription, so any navigation a deep link triggers
        // starts once the screen is already wired.
        consumeParcelableArgument<MoreDeepLink>("deepLink") { dispatchDeepLink(it) }
    }

    private fun setupViews() {
        showMessage(getString(R.string.more_default_caption))
        setupPromoTerms()
        binding.scrollView.elevateAppBarOnScroll(binding.toolbar.appBar)
        binding.ordersCells.setOnClickListener { showDeliveryDialog() }
        // Each cell passes its own header text as the tracked source screen. Complaints and terms
        // pass true for backstack info, the same value that contact, orders and gift cards use.
        binding.profileCells.setOnClickListener { openComplaints(true, binding.profileCells.headerText) }
        binding.footerCells.setOnClickListener { openTerms(true, binding.footerCells.headerText) }
        binding.myRightsCellList.setOnClickListener { openGiftCards(binding.myRightsCellList.headerText) }
        binding.supportCells.setOnClickListener { openContact(binding.supportCells.headerText) }
        binding.paymentCells.setOnClickListener { openOrders(binding.paymentCells.headerText) }
        // The title comes from the resource template, filled with a version string and a number
        // given here.
        binding.titleView.text = getString(R.string.more_app_caption, "4.15.2", 8247)
    }

    private fun setupPromoTerms() {
        val promoTerms = getString(R.string.my_hebe_promo_terms)
        // The promo terms entry is only shown when a URL is configured.
        binding.secondDivider.root.setVisible(promoTerms.isNotEmpty())
        binding.promoTermsCellList.setVisible(promoTerms.isNotEmpty())
        // promoTerms is read once at setup and captured by the listener as the web view URL,
        // together with the promo title and a true backstack flag.
        binding.promoTermsCellList.setOnClickListener {
            openWebView(
                getString(R.string.more_promo_terms_title),
                promoTerms,
                true,
                binding.promoTermsCellList.headerText,
            )
        }
    }

    private fun handleSignedInState(signedInState: SignedInState) {
        // The my rights cell and its divider are shown only when the user is signed in.
        setMyRightsVisible(signedInState is SignedInState.SignedIn)
    }

    /**
     * The divider follows the cell, so no separator is left behind when the cell is hidden for a
     * signed-out user.
     */
    private fun setMyRightsVisible(visible: Boolean) {
        binding.myRightsCellList.setVisible(visible)
        binding.firstDivider.root.setVisible(visible)
    }

    private fun openComplaints(supportDeepLinks: Boolean, title: String?) {
        navigateWithTracking(
            MoreNavigation.complaintsDestination(),
            sourceScreen = title,
            addBackstackInfo = supportDeepLinks,
        )
    }

    /**
     * Uses openWebPage instead of a navigation destination, so no source screen or backstack flag
     * is passed. The cell click and the Delivery deep link both reach this method.
     */
    private fun showDeliveryDialog() {
        val title = getString(R.string.more_delivery_dialog_title)
        val url = getString(R.string.more_delivery_dialog_url)
        openWebPage(title, url)
    }

    private fun openContact(title: String?) {
        navigateWithTracking(
            MoreNavigation.contactDestination(),
            sourceScreen = title,
            addBackstackInfo = true,
        )
    }

    private fun openOrders(title: String?) {
        navigateWithTracking(
            MoreNavigation.ordersDestination(),
            sourceScreen = title,
            addBackstackInfo = true,
        )
    }

    private fun openGiftCards(title: String?) {
        navigateWithTracking(
            MoreNavigation.giftCardsDestination(),
            sourceScreen = title,
            addBackstackInfo = true,
        )
    }

    /**
     * Title and URL both come from string resources. Only the backstack flag and source title
     * differ: the cell click passes true and its header text, while the Terms deep link passes
     * false and null.
     */
    private fun openTerms(supportDeepLinks: Boolean, title: String?) {
        val mainTerms = getString(R.string.my_hebe_main_terms)
        val terms = getString(R.string.more_terms_title)
        openWebView(terms, mainTerms, supportDeepLinks, title)
    }

    /**
     * supportDeepLinks controls only addBackstackInfo here. The destination itself always receives
     * false for its own supportDeepLinks argument.
     */
    private fun openWebView(title: String, url: String, supportDeepLinks: Boolean, supportTitle: String?) {
        navigateWithTracking(
            MoreNavigation.webViewDestination(title, url, false),
            sourceScreen = supportTitle,
            addBackstackInfo = supportDeepLinks,
        )
    }

    private fun dispatchDeepLink(deepLink: MoreDeepLink) {
        // Each deep link reuses a cell handler with false and null. For example, Complaints
        // becomes openComplaints(false, null), so nothing records a source screen or adds
        // backstack info. GenericTerms carries its own URL but shares the terms title.
        when (deepLink) {
            MoreDeepLink.Complaints -> openComplaints(false, null)
            MoreDeepLink.Delivery -> showDeliveryDialog()
            MoreDeepLink.Terms -> openTerms(false, null)
            is MoreDeepLink.GenericTerms -> {
                val terms = getString(R.string.more_terms_title)
                openWebView(terms, deepLink.url, false, null)
            }
        }
    }
}
