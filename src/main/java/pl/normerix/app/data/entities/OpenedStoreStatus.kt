/*
 * Enumerates store states, with UNDETERMINED as a third value besides OPENED and CLOSED.
 */
package pl.normerix.app.data.entities

enum class OpenedStoreStatus {
    OPENED,

    CLOSED,

    UNDETERMINED,
}
