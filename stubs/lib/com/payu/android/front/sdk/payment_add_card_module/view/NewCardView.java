// Stand-in for the PayU payment SDK, which no registry serves; a plain placeholder:
// it shows no card form and takes no card data.
package com.payu.android.front.sdk.payment_add_card_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NewCardView extends FrameLayout {

    public NewCardView(Context context) {
        super(context);
    }

    public NewCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
