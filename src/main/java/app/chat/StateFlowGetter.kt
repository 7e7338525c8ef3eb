/*
 * Returns the click stream of the view model's urlClickNotifier, typed Any?.
 */
package app.chat


class StateFlowGetter(private val viewModel: ChatViewModel) : () -> Any? {
    override fun invoke() = viewModel.urlClickNotifier.clicks
}
