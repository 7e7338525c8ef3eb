/*
 * Checks that SignUpValidationTextView colours its text by matching each validate() input against
 * the regular expression from its validationPattern attribute: offBlack for empty input, green for
 * a match, red otherwise.
 */
package pl.normerix.app.presentation.common.components

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.presentation.common.views.textView.SignUpValidationTextView

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignUpValidationTextViewTest {

    @Test
    fun `a rule line is neutral while empty, green when the input matches and red when it doesn't`() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The pattern is passed as an XML attribute, so the view reads it in its constructor, as
        // it would from a layout.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.validationPattern, "\\d{2}-\\d{3}").build()
        val view = SignUpValidationTextView(context, attrs)

        view.validate("")
        assertEquals(context.getColor(R.color.offBlack), view.currentTextColor)
        view.validate("00-950")
        assertEquals(context.getColor(R.color.green), view.currentTextColor)
        // "00950" lacks the dash the pattern needs, so it fails the match.
        view.validate("00950")
        assertEquals(context.getColor(R.color.red), view.currentTextColor)
    }
}
