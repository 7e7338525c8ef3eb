package app.result

/** How a file download ended: [Success] or [Failure]. */
sealed class Result
