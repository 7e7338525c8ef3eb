/*
 * Shows a sign-up data error screen with a retry button and a chat action on a contact form.
 * Tapping chat asks the chat view model to load. Its events, subscribed in onViewCreated, drive
 * the form's chat progress indicator and error display, and on success a NavToChat event is
 * published to a local SingleEventBus. The bus is observed from onResume, and its consumer
 * navigates through ChatDirections with the loaded setup data. The retry button calls
 * isUserLoggedIn.
 */
package pl.normerix.app.presentation.auth.signUp.error

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import chat2.ChatViewModel
import chat2.requireActivated
import utils.SingleEventBus
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.navigate
import app.ui.extensions.setupToolbar
import app.ui.extensions.showError
import io.reactivex.rxjava3.functions.Consumer
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.databinding.FragmentSignUpErrorDataBinding
import app.viewbinding.viewBinding

internal class SignUpDataErrorFragment : Fragment(R.layout.fragment_sign_up_error_data) {

  // region Private Properties

  private val binding by viewBinding(FragmentSignUpErrorDataBinding::bind)

  private val viewModel: ChatViewModel by viewModel()

  // endregion

  // region Private Methods

  private fun setProgressVisible(isVisible: Boolean) {
    binding.contactForm.setChatVisible(isVisible = isVisible)
  }

  /**
   * Progress is visible only for Loading. Loaded and Error both hide it before they are handled,
   * and other events only hide it.
   */
  private fun handleChatSetupEvent(event: ChatViewModel.ChatEvent) {
    setProgressVisible(event == ChatViewModel.ChatEvent.Loading)

    when (event) {
      is ChatViewModel.ChatEvent.Loaded -> {
        chatEventHandler.publish(ChatNavigationEvent.NavToChat(chatSetupData = event.chatSetupData))
      }

      is ChatViewModel.ChatEvent.Error -> {
        showError(event.kind)
      }

      else -> Unit
    }
  }

  /**
   * Navigation to chat happens only in this consumer, reached through publish from
   * handleChatSetupEvent.
   */
  private val chatEventHandler = object : SingleEventBus<ChatNavigationEvent>() {
    override val consumer: Consumer<ChatNavigationEvent> = Consumer { event ->
      when (event) {
        is ChatNavigationEvent.NavToChat -> {
          navigate(directions = ChatDirections.toChat(chatSetupData = event.chatSetupData))
        }
      }
    }
  }

  sealed class ChatNavigationEvent {
    data class NavToChat(val chatSetupData: ChatSetupData) : ChatNavigationEvent()
  }

  private fun setupView() {
    setupToolbar(iconNavigationIcon = R.drawable.ic_back)
    binding.contactForm.setContentBackgroundColor(R.color.background_signup_error)
    binding.contactForm.setHeaderVisible(false)
    // The button is labelled with the retry string and is wired to onBackClick.
    binding.contactForm.setExtraButton(getString(R.string.settings_retry)) {
      onBackClick()
    }
    binding.contactForm.setChatAction {
      onChatActionClick()
    }
  }

  private fun onBackClick() {
    isUserLoggedIn()
  }

  private fun onChatActionClick() {
    // The chat load runs only inside the block given to requireActivated.
    requireActivated { cancelChatSetup() }
  }

  private fun cancelChatSetup() {
    // The outcome arrives as ChatEvent values through the observeEvents subscription made in
    // onViewCreated.
    viewModel.loadChat()
  }

  // endregion

  // region Overridden Methods

  override fun onResume() {
    super.onResume()
    // This uses viewLifecycleOwner, which exists here because onViewCreated precedes onResume.
    chatEventHandler.observe(viewLifecycleOwner)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupView()

    viewModel.observeEvents(viewLifecycleOwner).subscribe { handleChatSetupEvent(it) }
  }

  // endregion

}
