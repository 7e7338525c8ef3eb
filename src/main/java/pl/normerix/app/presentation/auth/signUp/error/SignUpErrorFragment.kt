/*
 * Shows the sign-up error screen with a collapsed contact form whose chat action asks
 * ChatViewModel to load a chat. View-model events set the form's loading state and show errors. A
 * Loaded event is published as NavToChat on a SingleEventBus, and the bus consumer performs the
 * navigation with the loaded ChatSetupData. View-model events are subscribed once the view exists,
 * and the bus is observed with the view lifecycle owner from onResume.
 */
package pl.normerix.app.presentation.auth.signUp.error

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import utils.SingleEventBus
import app.ui.extensions.navigate
import app.ui.extensions.setupToolbar
import app.ui.extensions.showError
import app.viewbinding.viewBinding
import io.reactivex.rxjava3.functions.Consumer
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.databinding.FragmentSignUpErrorBinding
import chat2.ChatViewModel
import chat2.requireActivated

class SignUpErrorFragment : Fragment(R.layout.fragment_sign_up_error) {

    private val binding by viewBinding(FragmentSignUpErrorBinding::bind)
    private val viewModel by viewModel<ChatViewModel>()

    override fun onResume() {
        super.onResume()
        // eventHandler is set by a property initializer, so it already exists here even though it
        // is declared lower in the class.
        eventHandler.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(iconNavigationIcon = R.drawable.img_tablet_hand_smartphone)
        binding.contactForm.run {
            setContentBackgroundColor(R.color.background_alternative)
            setExpanded(false)
            setChatAction(::onChatAction)
        }

        viewModel.observeEvents(viewLifecycleOwner).subscribe(::handleChatSetupEvent)
    }

    private fun onChatAction() {
        // The chat load runs through requireActivated, which receives onChatActionConfirmed as its
        // callback.
        requireActivated(::onChatActionConfirmed)
    }

    private fun onChatActionConfirmed() {
        viewModel.loadChat()
    }

    private fun handleChatSetupEvent(event: ChatViewModel.ChatEvent) {
        // Loading turns the form's progress on; every other event, Loaded and Error included,
        // turns it off before being handled.
        setLoading(loading = event == ChatViewModel.ChatEvent.Loading)

        when (event) {
            is ChatViewModel.ChatEvent.Loaded -> eventHandler.publish(ChatSetupEvent.NavToChat(chatSetupData = event.chatSetupData))
            is ChatViewModel.ChatEvent.Error -> showError(event.kind)
            else -> Unit
        }
    }

    private fun setLoading(loading: Boolean) {
        binding.contactForm.showLoading(loading)
    }

    sealed class ChatSetupEvent {
        data class NavToChat(val chatSetupData: ChatSetupData) : ChatSetupEvent()
    }

    private val eventHandler = object : SingleEventBus<ChatSetupEvent>() {
        override val consumer = Consumer<ChatSetupEvent> {
            when (it) {
                is ChatSetupEvent.NavToChat -> {
                    // The navigation request comes from ChatNavDirections, which targets the
                    // pathToChat action with the setup data carried by the event.
                    navigate(ChatNavDirections.toChat(it.chatSetupData))
                }
            }
        }
    }
}
