package pl.normerix.app.presentation.dashboard.zenvara.status

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import chat.ChatSetupViewModel
import chat2.requireActivated
import utils.SingleEventBus
import app.ui.extensions.navigate
import app.ui.extensions.showError
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.databinding.SheetZenvaRaStatusInfoBinding
import pl.normerix.app.presentation.common.components.buttons.showLoading
import qb.e_2
import app.viewbinding.viewBinding

class ZenvaRaStatusInfoSheet : BaseBottomSheetFragment(R.layout.sheet_my_hebe_status_info) {

    private val binding by viewBinding(SheetZenvaRaStatusInfoBinding::bind)
    private val viewModel: ChatSetupViewModel by viewModel()
    /**
     * Navigation runs in this consumer, so the sheet itself is always the source of the chat
     * route.
     */
    private val navigationEventBus = object : SingleEventBus<NavigationEvent>() {
        override val consumer: e_2<NavigationEvent> = e_2 { event ->
            return@e_2 when (event) {
                is NavigationEvent.NavToChat -> {
                    navigate(this@ZenvaRaStatusInfoSheet,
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
        // Observation is registered on every resume, not once in onViewCreated, and is tied to the
        // view lifecycle.
        navigationEventBus.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observeEvents(viewLifecycleOwner).a0(::handleChatSetupEvent)
        binding.primaryButton.setOnClickListener { requireActivated { viewModel.loadChat() } }
    }

    private fun handleChatSetupEvent(event: ChatSetupViewModel.ChatSetupEvent) {
        // Only LoadingEvent turns the button spinner on, so loaded, error and any other event all
        // turn it off first.
        setLoading(event == ChatSetupViewModel.ChatSetupEvent.LoadingEvent)
        // There is no else branch, so other event kinds only change the loading state.
        when (event) {
            is ChatSetupViewModel.ChatSetupEvent.LoadedEvent -> {
                // The loaded data goes through the bus rather than navigating straight from this
                // handler.
                navigationEventBus.publish(NavigationEvent.NavToChat(event.chatSetupData))
            }
            is ChatSetupViewModel.ChatSetupEvent.ErrorEvent -> {
                showError(event.kind)
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        binding.primaryButton.showLoading(isLoading)
    }
}
