/*
 * Enumerates eight fulfilment status constants for an order: TYPE0 through TYPE6, plus TYPE99.
 */
package pl.normerix.app.data.entities

enum class ApiOrderFulfilmentStatus {
    TYPE0,
    TYPE1,
    TYPE2,
    TYPE3,
    TYPE4,
    TYPE5,
    TYPE6,
    TYPE99
}
