package pl.normerix.app.data.entities

import android.content.Context
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle
import java.util.Locale

/** The day's full name in the given language, capitalised: "Poniedziałek", "Monday". */
fun DayOfWeek.fullDisplayName(locale: Locale): String =
    getDisplayName(TextStyle.FULL, locale).replaceFirstChar { it.titlecase(locale) }

/** A product id as the shop API compares it: without surrounding whitespace. */
fun String.normalizeId(): String = trim()

fun List<String>.normalizeIds(): List<String> = map { it.normalizeId() }

/** A price refinement value reads "(10..50)" or "(10.00..49.99)"; a bound may be empty. */
private fun PriceSearchRefinementValue.bounds(): List<String> =
    value.removePrefix("(").removeSuffix(")").split("..")

/**
 * The lower bound of the first selected value and the upper bound of the last one, or null when
 * nothing is selected.
 */
fun List<PriceSearchRefinementValue>.findSelectedPrices(): List<String>? {
    val selected = filter { it.isSelected }.takeIf { it.isNotEmpty() } ?: return null
    return listOf(selected.first().bounds().first(), selected.last().bounds().last())
}

/** One whole-number range a value, by index; a value that isn't a price range gives an empty one. */
fun List<PriceSearchRefinementValue>.extractPricesAsRanges(): List<IntRange> = map { value ->
    val bounds = value.bounds().map { it.toDoubleOrNull()?.toInt() }
    val from = bounds.firstOrNull()
    val to = bounds.getOrNull(1)
    if (bounds.size == 2 && from != null && to != null) from..to else IntRange.EMPTY
}

fun ApiCurrency.toAppCurrency(): AppCurrency = when (this) {
    ApiCurrency.PLN -> AppCurrency.PLN
    ApiCurrency.CZK -> AppCurrency.CZK
    ApiCurrency.EUR -> AppCurrency.EUR
}

/** One line as the address cells show it: "Prosta 1/4, 00-001 Warszawa" (the suite after the slash). */
private fun addressLine(street: String?, number: String?, suite: String?, postalCode: String?, city: String?): String {
    val streetPart = listOfNotNull(street, number?.plus(suite?.takeIf { it.isNotBlank() }?.let { "/$it" }.orEmpty()))
        .filter { it.isNotBlank() }.joinToString(" ")
    val cityPart = listOfNotNull(postalCode, city).filter { it.isNotBlank() }.joinToString(" ")
    return listOf(streetPart, cityPart).filter { it.isNotEmpty() }.joinToString(", ")
}

fun Address.toText(): String = addressLine(street, streetNumber, suite, postalCode, city)

fun CartBillingAddress.toText(): String = addressLine(address1, address2, suite, postalCode, city)

fun OrderShipmentAddress.toText(): String = addressLine(address1, address2, suite, postalCode, city)

/** The store's name, its address and, when known, its opening hours, one per line, as the default store cell shows them. */
fun Store.toText(context: Context): String =
    listOfNotNull(name, addressLine(address.address1, address.address2, null, address.postalCode, address.city), openingHours(context))
        .joinToString("\n")
