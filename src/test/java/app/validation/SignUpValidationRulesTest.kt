/*
 * Pairs each validator's accepted value with near misses that each break a single rule.
 */
package app.validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The sign-up form's and sign-in's field rules. */
class SignUpValidationRulesTest {

    @Test
    fun `an e-mail needs a user, a dotted domain, no spaces and at most 75 characters`() {
        assertTrue(isValidEmail("anna@example.com"))
        assertFalse(isValidEmail("anna@example"))
        assertFalse(isValidEmail("an na@example.com"))
        // 64 letters plus the 12 of @example.com make 76, one over the limit.
        assertFalse(isValidEmail("a".repeat(64) + "@example.com"))
        assertFalse(isValidEmail(null))
    }

    @Test
    fun `a phone number is nine digits, a card number thirteen, either identifies a customer`() {
        assertTrue(isNineDigits("600100200"))
        assertFalse(isNineDigits("60010020"))
        // Nine characters, but one of them is a letter.
        assertFalse(isNineDigits("60010020a"))
        assertTrue(isThirteenDigits("2000000000001"))
        assertFalse(isUnrecognizedIdentifier("600100200"))
        // Five digits match neither the nine-digit nor the thirteen-digit form.
        assertTrue(isUnrecognizedIdentifier("12345"))
    }

    @Test
    fun `a last name is letters with spaces or hyphens, ending in a letter`() {
        assertTrue(isValidPersonName("Nowak-Kowalska"))
        // Ends in a hyphen rather than a letter.
        assertFalse(isValidPersonName("Nowak-"))
        assertFalse(isValidPersonName("Nowak1"))
    }
}
