package ui.binding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import sdk.ErrorLogger

/**
 * A view model whose work runs in its own scope (cancelled when it is cleared) through
 * launchWithCallbacks and collectWithCallbacks.
 */
abstract class BaseViewModel : ViewModel()

/**
 * Runs [block] in the view model's scope. A failure (not a cancellation) goes to [onError], or is
 * logged when there is none.
 */
fun BaseViewModel.launchWithCallbacks(onError: (suspend (Throwable) -> Unit)? = null, block: suspend () -> Unit): Job =
    viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (onError != null) onError(e) else ErrorLogger.report(e)
        }
    }

@JvmName("launchWithCallbacksOf")
fun launchWithCallbacks(viewModel: BaseViewModel, onError: (suspend (Throwable) -> Unit)?, block: suspend () -> Unit): Job =
    viewModel.launchWithCallbacks(onError, block)

/**
 * Collects the flow that [flowProvider] gives, handing each value to [collector], for as long as
 * the view model lives.
 */
@Suppress("UNCHECKED_CAST")
fun BaseViewModel.collectWithCallbacks(flowProvider: () -> Any?, collector: suspend (Any?) -> Unit): Job =
    launchWithCallbacks { (flowProvider() as Flow<Any?>).collect { collector(it) } }
