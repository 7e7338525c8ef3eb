/*
 * Groups the views of a coupon message row: a ConstraintLayout root with action buttons, a title,
 * a rounded frame and a text view with clickable links. The class has no inflate method, so
 * whoever builds it supplies every view.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.TextViewWithClickableLinks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CouponMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ActionButtonsContainerView actionButtons;
    public final AppCompatTextView title;
    public final RoundedFrameLayout roundedFrame;
    public final TextViewWithClickableLinks linksText;
    /**
     * Each reference is stored exactly as given, with no null or type check, so the binding is
     * only as complete as its caller makes it.
     */
    public CouponMessageBinding(ConstraintLayout rootView, ActionButtonsContainerView actionButtons, AppCompatTextView title, RoundedFrameLayout roundedFrame, TextViewWithClickableLinks linksText) {
        this.rootView = rootView;
        this.actionButtons = actionButtons;
        this.title = title;
        this.roundedFrame = roundedFrame;
        this.linksText = linksText;
    }
    @Override
    @NonNull
    public View getRoot(){
        // Returns the same object as getRootLayout, widened to View for the ViewBinding interface.
        return this.getRootLayout();
    }
    @NonNull
    public ConstraintLayout getRootLayout(){
        return rootView;
    }
}
