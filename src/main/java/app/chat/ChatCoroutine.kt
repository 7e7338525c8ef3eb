/*
 * Suspends while the view model's preview use case fetches details for the given conversation key.
 */
package app.chat

internal suspend fun ChatCoroutine(viewModel: ChatViewModel, key: String) {
    viewModel.updateMessagePreviewUseCase.fetchConversationDetails(key)
}
