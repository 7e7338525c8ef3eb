/*
 * Turns a space-separated template into one view per word, to be laid out in a row. Placeholder
 * words become DiamondsView instances that take their counts in order from diamondsCount. Words
 * containing %d or %s are formatted with the next SpanData and styled with its spans. All other
 * words become plain single-line TextViews. Two separate counters track the diamond and SpanData
 * positions as the words are walked left to right.
 */
package ui.diamonds

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import spans.SpannableBuilder

object SpannedTextFactory {
    fun createTextViews(
        context: Context,
        text: CharSequence,
        isSelected: Boolean,
        diamondsCount: List<String?>,
        textAppearanceId: Int,
        @DrawableRes bgResId: Int?,
        vararg spans: SpanData
    ): List<View> =
        createTextViewsFromCharSequences(
            context, text, isSelected, diamondsCount, textAppearanceId, bgResId,
            *spans
        )

    private fun createDiamondsView(
        context: Context, isSelected: Boolean, @DrawableRes bgResId: Int?,
        diamondsCount: String?
    ): DiamondsView =
        DiamondsView(context).apply {
            setDiamondsCount(diamondsCount)
            applyState(isSelected, bgResId)
        }

    private fun createTextView(context: Context, text: CharSequence, textAppearanceId: Int): TextView =
        TextView(context)
            .apply {
                setTextAppearance(textAppearanceId)
                setSingleLine(true)
                setText(text)
            }

    // Splits the text into words: |img1|/|img2| placeholders become diamond views,
    // words containing %d/%s are formatted with the next SpanData and styled with its spans.
    private fun createTextViewsFromCharSequences(
        context: Context,
        originalText: CharSequence,
        isSelected: Boolean,
        diamondsCount: List<String?>,
        textAppearanceId: Int,
        @DrawableRes bgResId: Int?,
        vararg textsAndSpans: SpanData
    ): List<View> {
        // Only a whole word of exactly |img1| or |img2| matches, so a placeholder joined to
        // punctuation is rendered as plain text.
        val diamondsRegex = Regex("\\|img[12]\\|")
        val emptyOrFormat = listOf<String>("%d", "%s")

        var currentDiamond = 0

        var currentPosition = 0
        var words = originalText.split(" ")
        return words.indices.map { index ->
            if (diamondsRegex matches words[index]) {
                // getOrNull means extra placeholders get a null count, which hides that diamond's
                // text instead of throwing.
                createDiamondsView(context, isSelected, bgResId, diamondsCount.getOrNull(currentDiamond++))
            } else {
                val helloWorld = emptyOrFormat.find { f -> words[index].contains(f) }?.let {
                    // textsAndSpans must hold one entry per format word or indexing throws. For
                    // example, "Get %d now" with arg 5 yields views "Get ", "5 ", "now ".
                    String.format(words[index] + " ", textsAndSpans[currentPosition].arg)
                }
                if (helloWorld != null) {
                    helloWorld.let {
                        val spHello = SpannableBuilder()
                            .append(it)
                            .applySpans(0, it.length, *textsAndSpans[currentPosition].spans)
                        createTextView(context, spHello, textAppearanceId)
                    }.also {
                        currentPosition++
                    }
                } else {
                    // The trailing space keeps the gap between words once the views sit side by
                    // side.
                    createTextView(context, "${words[index]} ", textAppearanceId)
                }
            }
        }
    }
}
