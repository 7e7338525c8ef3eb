/*
 * Pairs a SourceLocation with a groupOffset that stays null when no target was given.
 */
package app.stacktrace

internal data class ComposeStackTraceFrame(
    val sourceInfo: SourceLocation,
    val groupOffset: Int?
)
