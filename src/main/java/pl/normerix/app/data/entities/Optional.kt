/*
 * Wraps one value of type T, which may itself be null, with data-class equality.
 */
package pl.normerix.app.data.entities

data class Optional<T>(val value: T)
