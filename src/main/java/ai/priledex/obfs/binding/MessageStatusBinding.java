/*
 * Holds the views of a message status row: a ConstraintLayout root with a label, a delivery status
 * view and a rounded text frame, all supplied through the constructor.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MessageStatusBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView label;
    public final MessageDeliveryStatusView status;
    public final TextRoundedFrameLayout textFrame;
    public MessageStatusBinding(ConstraintLayout rootView, AppCompatTextView label, MessageDeliveryStatusView status, TextRoundedFrameLayout textFrame) {
        this.rootView = rootView;
        this.label = label;
        this.status = status;
        this.textFrame = textFrame;
    }
    @Override
    @NonNull
    public View getRoot(){
        // Returns the same object as getRootLayout, widened to View as ViewBinding requires.
        return this.getRootLayout();
    }
    @NonNull
    public ConstraintLayout getRootLayout(){
        return rootView;
    }
}
