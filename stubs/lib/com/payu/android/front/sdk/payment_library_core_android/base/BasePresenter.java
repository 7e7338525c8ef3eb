// Stand-in for the PayU payment SDK, which no registry serves; a presenter holds the view it
// reports to between takeView and dropView.
package com.payu.android.front.sdk.payment_library_core_android.base;

public abstract class BasePresenter<V> {

    protected V view;

    public void takeView(V view) {
        this.view = view;
    }

    public void dropView() {
        this.view = null;
    }
}
