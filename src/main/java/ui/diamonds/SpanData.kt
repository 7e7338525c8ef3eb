/*
 * Pairs one format argument with the spans applied to its formatted word.
 */
package ui.diamonds

import spannable.TextSpan

data class SpanData(
    val arg: Any,
    val spans: Array<TextSpan> = arrayOf()
)
