/*
 * Presenter for a CVV entry screen. On submit it reads the code from the selector, shows any
 * validation error, and only for a valid code builds a request and sends it through the CVV REST
 * service asynchronously. The callbacks map the network outcome to a payment status, and cancel
 * reports its status directly. Every status passes through notifyStatus, which turns off the
 * loading state and shows the status only while a view is present.
 */
package torlerix;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.payu.android.front.sdk.payment_add_card_module.status.CvvPaymentStatus;
import com.payu.android.front.sdk.payment_add_card_module.view.SelectorCvv;
import com.payu.android.front.sdk.payment_library_api_client.internal.rest.model.OpenPayuStatusCode;
import com.payu.android.front.sdk.payment_library_api_client.internal.rest.parser.RedirectLinkParser;
import com.payu.android.front.sdk.payment_library_api_client.internal.rest.request.OpenPayuResult;
import com.payu.android.front.sdk.payment_library_api_client.internal.rest.service.CvvRestService;
import com.payu.android.front.sdk.payment_library_core_android.base.BasePresenter;

import validation.ValidationResult;

import screen.CvvView;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import request.Request;

import validator.CvvValidator;

public class TorleRix extends BasePresenter<CvvView> {

    private final CvvRestService cvvService;
    private final RedirectLinkParser linkParser;
    private final SelectorCvv selector;
    private final Gson gson;
    private final CvvValidator validator;


    public TorleRix(@NonNull Gson gson,
                        @NonNull SelectorCvv selector,
                        @NonNull CvvValidator validator,
                        @NonNull RedirectLinkParser linkParser,
                        @NonNull CvvRestService cvvService) {
        this.gson = gson;
        this.selector = selector;
        this.validator = validator;
        this.linkParser = linkParser;
        this.cvvService = cvvService;

    }

    private void submitCvv(@NonNull String cvv) {
        Request myRequest = new Request(gson, linkParser, cvv);
        // Loading is switched on before the call, and notifyStatus is the only place that switches
        // it off again.
        view.setViewLoading(true);
        cvvService.sendCvv(myRequest.getPayload()).enqueue(new Callback<OpenPayuResult>() {
            @Override
            public void onFailure(Call<OpenPayuResult> call, Throwable throwable) {
                notifyStatus(CvvPaymentStatus.PAYMENT_ERROR);
            }

            @Override
            public void onResponse(Call<OpenPayuResult> call, Response<OpenPayuResult> response) {
                // A payment counts as successful only for a 2xx response with a non-null body and
                // a SUCCESS status code, and every other response reports PAYMENT_ERROR just as a
                // transport failure does.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getOpenPayuStatusCode() == OpenPayuStatusCode.SUCCESS) {
                        notifyStatus(CvvPaymentStatus.SUCCESS);
                        return;
                    }
                }
                notifyStatus(CvvPaymentStatus.PAYMENT_ERROR);
            }
        });
    }

    private void notifyStatus(CvvPaymentStatus status) {
        // When the view is null at callback time, the status and the loading reset are both
        // dropped.
        if (view != null) {
            view.setViewLoading(false);
            view.showStatus(status);
        }
    }

    public void onSubmitClicked() {
        String cvvCodeToSubmit = selector.getCvvCode();
        ValidationResult cvvValidation = validator.validate(cvvCodeToSubmit);
        // The error value is set on every submit, so an earlier error is replaced even when the
        // code is valid.
        selector.setCvvError((String) cvvValidation.getError());
        if (!cvvValidation.isInvalid()) {
            submitCvv(cvvCodeToSubmit);
        }
    }

    public void onCancelClicked() {
        notifyStatus(CvvPaymentStatus.CANCEL_PAYMENT);
    }
}
