/*
 * Shows a loyalty VIP benefits screen: two lists filled from a benefits view model's loaded state,
 * a header button that opens a web page, and a second button that starts chat setup. Benefits are
 * requested each time the view is created. The chat view model's Loaded event is not acted on
 * directly; it is republished as a NavToChat state through a one-shot event bus, which is observed
 * from onResume with the view lifecycle owner and turns the state into navigation. Both adapters
 * are fields made once per fragment instance and re-attached to the recyclers on every view
 * creation.
 */
package pl.normerix.app.presentation.dashboard.zenvara.status.newstatus

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat as ColorResources
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.SingleEventBus
import app.ui.extensions.hide
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigateTo
import app.ui.extensions.openWebPage
import app.ui.extensions.setVisible
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.trackFragmentScreen
import kotlinx.parcelize.Parcelize
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.databinding.FragmentMyStatusVipBenefitsBinding
import chat2.ChatViewModel as ChatSetupViewModel
import chat2.requireActivated
import spans.SpannableBuilder
import spans.TextStyles
import app.viewbinding.viewBinding
import vipstatus.MyStatusVipBenefitsAdapter

class MyStatusVipBenefitsFragment : Fragment(R.layout.fragment_my_status_vip_benefits) {

    companion object Factory {
        /**
         * Wraps the status in the private parcelable args class and stores it under a fixed key,
         * so any reader of these arguments must use that same key and type.
         */
        fun newInstance(
            status: LoyaltyProgramStatus,
        ): MyStatusVipBenefitsFragment {
            val fragment = MyStatusVipBenefitsFragment()
            val bundle = Bundle()
            bundle.putParcelable("MyStatusVipBenefitsFragmentArgs", MyStatusVipBenefitsFragmentNavArgs(status))
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by viewBinding(FragmentMyStatusVipBenefitsBinding::bind)

    private val benefitsViewModel: MyStatusVipViewModel by viewModel()
    private val chatSetupViewModel: ChatSetupViewModel by viewModel()

    private val screenTracker by inject<ScreenTracker>()

    private val benefitsAdapter =
        MyStatusVipBenefitsAdapter()

    private val descriptionsAdapter =
        MyStatusVipBenefitDescriptionsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
        // Runs on every resume, so the bus is attached to the current view lifecycle each time the
        // screen comes back to the foreground.
        navigationObserver.observe(viewLifecycleOwner)
    }

    // Delivers one-off navigation events while the view lifecycle is active.
    private val navigationObserver = object : SingleEventBus<State>() {
        // NavToChat is the only State subclass, so this when covers every case and each published
        // event becomes a navigation to the chat path built from its setup data.
        private val eventHandler = Consumer<State> {
            when(it) {
                is State.NavToChat -> navigateTo(VipNavigationPaths.chatVipPath(it.chatSetupData))
            }
        }

        override val consumer: Consumer<State> get() = eventHandler
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // State is observed against the view lifecycle before loading is requested; since this
        // runs per view creation, coming back to a recreated view starts a fresh load.
        benefitsViewModel.observeState(viewLifecycleOwner).subscribe(::handleMyStatusVipBenefitsState)
        benefitsViewModel.loadBenefits()
        chatSetupViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleChatSetupEvent)

        setupViews()
    }

    private fun setupViews() {

        binding.benefitsRecycler.adapter = descriptionsAdapter
        binding.benefitsInclude.benefitsList.adapter = benefitsAdapter

        // The title joins text from a resource given by a raw integer id with the "what is this"
        // text coloured white.
        binding.benefitsInclude.benefitsTitle.text = SpannableBuilder()
            .append(getString(2131952724))
            .appendStyled(
                getString(R.string.my_status_what_is_this),
                TextStyles.colorSpan(ColorResources.getColor(requireContext(), R.color.white))
            )

        setupInfoButton()

        binding.secondButton.setOnClickListener {
            openChat()
        }
    }

    private fun handleMyStatusVipBenefitsState(state: MyStatusVipViewModel.MyStatusVipState) {
        // The progress frame is shown only while the state equals Loading; any other state, Loaded
        // included, hides it.
        binding.benefitsInclude.benefitsFrame.setVisible(state == MyStatusVipViewModel.MyStatusVipState.Loading)
        if(state is MyStatusVipViewModel.MyStatusVipState.Loaded) {
            benefitsAdapter.setItems(state.benefits)
            descriptionsAdapter.setItems(state.benefitsDescriptions)
            // An empty description list hides that recycler, while the benefits list is still set
            // even when empty.
            if (state.benefitsDescriptions.isNotEmpty()) binding.benefitsRecycler.show()
            else binding.benefitsRecycler.hide()
        }
    }

    /**
     * A loaded chat setup is handed to the event bus instead of navigating here, errors show the
     * API error for their kind, and every other event is ignored.
     */
    private fun handleChatSetupEvent(event: ChatSetupViewModel.ChatEvent) {
        when (event) {
            is ChatSetupViewModel.ChatEvent.Loaded -> navigationObserver.publish(State.NavToChat(event.chatSetupData))
            is ChatSetupViewModel.ChatEvent.Error -> showApiError(event.kind)
            else -> Unit
        }
    }

    private fun showInfoDialog() {
        openWebPage(getString(R.string.my_vip_status_title_check_all), getString(R.string.myVipUrl))

    }

    /**
     * The keyboard is hidden first; loadChat runs only inside the requireActivated block, and its
     * outcome comes back through handleChatSetupEvent.
     */
    private fun openChat() {
        hideKeyboard()
        requireActivated {
            chatSetupViewModel.loadChat()
        }
    }

    private fun setupInfoButton() {
        binding.headerText.setText(
            SpannableBuilder()
                .append(getString(R.string.status_chat_button))
                .appendStyled(
                    getString(R.string.my_status_what_is_this),
                    TextStyles.colorSpan(
                        ColorResources.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                ),
        )

        // Tapping opens the VIP web page with its title rather than showing a dialog.
        binding.button.setOnClickListener {
            showInfoDialog()
        }
    }

    /**
     * Holds one-off events for the navigation bus; it has a single case.
     */
    sealed class State {
        data class NavToChat(val chatSetupData: ChatSetupData) : State()
    }

    /**
     * Private wrapper for the fragment arguments; its status property is private as well.
     */
    @Parcelize
    private data class MyStatusVipBenefitsFragmentNavArgs(
        private val status: LoyaltyProgramStatus,
    ) : Parcelable

}
