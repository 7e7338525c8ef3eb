/*
 * Sets the view model's isActive to true whenever ChatFragment's FlagScrollListener invokes it.
 */
package app.chat

class SetFlagAction(
    private val fragment: ChatFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.getViewModel().isActive = true
    }
}
