// Stand-in for the PayU payment SDK, which no registry serves; the outcome of a web payment as it
// travels back in the result intent.
package com.payu.android.front.sdk.payment_library_webview_module.web.event;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentDetails implements Parcelable {

    private final WebPaymentStatus webPaymentStatus;

    public PaymentDetails(WebPaymentStatus webPaymentStatus) {
        this.webPaymentStatus = webPaymentStatus;
    }

    public WebPaymentStatus getWebPaymentStatus() {
        return webPaymentStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(webPaymentStatus == null ? null : webPaymentStatus.name());
    }

    public static final Creator<PaymentDetails> CREATOR = new Creator<PaymentDetails>() {
        @Override
        public PaymentDetails createFromParcel(Parcel source) {
            String status = source.readString();
            return new PaymentDetails(status == null ? null : WebPaymentStatus.valueOf(status));
        }

        @Override
        public PaymentDetails[] newArray(int size) {
            return new PaymentDetails[size];
        }
    };
}
