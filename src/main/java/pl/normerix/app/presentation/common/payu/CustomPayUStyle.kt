/*
 * Points the PayU library's default style configuration at the app's own PayU style resource.
 */
package pl.normerix.app.presentation.common.payu

import com.payu.android.front.sdk.payment_library_core_android.configuration.DefaultStyleConfiguration
import pl.normerix.app.R

class CustomPayUStyle : DefaultStyleConfiguration() {

    override fun payuStyle(): Int {
        return R.style.MyPayUStyle
    }
}
