/*
 * Stops the running collection job and returns the download state to Idle.
 */
package app.chat

class CancelJobAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() = with(fragment.getViewModel()) {
        collectionJob?.cancel()
        downloadState.value = ChatState.Idle
    }
}
