package ai.priledex.obfs.binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * It has the same field names and types as MessageStatusBinding, but the two classes are separate.
 * One cannot be passed where the other is expected.
 */
public final class StatusTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView label;
    public final MessageDeliveryStatusView status;
    public final TextRoundedFrameLayout textFrame;
    public StatusTextBinding(ConstraintLayout rootView0, AppCompatTextView label0, MessageDeliveryStatusView status0, TextRoundedFrameLayout textFrame0) {
        this.rootView = rootView0;
        this.label = label0;
        this.status = status0;
        this.textFrame = textFrame0;
    }
    @Override
    @NonNull
    public View getRoot(){
        // Delegating keeps both root getters identical.
        return this.getRootLayout();
    }
    @NonNull
    public ConstraintLayout getRootLayout(){
        return rootView;
    }
}
