/*
 * Maps the server's exception names to enum constants through SerialName, so a fault type decodes
 * into this fixed set.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName

/**
 * With default Json settings, a type string not listed here makes decoding of the whole error body
 * fail.
 */
enum class ApiErrorType {
    /**
     * Each SerialName must match the wire string exactly; the constant name is used only in code.
     */
    @SerialName("ExpiredTokenException")
    EXPIRED_TOKEN,

    @SerialName("LoginAlreadyInUseException")
    LOGIN_ALREADY_IN_USE,

    @SerialName("InvalidEmailException")
    INVALID_EMAIL,

    @SerialName("InvalidPasswordException")
    INVALID_PASSWORD,

    @SerialName("AuthenticationFailedException")
    AUTHENTICATION_FAILED,

    @SerialName("CategoryNotFoundException")
    CATEGORY_NOT_FOUND,

    @SerialName("InternalServerErrorException")
    INTERNAL_SERVER,

    @SerialName("ProductItemNotAvailableException")
    PRODUCT_ITEM_NOT_AVAILABLE,

    @SerialName("CustomObjectNotFoundException")
    CUSTOM_OBJECT_NOT_FOUND,

    @SerialName("SiteOfflineException")
    SITE_OFFLINE,

    @SerialName("InvalidCouponCodeException")
    INVALID_COUPON_CODE,

    @SerialName("BasketNotFoundException")
    BASKET_NOT_FOUND,

    @SerialName("HookStatusException")
    HOOK_STATUS_EXCEPTION,
}
