/*
 * String helpers for whitespace removal, postal code prefixes and formatting per market, digit
 * checks, hex hashing, length ranges and HTML parsing.
 */
package app.ui.extensions

import pl.normerix.app.data.market.Market
import java.security.MessageDigest
import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String.removeWhitespace(): String {
    // Drops every character that counts as whitespace, including tabs and newlines.
    return buildString {
        this@removeWhitespace.forEach { char ->
            if (!char.isWhitespace()) append(char)
        }
    }
}

fun toPostalPrefix(postalCode: String?): String {
    // A null postal code maps to the fallback prefix "0".
    if (postalCode == null) return "0"

    postalCode.toIntOrNull()?.let {
        // A code that parses as an Int is cut to its first four characters, so "12345" gives
        // "1234".
        return postalCode.take(4)
    }

    // Keeps the leading digits only, cut to at most four characters.
    return (postalCode.withIndex()
        .firstOrNull { !it.value.isDigit() }
        ?.let {
            // For example, "00-950" gives "00". A code starting with a non-digit gives "", which
            // then becomes "0".
            postalCode.substring(0, it.index)
        } ?: postalCode)
        .ifEmpty { "0" }
        .take(4)
}

fun String.formatPostalCode(market: Market): String {
    return when (market) {
        Market.PL -> {
            // PL codes get a dash after the second character unless they already contain one, so
            // "00950" becomes "00-950". A string shorter than two characters makes insert throw.
            if (contains("-")) {
                this
            } else {
                StringBuilder(this)
                    .insert(2, "-")
                    .toString()
            }
        }
        // CZ and SK codes lose their whitespace and get one space after the third character, so
        // "110 00" stays "110 00". A result shorter than three characters throws.
        Market.CZ, Market.SK -> { StringBuilder(removeWhitespace())
            .insert(3, " ")
            .toString() }
    }
}

/**
 * Requires at least one ASCII digit, so an empty string gives false.
 */
fun String.isDigitsOnly(): Boolean = this.matches("[0-9]+".toRegex())

/**
 * Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits.
 */
fun String.hashHex(messageDigest: MessageDigest) = messageDigest
    .digest(toByteArray())
    .joinToString("") {
        it.toHexByte()
    }
/**
 * Negative bytes are formatted as unsigned, so -1 gives "ff".
 */
private fun Byte.toHexByte() = String.format("%02x", this)

/**
 * Both bounds are inclusive.
 */
fun String.hasLengthBetween(minLength: Int, maxLength: Int): Boolean =
    length in minLength..maxLength

/** The HTML text as styled text (compact mode, as TextView.setHtmlText shows it). */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)

fun String.htmlToString(): Spanned = fromHtml()
