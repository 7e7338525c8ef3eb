// Stand-in for the PayU payment SDK, which no registry serves; the amount (in the currency's minor
// unit) and currency of a Google Pay request.
package com.payu.android.front.sdk.payment_library_google_pay_module.builder;

import com.payu.android.front.sdk.payment_library_google_pay_module.model.Currency;

public class Cart {

    private final int totalPrice;
    private final Currency currency;

    private Cart(int totalPrice, Currency currency) {
        this.totalPrice = totalPrice;
        this.currency = currency;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public Currency getCurrency() {
        return currency;
    }

    public static class Builder {

        private int totalPrice;
        private Currency currency;

        public Builder withTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public Builder withCurrency(Currency currency) {
            this.currency = currency;
            return this;
        }

        public Cart build() {
            return new Cart(totalPrice, currency);
        }
    }
}
