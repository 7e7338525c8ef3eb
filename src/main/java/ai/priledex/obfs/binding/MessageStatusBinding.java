package ai.priledex.obfs.binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * label and textFrame are separate views. The constructor accepts any instances and checks
 * nothing, including nulls.
 */
public final class MessageStatusBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView label;
    public final MessageDeliveryStatusView status;
    public final TextRoundedFrameLayout textFrame;
    public MessageStatusBinding(ConstraintLayout rootView0, AppCompatTextView label0, MessageDeliveryStatusView status0, TextRoundedFrameLayout textFrame0) {
        this.rootView = rootView0;
        this.label = label0;
        this.status = status0;
        this.textFrame = textFrame0;
    }
    @Override
    @NonNull
    public View getRoot(){
        // Delegation keeps the untyped and the typed root identical.
        return this.getRootLayout();
    }
    @NonNull
    public ConstraintLayout getRootLayout(){
        return rootView;
    }
}
