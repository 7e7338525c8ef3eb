/*
 * Supplies the factory that ChatFragment's viewModels() uses to build ChatViewModel.
 */
package app.chat

import androidx.lifecycle.ViewModelProvider

object ViewModelClassGetter : () -> ViewModelProvider.Factory {
    override fun invoke() = ChatViewModel.viewModelFactory
}
