// Stand-in for the PayU payment SDK, which no registry serves. The payment services start this
// screen for a result; it takes nothing and at once finishes as cancelled, so the caller's
// onActivityResult runs as it does when a buyer backs out. It must be declared in the manifest.
package com.payu.android.front.sdk.payment_library_core_android;

import android.app.Activity;
import android.os.Bundle;

public class PaymentStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
