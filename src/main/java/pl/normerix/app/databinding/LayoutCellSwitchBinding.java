/*
 * Binds a switch cell layout whose ConstraintLayout root holds a progress bar, a text label and a
 * Material switch. Both inflate overloads create the layout unattached and then pass the new view
 * to bind. bind finds each child by id and builds the binding, or throws if a child is missing.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * Only root is private; getRoot returns it already typed as ConstraintLayout, so callers need no
 * cast.
 */
public final class LayoutCellSwitchBinding implements ViewBinding {
    public final ProgressBar progressBar;
    private final ConstraintLayout root;
    public final SwitchMaterial switchView;
    public final TextView textView;

    private LayoutCellSwitchBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, TextView textView, SwitchMaterial switchMaterial) {
        this.root = constraintLayout;
        this.progressBar = progressBar;
        this.textView = textView;
        this.switchView = switchMaterial;
    }

    /**
     * The layout is always inflated with attachToRoot false, so the binding wraps the new cell and
     * not the parent, and the view is added by hand afterwards. When attachToParent is true,
     * viewGroup must be non-null or addView throws NullPointerException.
     */
    public static LayoutCellSwitchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_cell_switch, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutCellSwitchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means the cell gets no layout params from a parent and is not attached to
        // anything.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutCellSwitchBinding bind(@NonNull View view) {
        // missingId is set to each id just before its lookup. For example, if progressBar is found
        // but switch_text is not, the exception names switch_text and switch_control is never
        // checked.
        int missingId = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
        if (progressBar != null) {
            missingId = R.id.switch_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.switch_text);
            if (textView != null) {
                missingId = R.id.switch_control;
                SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.switch_control);
                if (switchMaterial != null) {
                    // The cast requires the bound view to be a ConstraintLayout; a root of any
                    // other type throws ClassCastException here.
                    return new LayoutCellSwitchBinding((ConstraintLayout) view, progressBar, textView, switchMaterial);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
