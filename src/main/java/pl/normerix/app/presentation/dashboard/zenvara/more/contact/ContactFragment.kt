/*
 * Shows the contact screen with chat and hotline hours from ContactViewModel. When the chat button
 * is pressed, it asks ChatViewModel to load a chat and opens it once loading succeeds. Both view
 * models are observed from onViewCreated with the view lifecycle owner. A loaded chat is not
 * navigated to directly. It is published to a single-event bus whose consumer does the navigation,
 * and that bus is attached to the view lifecycle in onResume. Chat events also toggle the form's
 * loading indicator and show API errors.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.contact

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.extensions.hide
import app.ui.extensions.navigate
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.showSnackbar
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import app.analytics2.ScreenTracker
import chat2.ChatViewModel
import chat2.requireActivated
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.databinding.FragmentContactBinding
import utils.SingleEventBus

class ContactFragment : Fragment(R.layout.fragment_contact) {

    private val binding: FragmentContactBinding by viewBinding(FragmentContactBinding::bind)
    private val screenTracker by inject<ScreenTracker>()
    private val chatSetupViewModel by viewModel<ChatViewModel>()
    private val contactViewModel by viewModel<ContactViewModel>()

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
        // This runs on every resume with the view's lifecycle owner, so the bus is bound to the
        // view rather than to the fragment.
        navigator.observe(viewLifecycleOwner)
    }

    /**
     * A new subclass needs its own branch in the navigator's consumer before it leads anywhere.
     */
    sealed class ChatNavigationEvent {
        data class NavToChat(val chatSetupData: ChatSetupData) : ChatNavigationEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contactViewModel.observeState(viewLifecycleOwner).subscribe(::handleTextState)
        showSnackbar(getString(R.string.otins_request))
        binding.contactForm.setChatAction {
            onChatButtonClicked()
        }
        chatSetupViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleChatSetupEvent)
    }

    /**
     * This is created with the fragment, before any view exists. handleChatSetupEvent publishes to
     * it, and its consumer navigates using the event's setup data.
     */
    private val navigator = object : SingleEventBus<ChatNavigationEvent>() {
        override val consumer: Consumer<ChatNavigationEvent> = Consumer { event ->
            when (event) {
                is ChatNavigationEvent.NavToChat -> {
                    navigate(ContactDirections.FACTORY.pathToChat(event.chatSetupData))
                }
            }
        }
    }

    private fun onChatButtonClicked() {
        requireActivated { startChat() }
    }

    private fun startChat() {
        chatSetupViewModel.loadChat()
    }

    private fun setLoading(value: Boolean) = binding.contactForm.setLoading(value)

    private fun handleChatSetupEvent(event: ChatViewModel.ChatEvent) {
        // Any event other than Loading, including loaded and error, switches the loading
        // indicator off.
        setLoading(event == ChatViewModel.ChatEvent.Loading)
        // For example, a Loaded event first switches the indicator off and then publishes
        // NavToChat with its setup data.
        if (event is ChatViewModel.ChatEvent.Loaded) {
            navigator.publish(ChatNavigationEvent.NavToChat(event.chatSetupData))
        }
        if (event is ChatViewModel.ChatEvent.Error) {
            showApiError(event.kind)
        }
    }

    /**
     * The first and third contact rows share one progress state. On success the first row gets
     * chat hours and the third gets hotline hours, and no other row is touched.
     */
    private fun handleTextState(state: ContactViewModel.TextState) {
        binding.contactForm.binding.apply {
            when (state) {
                ContactViewModel.TextState.Error -> {
                    contactFirst.binding.progressBar.hide()
                    contactThird.binding.progressBar.hide()
                }
                ContactViewModel.TextState.Loading -> {
                    contactFirst.binding.progressBar.show()
                    contactThird.binding.progressBar.show()
                }
                is ContactViewModel.TextState.Success -> {
                    contactFirst.binding.hours.text = state.contactHours.chatHours
                    contactFirst.binding.progressBar.hide()
                    contactThird.binding.hours.text = state.contactHours.hotlineHours
                    contactThird.binding.progressBar.hide()
                }
            }
        }
    }
}
