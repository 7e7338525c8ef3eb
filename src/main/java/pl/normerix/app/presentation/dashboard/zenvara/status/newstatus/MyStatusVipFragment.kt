/*
 * Shows a loyalty status screen: a tier-dependent app bar header above a two-page pager whose tabs
 * are linked to that header. When the navigation arguments carry a status, it is shown at once.
 * Otherwise the fragment subscribes to the view model's state stream and shows a loading or error
 * screen until a loaded status arrives. The inset controller is created during onViewCreated,
 * attached in onStart and detached in onStop. Tab titles switch between styled and plain text as
 * the selection changes.
 */
package pl.normerix.app.presentation.dashboard.zenvara.status.newstatus

import app.analytics2.ScreenTracker
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.extensions.appendOrderDate
import app.ui.extensions.appendOrderNumber
import app.ui.extensions.appendTitleStatus
import app.ui.extensions.hide
import app.ui.extensions.setupToolbar
import app.ui.extensions.setupToolbarWithView
import app.ui.extensions.show
import app.ui.extensions.trackFragmentScreen
import insets.AppBarInsetController
import io.reactivex.rxjava3.disposables.Disposable
import app.loyalty.LoyaltyViewModel
import vipstatus.MyStatusVipFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.LoyaltyTier
import pl.normerix.app.databinding.FragmentMyStatusVipBinding
import spans.SpannableBuilder
import spans.TextStyles
import app.viewbinding.viewBinding

class MyStatusVipFragment : Fragment(R.layout.fragment_my_status_vip) {
    private val binding by viewBinding(FragmentMyStatusVipBinding::bind)

    private val statusViewModel by viewModel<LoyaltyViewModel>()
    private val screenTracker: ScreenTracker by inject()
    private val args: MyStatusVipFragmentArgs by navArgs()
    private val appSessionConfig: AppSessionConfig by inject()
    /**
     * Set only in observeStatus and disposed in onDestroyView; stays null when the status comes
     * from the arguments.
     */
    private var subscription: Disposable? = null
    /**
     * Created in loadStatus, which runs from onViewCreated before onStart, so the attach in
     * onStart normally finds it; the null-safe calls cover any earlier point.
     */
    private var statusBarController: AppBarInsetController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops state events from reaching a binding whose view no longer exists.
        subscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }

    override fun onStart() {
        super.onStart()
        // The color is transparent only for a VIP or EXTENDED_VIP status in the arguments; a
        // status loaded through the view model leaves args.status null, so that path always gets
        // the primary color.
        statusBarController?.attach(
            binding.appBar,
            if (isVipTier(args)) Color.TRANSPARENT else ContextCompat.getColor(requireContext(), R.color.color_primary)
        )
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the attach in onStart so the controller is released on every stop.
        statusBarController?.detach(binding.appBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadStatus()
    }

    private fun loadStatus() {
        statusBarController = AppBarInsetController.from(this)
        val status = args.status
        // An argument status skips the view model entirely; without one the screen waits for the
        // state stream.
        when {
            status != null -> showStatus(status)
            else -> observeStatus()
        }
    }

    private fun showStatus(status: LoyaltyProgramStatus) {
        binding.emptyScreenInclude.root.hide()
        binding.coordinatorLayout.show()
        setupToolbarWithView(getString(R.string.status_header), binding.appBar.toolbar)
        updateAppBar(status)
        setupTabs(status)
    }

    private fun updateAppBar(status: LoyaltyProgramStatus) {
        // Three layouts: compact VIP for VIP and EXTENDED_VIP, a large pending layout when another
        // tier has a VIP in progress, and otherwise a diamond loop measured against
        // maxLoyaltyPoints.
        when (status.loyaltyTier) {
            LoyaltyTier.VIP, LoyaltyTier.EXTENDED_VIP -> {
                binding.appBar.showVipCompact(
                    status.displayableDiamonds(),
                    title = SpannableBuilder().appendTitleStatus(
                        requireContext(),
                        getString(R.string.status_title),
                        getString(R.string.vip)
                    ),
                    topText = getString(R.string.vip_will_expire, status.extendedExpirationDate),
                    showTabs = true,
                    isLargeTitle = true
                )
            }
            else -> {
                when {
                    status.isVipInProgress -> {
                        binding.appBar.showVipLarge(
                            status.displayableDiamonds(),
                            getString(R.string.status_title),
                            getString(R.string.vip_gold_pending),
                            showTabs = true,
                            isLargeTitle = true
                        )
                    }
                    else -> {
                        binding.appBar.showDiamondLoop(
                            diamonds = status.displayableDiamonds(),
                            goal = status.maxLoyaltyPoints,
                            title = SpannableBuilder().appendTitleStatus(
                                requireContext(),
                                getString(R.string.status_title),
                                getString(R.string.diamond)
                            ),
                            description = when (status.displayableDiamonds()) {
                                // With zero displayable diamonds, only the number of diamonds
                                // still needed for VIP is shown. Otherwise the expiration date is
                                // appended, or an empty string when that date is null.
                                0 -> SpannableBuilder().appendOrderNumber(requireContext(), status.calculateDiamondsToVip())
                                else -> SpannableBuilder().appendOrderDate(requireContext(), status.calculateDiamondsToVip(), status.extendedExpirationDate ?: "")
                            },
                            showTabs = true,
                            isLargeTitle = true
                        )
                    }
                }
            }
        }
    }

    private fun setupTabs(status: LoyaltyProgramStatus) {
        // Swiping is turned off, so pages change only through the tabs.
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = MyStatusVipPagerAdapter(this, status)

        val tabOneTitle = SpannableBuilder()
            .append(getString(R.string.my_status_tab_one_title))
            .appendStyled(getString(R.string.vip), TextStyles.colorSpan(ContextCompat.getColor(requireContext(), R.color.color_accent_alt)))

        val tabTwoTitle = SpannableBuilder()
            .append(getString(R.string.my_vip_events_tab_two_title))

        // The mediator sets the first titles. The adapter must have exactly two pages, since any
        // other position throws.
        TabLayoutMediator(binding.appBar.tabLayout, binding.pager) { tab, position ->
            tab.text = when (position) {
                0 -> tabOneTitle
                // This starts as the plain string; the styled tabTwoTitle is applied once the tab
                // is selected.
                1 -> getString(R.string.my_vip_events_tab_two_title)
                else -> throw IllegalArgumentException("Invalid position")
            }
        }.attach()
        binding.appBar.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // A deselected tab goes back to plain text, so only the selected tab 0 carries the
            // accent-colored VIP suffix.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.text = when (tab.position) {
                    0 -> getString(R.string.my_status_tab_one_title)
                    else -> getString(R.string.my_vip_events_tab_two_title)
                }
            }

            // Position 0 gets the styled title with the accent-colored suffix; every other
            // position gets tabTwoTitle.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.text = when (tab.position) {
                    0 -> tabOneTitle
                    else -> tabTwoTitle
                }
            }
        })
    }

    private fun isVipTier(args: MyStatusVipFragmentArgs): Boolean {
        val vipTiers = listOf(LoyaltyTier.VIP, LoyaltyTier.EXTENDED_VIP)
        // A null status yields null, which is not in the list, so the result is false.
        return args.status?.loyaltyTier in vipTiers
    }

    private fun observeStatus() {
        // The subscription is tied to viewLifecycleOwner. LoadedLoyaltyStatus swaps the empty
        // screen for content, Loading shows the progress bar, and any other state shows the error
        // info.
        subscription = statusViewModel.observeState(viewLifecycleOwner).subscribe { event ->
            when (event) {
                is LoyaltyViewModel.LoyaltyState.LoadedLoyaltyStatus -> showStatus(event.status)
                LoyaltyViewModel.LoyaltyState.Loading -> {
                    binding.emptyScreenInclude.info.root.hide()
                    binding.emptyScreenInclude.progressBar.show()
                }
                else -> {
                    binding.emptyScreenInclude.progressBar.hide()
                    binding.emptyScreenInclude.info.root.show()
                }
            }
        }
        // The empty screen is shown and its error texts are filled in up front; the stream
        // branches only toggle between its progress bar and info block.
        binding.coordinatorLayout.hide()
        binding.emptyScreenInclude.root.show()
        binding.emptyScreenInclude.info.firstText.setText(R.string.loyalty_estimate_error_title)
        binding.emptyScreenInclude.info.secondText.setText(R.string.loyalty_estimate_error_message)
        binding.emptyScreenInclude.info.icon.setImageResource(R.drawable.ic_illustration_error)
        binding.emptyScreenInclude.info.button.setText(R.string.common_retry)
        // Retry asks the view model to load again, and the result comes back through the same
        // subscription.
        binding.emptyScreenInclude.info.button.setOnClickListener {
            statusViewModel.load()
        }
        // The load-error title stays until showStatus installs the status toolbar.
        setupToolbar(getString(R.string.my_status_load_error))
    }
}
