// Stand-in for the PayU payment SDK, which no registry serves; subclasses name the theme of the
// payment screens. The default names none (0).
package com.payu.android.front.sdk.payment_library_core_android.configuration;

public class DefaultStyleConfiguration {

    public int payuStyle() {
        return 0;
    }
}
