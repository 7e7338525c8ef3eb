/*
 * Fourteen constants name the cart and order steps used to tag an error with its origin.
 */
package pl.normerix.app.data.entities

/** Cart operation in which an API error occurred. */
enum class ApiCartErrorSource {
    GET_CART_BY_ID,

    RESERVE_CART_INVENTORY,

    SET_CART_BILLING_ADDRESS,

    SET_CART_SHIPPING_ADDRESS,

    GET_SHIPPING_METHODS,

    SELECT_SHIPPING_METHOD,

    GET_PAYMENT_METHODS,

    ADD_PAYMENT_INSTRUMENT,

    DELETE_PAYMENT_INSTRUMENTS,

    CREATE_ORDER,

    PLACE_AN_ORDER,

    FAIL_ORDER,

    /**
     * Kept apart from FAIL_ORDER so the two error sources stay distinguishable.
     */
    TRY_FAIL_ORDER,

    EXPIRED_COUPON,
}
