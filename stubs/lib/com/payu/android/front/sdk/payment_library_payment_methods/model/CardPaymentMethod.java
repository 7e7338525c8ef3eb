// Stand-in for the PayU payment SDK, which no registry serves; holds only what the app shows of a
// stored card (masked number, token value, brand image).
package com.payu.android.front.sdk.payment_library_payment_methods.model;

public class CardPaymentMethod {

    private final String cardNumberMasked;
    private final String value;
    private final String brandImageUrl;

    public CardPaymentMethod(String cardNumberMasked, String value, String brandImageUrl) {
        this.cardNumberMasked = cardNumberMasked;
        this.value = value;
        this.brandImageUrl = brandImageUrl;
    }

    public String getCardNumberMasked() {
        return cardNumberMasked;
    }

    public String getValue() {
        return value;
    }

    public String getBrandImageUrl() {
        return brandImageUrl;
    }
}
