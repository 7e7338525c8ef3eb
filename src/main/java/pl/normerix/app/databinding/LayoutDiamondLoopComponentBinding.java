/*
 * Binds the diamond loop layout, made of a circular progress view, title and counter texts, a
 * DiamondVipSmallComponent, a placeholder view and two ConstraintLayouts. inflate accepts only a
 * non-null parent, attaches the layout to it, and then binds against that parent. The binding is
 * built only after every required child is found. All fields are final and set once by the private
 * constructor, so a binding never changes after creation.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.grabner.circleprogress.CircleProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.loyalty.DiamondVipSmallComponent;

/**
 * Seven child views are required. root is the parent given to inflate or the view given to
 * bind, so it has no fixed layout type.
 */
public final class LayoutDiamondLoopComponentBinding implements ViewBinding {
    public final CircleProgressView circleProgress;
    public final ConstraintLayout contentLayout;
    /**
     * loopView is filled from the view whose id is containerLayout.
     */
    public final ConstraintLayout loopView;
    /**
     * diamondCounterPlaceholder is filled from the view whose id is divider.
     */
    public final View diamondCounterPlaceholder;
    private final View root;
    /**
     * progressDiamondCounter is filled from the view whose id is subtitleText.
     */
    public final TextView progressDiamondCounter;
    public final TextView titleText;
    /**
     * diamondVip is filled from the view whose id is vipComponent.
     */
    public final DiamondVipSmallComponent diamondVip;

    /**
     * Arguments match by position: root, progress, title, vip, placeholder, content, counter,
     * loop. Two TextViews and two ConstraintLayouts share types, so swapping either pair would
     * compile but fill the wrong fields.
     */
    private LayoutDiamondLoopComponentBinding(View view, CircleProgressView circleProgressView, TextView textView, DiamondVipSmallComponent diamondVipSmallComponent, View view2, ConstraintLayout constraintLayout, TextView textView2, ConstraintLayout constraintLayout2) {
        this.root = view;
        this.circleProgress = circleProgressView;
        this.titleText = textView;
        this.diamondVip = diamondVipSmallComponent;
        this.diamondCounterPlaceholder = view2;
        this.contentLayout = constraintLayout;
        this.progressDiamondCounter = textView2;
        this.loopView = constraintLayout2;
    }

    @NonNull
    public static LayoutDiamondLoopComponentBinding bind(@NonNull View view) {
        // Lookups run circleProgress, titleText, diamondVip, diamondCounterPlaceholder, contentLayout,
        // progressDiamondCounter, loopView. missingId is updated before each, so the exception names
        // the first absent one.
        int missingId = R.id.circleProgress;
        CircleProgressView circleProgressView = (CircleProgressView) ViewBindings.findChildViewById(view, R.id.circleProgress);
        if (circleProgressView != null) {
            missingId = R.id.titleText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.titleText);
            if (textView != null) {
                missingId = R.id.vipComponent;
                DiamondVipSmallComponent diamondVipSmallComponent = (DiamondVipSmallComponent) ViewBindings.findChildViewById(view, R.id.vipComponent);
                if (diamondVipSmallComponent != null) {
                    missingId = R.id.divider;
                    // The diamondCounterPlaceholder is kept as a plain View with no cast, so any view type with this
                    // id passes.
                    View dividerView = ViewBindings.findChildViewById(view, R.id.divider);
                    if (dividerView != null) {
                        missingId = R.id.contentLayout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.contentLayout);
                        if (constraintLayout != null) {
                            missingId = R.id.subtitleText;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitleText);
                            if (textView2 != null) {
                                missingId = R.id.containerLayout;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.containerLayout);
                                if (constraintLayout2 != null) {
                                    // All seven children are non-null here. root is the given view
                                    // uncast, which is the parent when the call comes through
                                    // inflate.
                                    return new LayoutDiamondLoopComponentBinding(view, circleProgressView, textView, diamondVipSmallComponent, dividerView, constraintLayout, textView2, constraintLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static LayoutDiamondLoopComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent throws NullPointerException with the message "parent" before inflation.
        if (viewGroup != null) {
            // The two-argument inflate attaches the children to viewGroup, and bind then runs on
            // viewGroup, so getRoot returns the parent.
            layoutInflater.inflate(R.layout.layout_diamond_loop_component, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
