/*
 * Shows a sign-up account error screen whose contact form offers a help-line button and a chat
 * action. The chat action asks the view model to load chat. The view model's events, subscribed in
 * onViewCreated, toggle the form's chat progress, show errors, or, on success, publish a
 * navigation event to a local SingleEventBus. That bus is observed from onResume, and its consumer
 * navigates to the chat destination with the loaded setup data. The help-line button navigates to
 * sign-in, carrying the flow from the navigation arguments.
 */
package pl.normerix.app.presentation.auth.signUp.error

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import chat2.ChatViewModel
import chat2.requireActivated
import utils.SingleEventBus
import app.ui.extensions.navigate
import app.ui.extensions.setupToolbar
import app.ui.extensions.showError
import io.reactivex.rxjava3.functions.Consumer
import app.signup3.SignUpAccountErrorFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.databinding.FragmentSignUpErrorAccountBinding
import app.viewbinding.viewBinding

internal class SignUpAccountErrorFragment : Fragment(R.layout.fragment_sign_up_error_account) {

  // region Private Properties

  private val args: SignUpAccountErrorFragmentArgs by
      navArgs()

  private val binding by viewBinding(FragmentSignUpErrorAccountBinding::bind)

  private val viewModel: ChatViewModel by viewModel()

  // endregion

  // region Private Methods

  private fun setProgressVisible(isVisible: Boolean) {
    binding.contactForm.setChatVisible(isVisible = isVisible)
  }

  /**
   * Progress is shown only when the event equals Loading. For example, a Loaded event first hides
   * it and then publishes NavToChat, so navigation goes through chatEventHandler rather than
   * straight from the subscription.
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
   * Its consumer is the only place this fragment navigates to chat. Its observe call is made in
   * onResume with the view lifecycle owner.
   */
  private val chatEventHandler = object : SingleEventBus<ChatNavigationEvent>() {
    override val consumer: Consumer<ChatNavigationEvent> = Consumer { event ->
      when (event) {
        is ChatNavigationEvent.NavToChat -> {
          navigate(directions = SignUpErrorDirections.toChat(chatSetupData = event.chatSetupData))
        }
      }
    }
  }

  sealed class ChatNavigationEvent {
    data class NavToChat(val chatSetupData: ChatSetupData) : ChatNavigationEvent()
  }

  /**
   * Navigates to sign-in using the flow from the navigation arguments, and hands the message and
   * isDestructive = true to the navigate extension.
   */
  private fun showInfoDialog(message: String) {
    navigate(
        directions = SignUpErrorDirections.toSignIn(flow = args.flow),
        message = message,
        isDestructive = true
    )
  }

  private fun setupView() {
    setupToolbar(iconNavigationIcon = R.drawable.ic_back)
    binding.contactForm.setContentBackgroundColor(R.color.background_signup_error)
    binding.contactForm.setHeaderVisible(false)
    binding.contactForm.setExtraButton(getString(R.string.play_help_line)) {
      onContactClick()
    }
    binding.contactForm.setChatAction {
      onChatActionClick()
    }
  }

  private fun onContactClick() {
    showInfoDialog(message = getString(R.string.play_help_line))
  }

  private fun onChatActionClick() {
    // The chat load runs only inside the block given to requireActivated.
    requireActivated { cancelChatSetup() }
  }

  private fun cancelChatSetup() {
    // The outcome comes back as ChatEvent values through the observeEvents subscription made in
    // onViewCreated.
    viewModel.loadChat()
  }

  // endregion

  // region Overridden Methods

  override fun onResume() {
    super.onResume()
    // This uses viewLifecycleOwner, so it relies on the view already existing. onViewCreated runs
    // before onResume.
    chatEventHandler.observe(viewLifecycleOwner)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupView()

    // The subscription is tied to the view lifecycle owner, and every event goes to
    // handleChatSetupEvent.
    viewModel.observeEvents(viewLifecycleOwner).subscribe { handleChatSetupEvent(it) }
  }

  // endregion

}
