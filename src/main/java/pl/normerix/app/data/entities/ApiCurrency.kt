/*
 * Three currency codes as a plain enum, with no serialization annotation of its own.
 */
package pl.normerix.app.data.entities

enum class ApiCurrency {
    PLN,
    CZK,
    EUR,
}
