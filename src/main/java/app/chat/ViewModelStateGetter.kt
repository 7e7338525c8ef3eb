/*
 * Returns the chat processor's isLoading value from the view model, typed Any?.
 */
package app.chat

class ViewModelStateGetter(private val viewModel: ChatViewModel) : () -> Any? {
    override fun invoke() = viewModel.chatProcessor.isLoading
}
