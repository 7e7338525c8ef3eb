// Stand-in for the PayU payment SDK, which no registry serves.
package com.payu.android.front.sdk.payment_add_card_module.service;

public interface CardServiceTokenizer {

    boolean isCardValid();

    void addCardWithAgreement(String posId);
}
