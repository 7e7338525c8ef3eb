package app.processor

/**
 * How FlowHelpers.collectFlow treats a failed chat task: it starts it again after
 * [retryDelayMillis].
 */
class TaskOptions(val retryDelayMillis: Long)
