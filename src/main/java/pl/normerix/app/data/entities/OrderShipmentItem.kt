/*
 * Sealed marker with no members; implementers must share this package and module.
 */
package pl.normerix.app.data.entities

sealed interface OrderShipmentItem
