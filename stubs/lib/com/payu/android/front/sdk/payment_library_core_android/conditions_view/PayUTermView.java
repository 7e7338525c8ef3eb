// Stand-in for the PayU payment SDK, which no registry serves; a plain container for the payment
// terms, which subclasses fill and style.
package com.payu.android.front.sdk.payment_library_core_android.conditions_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PayUTermView extends FrameLayout {

    public PayUTermView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
