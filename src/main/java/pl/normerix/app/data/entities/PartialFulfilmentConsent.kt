/*
 * Three consent values; @Keep stops shrinking from renaming or removing them.
 */
package pl.normerix.app.data.entities

import androidx.annotation.Keep

@Keep
enum class PartialFulfilmentConsent {
    AGREED,
    DISAGREED,
    EMPTY
}
