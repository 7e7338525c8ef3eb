package ai.priledex.obfs.binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * leftIcon, rightIcon and tailIcon share one type, as do iconContainer and contentContainer.
 * Swapped constructor arguments therefore compile silently, so keep the parameter order matched to
 * the fields.
 */
public final class MessageBubbleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PriledexVectorView leftIcon;
    public final PriledexVectorView rightIcon;
    public final FrameLayout iconContainer;
    public final PriledexVectorView tailIcon;
    public final RoundedFrameLayout bubble;
    public final MessageDeliveryStatusView status;
    public final TextView text;
    public final FrameLayout contentContainer;
    public MessageBubbleBinding(ConstraintLayout rootView0, PriledexVectorView leftIcon0, PriledexVectorView rightIcon0, FrameLayout iconContainer0, PriledexVectorView tailIcon0, RoundedFrameLayout bubble0, MessageDeliveryStatusView status0, TextView text0, FrameLayout contentContainer0) {
        this.rootView = rootView0;
        this.leftIcon = leftIcon0;
        this.rightIcon = rightIcon0;
        this.iconContainer = iconContainer0;
        this.tailIcon = tailIcon0;
        this.bubble = bubble0;
        this.status = status0;
        this.text = text0;
        this.contentContainer = contentContainer0;
    }
    @Override
    @NonNull
    public View getRoot(){
        // Both getters return the same ConstraintLayout.
        return this.getRootLayout();
    }
    @NonNull
    public ConstraintLayout getRootLayout(){
        return rootView;
    }
}
