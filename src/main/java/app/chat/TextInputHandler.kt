/*
 * Takes submitted text and launches SendMessageCoroutine on the fragment's view model, with no
 * failure handler given.
 */
package app.chat

import ui.binding.launchWithCallbacks

internal class TextInputHandler(
    private val chatFragment: ChatFragment,
) : (String) -> Unit {
    override operator fun invoke(text: String) {
        val chatViewModel = chatFragment.getViewModel()
        chatViewModel.launchWithCallbacks(block = SendMessageCoroutine(chatViewModel, text))
    }
}
