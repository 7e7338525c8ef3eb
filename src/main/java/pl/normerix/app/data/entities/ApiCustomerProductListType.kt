/*
 * Names the two list kinds; JSON uses the serial names, so NOTIFY_LIST travels as custom_1.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName

enum class ApiCustomerProductListType {
    @SerialName("wish_list")
    WISH_LIST,

    @SerialName("custom_1")
    NOTIFY_LIST,
}
