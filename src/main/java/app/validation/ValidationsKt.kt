/*
 * Holds field validators for forms. Most are Boolean predicates that check for null, then a length
 * limit, then a regex through matchesPattern. The postal code and BLIK checks return a validity
 * flag paired with the string resource of the error to show, which is null when valid. The TIN
 * check reports which stage failed, and isUnrecognizedIdentifier combines the email and
 * digit-count checks.
 */
package app.validation

import org.threeten.bp.LocalDate
import pl.normerix.app.R
import pl.normerix.app.data.entities.TinValidation
import java.util.regex.Pattern

fun isValidEmail(email: String?): Boolean =
    email != null && email.length <= 75 &&
        email.matchesPattern("^(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$")

/**
 * Pattern.matches compiles the regex on each call and must match the whole sequence, so patterns
 * without ^ or $ still cover the full string.
 */
fun CharSequence.matchesPattern(regex: String): Boolean =
    Pattern.matches(regex, this)

/**
 * Letters, spaces and hyphens are allowed, but the value must end with a letter: "Anna-Maria"
 * passes, while "Anna-" and "" fail.
 */
fun isValidName(value: String?): Boolean =
    value != null && value.length <= 35 &&
        value.matchesPattern("^[ \\p{L}-]*[\\p{L}]$")

/**
 * Uses the same pattern as isValidName, with a limit of 40 characters instead of 35.
 */
fun isValidPersonName(value: String?): Boolean =
    value != null && value.length <= 40 &&
        value.matchesPattern("^[ \\p{L}-]*[\\p{L}]$")

/**
 * At most four letters, digits or slashes, and the value must not be blank.
 */
fun isValidAlphanumericCode(value: String?): Boolean =
    !value.isNullOrBlank() && value.length <= 4 &&
        value.matchesPattern("^[a-zA-Z0-9/]*$")

fun isValidShortAlphanumeric(value: String?): Boolean =
    value.isNullOrBlank() || value.length <= 5 &&
        value.matchesPattern("[a-zA-Z0-9]+$")

/**
 * Only ASCII digits 0-9 count, so a nine-character value with spaces or a sign fails.
 */
fun isNineDigits(value: String?): Boolean =
    value != null && value.length == 9 &&
        value.matchesPattern("^[0-9]*$")

fun isThirteenDigitCode(value: String?): Boolean =
    value != null && value.length == 13 &&
        value.matchesPattern("^[0-9]*$")

fun isThirteenDigits(value: String?): Boolean =
    value != null && value.length == 13 &&
        value.matchesPattern("^[0-9]*$")

fun isNotBlank(value: String?): Boolean =
    value.isNullOrBlank().not()

/**
 * The caller supplies the pattern, and the ten-character limit is checked before the regex.
 */
fun matchesRegexUpTo10(value: String?, regex: String): Boolean =
    value != null && value.length <= 10 &&
        value.matchesPattern(regex)

/**
 * \p{L} accepts any Unicode letter, but at least one is required and spaces are rejected.
 */
fun isValidLettersOnly30(value: String?): Boolean =
    value != null && value.length <= 30 &&
        value.matchesPattern("^\\p{L}+$")

/**
 * The length is checked only, so a value of only spaces passes.
 */
fun isNonEmptyUpTo35(value: String?): Boolean =
    value != null && value.length > 0 &&
        value.length <= 35

fun validatePostalCode(postalCode: String?): Pair<Boolean, Int?> =
    if (postalCode.isNullOrBlank()) {
        false to R.string.component_input_empty_error
    } else {
        if (postalCode.length != 6 && postalCode.matchesPattern("[0-9]+$")) {
            false to R.string.change_delivery_method_field_postal_code_format_error
        } else {
            true to null
        }
    }

/**
 * A blank birthdate counts as adult, while an unparseable one returns false after its stack trace
 * is printed.
 */
fun isAdult(birthdateString: String?): Boolean {
    if (birthdateString.isNullOrBlank()) return true
    var result = false
    try {
        // YYYY-MM-DD
        val birthdate = LocalDate.parse(birthdateString)
        val adultBirthdateThreshold = LocalDate.now().minusYears(18)
        // The comparison is strict, so someone whose 18th birthday is today still gets false.
        if (adultBirthdateThreshold > birthdate) {
            result = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

fun validateTin(tinString: String?): TinValidation {
    // Checks run from length to digits to checksum, and the first failure is returned, so "12345"
    // gives LENGTH_ERROR even though it is all digits.
    if (tinString.isNullOrBlank() || tinString.length != 10) {
        return TinValidation.LENGTH_ERROR
    }
    if (!tinString.matchesPattern("[0-9]+$")) {
        return TinValidation.ONLY_DIGITS_ERROR
    }
    if (!isValidTinChecksum(tinString)) {
        return TinValidation.CHECKSUM_ERROR
    }
    return TinValidation.OK
}

// Weighted sum of the first nine digits modulo 11 must equal the tenth digit.
private fun isValidTinChecksum(tinString: String): Boolean {
    try {
        val weights = intArrayOf(6, 5, 7, 2, 3, 4, 5, 6, 7)
        var sum = 0
        for (i in 0..8) {
            (tinString.substring(i, i + 1)).toInt().let {
                sum += it * weights[i]
            }
        }
        // A remainder of 10 can never equal a single digit, so such numbers always fail; a sum of
        // 132 gives 0, so the tenth digit must be 0.
        return sum % 11 == tinString.substring(9, 10).toInt()
    } catch (e: NumberFormatException) {
        return false
    }
}

/**
 * This is true only when the value is none of the three formats, for example an eight-digit string
 * or null.
 */
fun isUnrecognizedIdentifier(identifier: String?): Boolean =
    !isValidEmail(identifier) && !isNineDigits(identifier) && !isThirteenDigits(identifier)

/**
 * A BLIK code is exactly 6 digits; the second value is the error text for the input.
 */
fun validateBlikCode(blikCode: String?): Pair<Boolean, Int?> =
    if (blikCode.isNullOrBlank()) {
        false to R.string.component_input_empty_error
    } else if (blikCode.length != 6 || !blikCode.matchesPattern("[0-9]+$")) {
        // A wrong length and non-digit characters share this one error message.
        false to R.string.checkout_blik_code_format_error
    } else {
        true to null
    }
