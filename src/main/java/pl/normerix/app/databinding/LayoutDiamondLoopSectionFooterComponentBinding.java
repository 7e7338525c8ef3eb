/*
 * Binds the diamond loop section footer layout into a parent the caller supplies. inflate rejects
 * a null parent, attaches the layout's views to it, and then calls bind on that parent, so root is
 * the parent. bind runs nine nested lookups and sets missingId before each. It returns a binding
 * only when every lookup succeeds, and otherwise throws naming the first missing id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.loyalty.DiamondLoopSectionComponent;

/**
 * Ten references. Nine are found as children of root: button, image, content layout, text,
 * section component, two dividers, a progress bar and a dummy button. root itself is never looked up.
 */
public final class LayoutDiamondLoopSectionFooterComponentBinding implements ViewBinding {
    /**
     * actionButton is filled from the view whose id is button.
     */
    public final Button actionButton;
    public final ConstraintLayout diamondLoopConstraintLayout;
    public final Button dummyButton;
    /**
     * Both dividers are plain Views, so any view type with the divider ids is accepted.
     */
    public final View firstDivider;
    public final ShapeableImageView imageView;
    public final ProgressBar progressBar;
    public final View secondDivider;
    public final DiamondLoopSectionComponent sectionComponent;
    private final View root;
    public final TextView textView;

    /**
     * Arguments match by position. There are two Buttons and two plain Views, so button must come
     * before dummyButton and firstDivider before secondDivider, or the fields are silently
     * swapped.
     */
    private LayoutDiamondLoopSectionFooterComponentBinding(View view, Button button, ShapeableImageView shapeableImageView, ConstraintLayout constraintLayout, TextView textView, DiamondLoopSectionComponent diamondLoopSectionComponent, View view2, View view3, ProgressBar progressBar, Button dummyButton) {
        this.root = view;
        this.actionButton = button;
        this.imageView = shapeableImageView;
        this.diamondLoopConstraintLayout = constraintLayout;
        this.textView = textView;
        this.sectionComponent = diamondLoopSectionComponent;
        this.firstDivider = view2;
        this.secondDivider = view3;
        this.progressBar = progressBar;
        this.dummyButton = dummyButton;
    }

    @NonNull
    public static LayoutDiamondLoopSectionFooterComponentBinding bind(@NonNull View view) {
        // For example, if everything from button through secondDivider is found but progressBar is
        // missing, missingId is R.id.progressBar, the message names it, and dummyButton is never
        // checked.
        int missingId = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            missingId = R.id.imageView;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.imageView);
            if (shapeableImageView != null) {
                // Field names differ from ids here: diamondLoopConstraintLayout holds footerContentLayout
                // and textView holds footerText.
                missingId = R.id.footerContentLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.footerContentLayout);
                if (constraintLayout != null) {
                    missingId = R.id.footerText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.footerText);
                    if (textView != null) {
                        missingId = R.id.sectionComponent;
                        DiamondLoopSectionComponent diamondLoopSectionComponent = (DiamondLoopSectionComponent) ViewBindings.findChildViewById(view, R.id.sectionComponent);
                        if (diamondLoopSectionComponent != null) {
                            missingId = R.id.firstDivider;
                            // There is no cast on either divider lookup, so only a missing id can
                            // fail these steps.
                            View firstDividerView = ViewBindings.findChildViewById(view, R.id.firstDivider);
                            if (firstDividerView != null) {
                                missingId = R.id.secondDivider;
                                View secondDividerView = ViewBindings.findChildViewById(view, R.id.secondDivider);
                                if (secondDividerView != null) {
                                    missingId = R.id.progressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                                    if (progressBar != null) {
                                        missingId = R.id.dummyButton;
                                        // Any Button subclass with id dummyButton passes the cast;
                                        // other view types throw ClassCastException.
                                        Button dummyButton = (Button) ViewBindings.findChildViewById(view, R.id.dummyButton);
                                        if (dummyButton != null) {
                                            // root is stored uncast, so it can be any View the
                                            // caller bound or the parent used by inflate.
                                            return new LayoutDiamondLoopSectionFooterComponentBinding(view, button, shapeableImageView, constraintLayout, textView, diamondLoopSectionComponent, firstDividerView, secondDividerView, progressBar, dummyButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static LayoutDiamondLoopSectionFooterComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent throws NullPointerException with the message "parent" and nothing is
        // inflated.
        if (viewGroup != null) {
            // The two-argument inflate attaches the layout's views to viewGroup, so the following
            // bind searches viewGroup's descendants.
            layoutInflater.inflate(R.layout.layout_diamond_loop_section_footer_component, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        // This returns the parent when the binding came from inflate, and the given view when it
        // came from bind.
        return this.root;
    }
}
