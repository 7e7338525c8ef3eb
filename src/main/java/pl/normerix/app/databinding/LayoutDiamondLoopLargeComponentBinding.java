/*
 * Binds the large diamond loop layout, made of a circular progress view, title and subtitle texts,
 * a DiamondVipSmallComponent and two ConstraintLayouts. inflate accepts only a non-null parent,
 * attaches the layout's views to it, and then calls bind on that parent. bind builds the binding
 * only after all six children are found, and otherwise throws.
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

public final class LayoutDiamondLoopLargeComponentBinding implements ViewBinding {
    public final CircleProgressView circleProgress;
    public final ConstraintLayout contentLayout;
    /**
     * loopView is filled from the view whose id is containerLayout.
     */
    public final ConstraintLayout loopView;
    private final View root;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * diamondVip is filled from the view whose id is vipComponent.
     */
    public final DiamondVipSmallComponent diamondVip;

    /**
     * Arguments match by position: root, progress, title, vip, content, subtitle, loop. Two
     * TextViews and two ConstraintLayouts share types, so an exchanged pair would still compile.
     */
    private LayoutDiamondLoopLargeComponentBinding(View view, CircleProgressView circleProgressView, TextView textView, DiamondVipSmallComponent diamondVipSmallComponent, ConstraintLayout constraintLayout, TextView textView2, ConstraintLayout constraintLayout2) {
        this.root = view;
        this.circleProgress = circleProgressView;
        this.titleText = textView;
        this.diamondVip = diamondVipSmallComponent;
        this.contentLayout = constraintLayout;
        this.subtitleText = textView2;
        this.loopView = constraintLayout2;
    }

    @NonNull
    public static LayoutDiamondLoopLargeComponentBinding bind(@NonNull View view) {
        // Lookups run circleProgress, titleText, diamondVip, contentLayout, subtitleText,
        // loopView. missingId follows each one, so the exception names the first missing
        // id.
        int missingId = R.id.circleProgress;
        CircleProgressView circleProgressView = (CircleProgressView) ViewBindings.findChildViewById(view, R.id.circleProgress);
        if (circleProgressView != null) {
            missingId = R.id.titleText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.titleText);
            if (textView != null) {
                missingId = R.id.vipComponent;
                DiamondVipSmallComponent diamondVipSmallComponent = (DiamondVipSmallComponent) ViewBindings.findChildViewById(view, R.id.vipComponent);
                if (diamondVipSmallComponent != null) {
                    missingId = R.id.contentLayout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.contentLayout);
                    if (constraintLayout != null) {
                        missingId = R.id.subtitleText;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitleText);
                        if (textView2 != null) {
                            missingId = R.id.containerLayout;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.containerLayout);
                            if (constraintLayout2 != null) {
                                // root is stored uncast, so any view whose descendants carry the
                                // six ids is accepted.
                                return new LayoutDiamondLoopLargeComponentBinding(view, circleProgressView, textView, diamondVipSmallComponent, constraintLayout, textView2, constraintLayout2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static LayoutDiamondLoopLargeComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent throws NullPointerException with the message "parent" and nothing is
        // inflated.
        if (viewGroup != null) {
            // Because inflate attaches to viewGroup and then binds viewGroup, root is the caller's
            // parent rather than a view from this layout.
            layoutInflater.inflate(R.layout.layout_diamond_loop_large_component, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
