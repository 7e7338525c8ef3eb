// Stand-in for the PayU payment SDK, which no registry serves; only the port the CVV presenter
// reads from and reports to. Nothing here holds a code: a caller (or a test) supplies it.
package com.payu.android.front.sdk.payment_add_card_module.view;

public interface SelectorCvv {

    String getCvvCode();

    void setCvvError(String error);
}
