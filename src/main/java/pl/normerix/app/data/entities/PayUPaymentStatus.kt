package pl.normerix.app.data.entities

/**
 * Only two outcomes exist, so there is no state between success and error.
 */
enum class PayUPaymentStatus {
    SUCCESS,
    ERROR
}
