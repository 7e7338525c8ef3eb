package app.concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the chat runs its work on: [io] for network and files, [dispatcher] for the rest. */
open class DispatchersProvider(
    val io: CoroutineDispatcher = Dispatchers.IO,
    val dispatcher: CoroutineDispatcher = Dispatchers.Default,
)
