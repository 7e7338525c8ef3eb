/*
 * Bottom sheet that starts a chat. The primary button, wrapped in requireActivated, asks
 * ChatViewModel to load the chat. The sheet reacts to that view model's events by toggling the
 * button's loading state, showing errors, or publishing a Loaded result on a single-event bus. The
 * bus's consumer turns that result into chat directions and navigates. The bus is observed from
 * onResume with the view lifecycle owner.
 */
package pl.normerix.app.presentation.dashboard.zenvara.status

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import chat2.ChatViewModel
import chat2.requireActivated
import utils.SingleEventBus
import app.ui.extensions.navigate
import app.ui.extensions.showError
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.databinding.SheetZenvaRaStatusInfoBinding
import io.reactivex.rxjava3.functions.Consumer
import app.viewbinding.viewBinding

class ZenvaRaStatusInfoSheet : BaseBottomSheetFragment(R.layout.sheet_zenva_ra_status_info) {

    private val binding by viewBinding(SheetZenvaRaStatusInfoBinding::bind)
    private val viewModel: ChatViewModel by viewModel()
    /**
     * The consumer's when covers the only NavigationEvent subclass, NavToChat, so a new subclass
     * must get a branch here.
     */
    private val navigationEventBus = object : SingleEventBus<NavigationEvent>() {
        override val consumer: Consumer<NavigationEvent> = Consumer { event ->
            return@Consumer when (event) {
                is NavigationEvent.NavToChat -> {
                    navigate(
                        ChatSetupDirections.toPathToChat(event.chatSetupData))
                }
            }
        }
    }

    sealed class NavigationEvent {
        data class NavToChat(val chatSetupData: ChatSetupData) : NavigationEvent()
    }

    override fun onResume() {
        super.onResume()
        navigationEventBus.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription is bound to the view lifecycle owner and is made each time the view is
        // created.
        viewModel.observeEvents(viewLifecycleOwner).subscribe(::handleChatSetupEvent)
        binding.primaryButton.setOnClickListener { requireActivated { viewModel.loadChat() } }
    }

    private fun handleChatSetupEvent(event: ChatViewModel.ChatEvent) {
        // Every event other than Loading, including Loaded and Error, clears the loading state.
        setLoading(event == ChatViewModel.ChatEvent.Loading)
        // Other event kinds (Loading) only change the loading state.
        when (event) {
            is ChatViewModel.ChatEvent.Loaded -> {
                // Navigation is not called directly here; the bus consumer builds the directions
                // from this setup data.
                navigationEventBus.publish(NavigationEvent.NavToChat(event.chatSetupData))
            }
            is ChatViewModel.ChatEvent.Error -> {
                showError(event.kind)
            }
            else -> {}
        }
    }

    private fun setLoading(isLoading: Boolean) {
        binding.primaryButton.showLoading(isLoading)
    }
}
