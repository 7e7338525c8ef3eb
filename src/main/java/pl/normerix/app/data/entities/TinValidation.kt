/*
 * Outcomes of a TIN check: OK or the failed rule.
 */
package pl.normerix.app.data.entities

enum class TinValidation {
    OK,
    LENGTH_ERROR,
    ONLY_DIGITS_ERROR,
    CHECKSUM_ERROR,
}
