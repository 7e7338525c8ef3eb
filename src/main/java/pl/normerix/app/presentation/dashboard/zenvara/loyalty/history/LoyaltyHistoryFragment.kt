/*
 * Shows a loyalty history screen: a tier-specific header in the app bar and a list of history
 * items. When the navigation arguments carry a loyalty status, the content is built from it
 * straight away. Otherwise an empty screen is shown while the loyalty view model loads, and the
 * content is built once a loaded status arrives. After that, the history view model's states drive
 * the list, the progress bar and a shared info layout. The app bar inset controller is created in
 * onViewCreated, attached in onStart and detached in onStop.
 */
package pl.normerix.app.presentation.dashboard.zenvara.loyalty.history

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import insets.AppBarInsetController
import app.ui.extensions.appendOrderDate
import app.ui.extensions.appendOrderNumber
import app.ui.extensions.hide
import app.ui.extensions.setVisible
import app.ui.extensions.show
import app.ui.extensions.showMessage
import app.loyalty.LoyaltyViewModel
import app.loyalty.history.LoyaltyHistoryAdapter
import app.loyalty.history.LoyaltyHistoryFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.LoyaltyTier.EXTENDED_VIP
import pl.normerix.app.data.entities.LoyaltyTier.VIP
import pl.normerix.app.databinding.FragmentLoyaltyHistoryBinding
import spans.SpannableBuilder
import app.viewbinding.viewBinding

class LoyaltyHistoryFragment : Fragment(R.layout.fragment_loyalty_history) {

    private val args: LoyaltyHistoryFragmentArgs by navArgs()

    private val historyViewModel by viewModel<LoyaltyHistoryViewModel>()

    private val loyaltyViewModel by viewModel<LoyaltyViewModel>()

    private val binding by viewBinding(FragmentLoyaltyHistoryBinding::bind)

    /**
     * Created in showContent before the history subscription starts, so every success state finds
     * an adapter; it stays null while the empty screen is showing.
     */
    private var adapter: LoyaltyHistoryAdapter? = null

    private var appBarInsetController: AppBarInsetController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    override fun onStart() {

        super.onStart()

        // The controller is set in onViewCreated, which runs before onStart, so the safe call only
        // skips when no view was created.
        appBarInsetController?.let { appBarInsetController ->

            appBarInsetController.attach(
                appBar = binding.appBar,
                staticFillColor =
                if (isVipTier(args)) {

                    // The tier is read only from the navigation arguments. When the status came
                    // from the loyalty view model instead, isVipTier is false and the fill stays
                    // white.
                    Color.TRANSPARENT
                } else {

                    ContextCompat.getColor(requireContext(), R.color.white)
                }
            )
        }
    }

    override fun onStop() {

        super.onStop()

        appBarInsetController?.let { appBarInsetController ->

            appBarInsetController.detach(appBar = binding.appBar)
        }
    }

    private fun initialize() {

        appBarInsetController = AppBarInsetController.from(this)

        // A null status in the arguments falls back to loading it, and the content appears only
        // after a LoadedLoyaltyStatus state.
        args.loyaltyStatus?.let {

            showContent(status = it)
        } ?: setupInitialState()
    }

    private fun setupInitialState() {

        with(binding) {

            // The subscription is bound to viewLifecycleOwner. A loaded status switches to the
            // content through showContent, which hides this empty screen and shows the
            // coordinator.
            loyaltyViewModel
                .observeState(viewLifecycleOwner)
                .subscribe { state ->

                    when (state) {

                        is LoyaltyViewModel.LoyaltyState.LoadedLoyaltyStatus -> {

                            showContent(status = state.status)
                        }

                        LoyaltyViewModel.LoyaltyState.Loading -> {

                            emptyScreen.info.root.hide()
                            emptyScreen.progressBar.show()
                        }

                        else -> {

                            // Any state that is neither loaded nor loading counts as a failure and
                            // reveals the info block with its retry button.
                            emptyScreen.progressBar.hide()
                            emptyScreen.info.root.show()
                        }
                    }
                }

            // The coordinator stays hidden until a status is available, and only the empty screen
            // is visible.
            coordinator.hide()

            emptyScreen.root.show()
            emptyScreen.info.firstText.setText(R.string.loyalty_label_loyalty_club)
            emptyScreen.info.secondText.setText(R.string.loyalty_text_error_load_data)
            emptyScreen.info.icon.setImageResource(R.drawable.img_animation)
            emptyScreen.info.button.setText(R.string.action_try_again)
            // Retrying only asks the view model to load again; the result arrives through the
            // state subscription above.
            emptyScreen.info.button.setOnClickListener {

                loyaltyViewModel.load()
            }

            showMessage(text = getString(R.string.loyalty_vip))
        }
    }

    private fun showContent(status: LoyaltyProgramStatus) {

        with(binding) {

            emptyScreen.root.hide()
            coordinator.show()

            // The adapter receives the program's maximum points as its redemption threshold.
            adapter = LoyaltyHistoryAdapter(redemptionPoints = status.maxLoyaltyPoints)

            // Subscribing after the adapter exists lets handleLoyaltyHistoryState pass items to
            // it.
            historyViewModel
                .observe(viewLifecycleOwner)
                .subscribe(::handleLoyaltyHistoryState)

            appBar.toolbar.setNavigationOnClickListener {

                findNavController().navigateUp()
            }

            historyList.adapter = adapter

            showHeader(status = status)

            // This configures the info layout's retry content without showing it; it becomes
            // visible only when an error state arrives.
            setupRetryLayout()
        }
    }

    private fun setupRetryLayout() {

        with(binding.infoLayout) {
            setIcon(R.drawable.img_animation)
            setTitle(getString(R.string.loyalty_error_history_load_not_empty_title))
            setDescription(getString(R.string.loyalty_error_history_load_not_empty_description))
            setButton(getString(R.string.action_retry)) {
                historyViewModel.loadHistory()
            }
        }
    }

    /**
     * This overwrites the retry texts set by setupRetryLayout and removes the button, because an
     * empty history has nothing to retry.
     */
    private fun showEmptyLayout() {
        with(binding.infoLayout) {
            setIcon(R.drawable.img_animation)
            setTitle(getString(R.string.loyalty_empty_history_title))
            setDescription(getString(R.string.loyalty_empty_history_description))
            hideButton()
            show()
        }
    }

    private fun showHeader(status: LoyaltyProgramStatus) {

        // VIP and EXTENDED_VIP get the compact header. Other tiers get the large header with the
        // benefits text while VIP is in progress, and otherwise a diamond progress loop toward
        // maxLoyaltyPoints.
        when (status.loyaltyTier) {

            VIP, EXTENDED_VIP -> {

                binding.appBar.showVipCompact(
                    diamonds = status.displayableDiamonds(),
                    title = getString(R.string.loyalty_vip),
                    topText = null,
                    showTabs = false,
                    isLargeTitle = true
                )
            }
            else ->

                if (status.isVipInProgress) {

                    binding.appBar.showVipLarge(
                        diamonds = status.displayableDiamonds(),
                        title = getString(R.string.loyalty_vip),
                        topText = getString(R.string.loyalty_vip_you_have_vip_benefits),
                        showTabs = false,
                        isLargeTitle = true
                    )
                } else {

                    binding.appBar.showDiamondLoop(
                        diamonds = status.displayableDiamonds(),
                        goal = status.maxLoyaltyPoints,
                        title = getString(R.string.loyalty_vip),
                        description = if (status.displayableDiamonds() == 0) {

                            // With zero diamonds, the description shows only how many diamonds are
                            // still needed to reach VIP.
                            SpannableBuilder().appendOrderNumber(
                                requireContext(),
                                status.calculateDiamondsToVip()
                            )
                        } else {

                            // With some diamonds, the needed count is shown together with the
                            // extended expiration date, using an empty string when that date is
                            // null.
                            SpannableBuilder().appendOrderDate(
                                requireContext(),
                                status.calculateDiamondsToVip(),
                                status.extendedExpirationDate.orEmpty()
                            )
                        },
                        showTabs = false,
                        isLargeTitle = true
                    )
                }
        }
    }

    private fun setLoading(isVisible: Boolean) {

        binding.progressBar.setVisible(isVisible)
    }

    /**
     * A null status makes the tier null, and contains returns false, so no status is treated as
     * non-VIP.
     */
    private fun isVipTier(args: LoyaltyHistoryFragmentArgs) =

        listOf(VIP, EXTENDED_VIP).contains(element = args.loyaltyStatus?.loyaltyTier)

    private fun handleLoyaltyHistoryState(state: LoyaltyHistoryState) {
        // The progress bar is visible only for the loading state, and every other state hides it.
        setLoading(state == LoyaltyHistoryState.LoyaltyHistoryLoading)
        when (state) {

            is LoyaltyHistoryState.LoyaltyHistorySuccess -> {
                // An empty success shows the empty layout instead of the list, and the adapter
                // keeps whatever items it held before.
                if (state.items.isEmpty()) {
                    showEmptyLayout()
                } else {
                    adapter?.setItems(state.items)
                }
            }

            is LoyaltyHistoryState.LoyaltyHistoryError ->

                binding.infoLayout.show()

            is LoyaltyHistoryState.LoyaltyHistoryLoading ->

                binding.infoLayout.hide()
        }
    }
}
