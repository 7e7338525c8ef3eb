/*
 * Pushes the entered text onto the view model's eventBus without suspending. The result of tryEmit
 * is ignored.
 */
package app.chat

class SendMessageAction(private val fragment: ChatFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val chatViewModel = fragment.getViewModel()
        chatViewModel.eventBus.tryEmit(text)
    }
}
