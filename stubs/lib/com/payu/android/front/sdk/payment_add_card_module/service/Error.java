// Stand-in for the PayU payment SDK, which no registry serves.
package com.payu.android.front.sdk.payment_add_card_module.service;

public class Error {

    private final String errorLiteral;

    public Error(String errorLiteral) {
        this.errorLiteral = errorLiteral;
    }

    public String getErrorLiteral() {
        return errorLiteral;
    }
}
