// Stand-in for the PayU payment SDK, which no registry serves; a plain stand-in: no card can be
// entered, so the card is never valid and adding one always reports an error. No card data is
// read, kept or sent.
package com.payu.android.front.sdk.payment_add_card_module.service;

import android.content.Context;

import com.payu.android.front.sdk.payment_add_card_module.view.NewCardView;

public class NewCardService implements CardServiceTokenizer {

    static final String NOT_AVAILABLE = "Card payments are not available";

    private final NewCardCallback callback;

    private NewCardService(NewCardCallback callback) {
        this.callback = callback;
    }

    public static CardServiceTokenizer newInstance(NewCardView view, Context context, NewCardCallback callback) {
        return new NewCardService(callback);
    }

    @Override
    public boolean isCardValid() {
        return false;
    }

    @Override
    public void addCardWithAgreement(String posId) {
        callback.onError(new Error(NOT_AVAILABLE));
    }
}
