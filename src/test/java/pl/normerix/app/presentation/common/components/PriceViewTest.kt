/*
 * Robolectric tests that build real views and read back what they render. HorizontalPrice's
 * setPrice is checked through the text, spans, colour and visibility of its two text views, and
 * SearchResultsCell through the colour spans on its highlighted header. JUnit makes a new instance
 * for each test, so each test starts with a fresh view. The second test's two setPrice calls act
 * on the same view one after the other.
 */
package pl.normerix.app.presentation.common.components

import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.presentation.common.components.cells.SearchResultsCell
import pl.normerix.app.presentation.common.components.products.HorizontalPrice

/**
 * The "en" qualifier fixes the locale that the expected strings such as "12.50" are written for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "en")
class PriceViewTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val view = HorizontalPrice(context, null)

    @Test
    fun `a sale price shows once with a small currency, in red, beside the struck-through old price`() {
        view.setPrice(12.5, 19.99, AppCurrency.PLN, isProductOnSale = true)

        val price = view.specialPriceTextView.text as Spanned
        assertEquals("12.50\u00A0zł", price.toString())
        // single() fails unless exactly one AbsoluteSizeSpan exists, and the next line requires
        // that span to cover "zł" and nothing else.
        val size = price.getSpans(0, price.length, AbsoluteSizeSpan::class.java).single()
        assertEquals("zł", price.substring(price.getSpanStart(size), price.getSpanEnd(size)))
        assertEquals(context.getColor(R.color.promotion_red), view.specialPriceTextView.currentTextColor)
        assertEquals(View.VISIBLE, view.priceTextView.visibility)
        assertEquals("19.99\u00A0zł", view.priceTextView.text.toString())
    }

    @Test
    fun `a business customer and a gift card see a single price`() {
        view.setPrice(12.5, 19.99, AppCurrency.EUR, isBusinessCustomer = true, isProductOnSale = true)
        // INVISIBLE, not GONE, is expected, so the old price's view is hidden but keeps its place
        // in the layout.
        assertEquals(View.INVISIBLE, view.priceTextView.visibility)

        // With a null first amount and a gift card, 50.0 is the only price shown, in the plain
        // text colour rather than the promotion red.
        view.setPrice(null, 50.0, AppCurrency.CZK, isGiftCard = true, isProductOnSale = false)
        assertEquals(View.INVISIBLE, view.priceTextView.visibility)
        assertEquals("50.00\u00A0Kč", view.specialPriceTextView.text.toString())
        assertEquals(context.getColor(R.color.text), view.specialPriceTextView.currentTextColor)
    }

    @Test
    fun `a search row colours its highlighted word at every place it occurs`() {
        val cell = SearchResultsCell(context, null)
        cell.header = "Hair mask for dry hair"
        cell.setHighlightText("hair")

        val header = cell.binding.headerText.text as Spanned
        // In "Hair mask for dry hair", "Hair" starts at 0 and "hair" at 18. The capitalised first
        // match shows that matching ignores case.
        for (start in listOf(0, 18)) {
            // Every CharacterStyle over the four letters is applied to a blank TextPaint. The
            // paint's final colour is then the colour the word is drawn in, whichever kind of span
            // sets it.
            val paint = TextPaint().also { p -> header.getSpans(start, start + 4, CharacterStyle::class.java).forEach { it.updateDrawState(p) } }
            assertEquals("colour at $start", context.getColor(R.color.text_primary), paint.color)
        }
    }
}
