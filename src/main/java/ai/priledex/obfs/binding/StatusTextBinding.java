/*
 * Holds a ConstraintLayout root with a label, a delivery status view and a rounded text frame, all
 * supplied through the constructor since the class has no inflate method.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StatusTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView label;
    public final MessageDeliveryStatusView status;
    public final TextRoundedFrameLayout textFrame;
    public StatusTextBinding(ConstraintLayout rootView, AppCompatTextView label, MessageDeliveryStatusView status, TextRoundedFrameLayout textFrame) {
        this.rootView = rootView;
        this.label = label;
        this.status = status;
        this.textFrame = textFrame;
    }
    @Override
    @NonNull
    public View getRoot(){
        // getRoot and getRootLayout return the same root; only the declared type differs.
        return this.getRootLayout();
    }
    @NonNull
    public ConstraintLayout getRootLayout(){
        return rootView;
    }
}
