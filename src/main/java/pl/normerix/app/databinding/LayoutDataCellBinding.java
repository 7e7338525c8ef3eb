/*
 * Binds a data cell layout whose ConstraintLayout root holds a Material button, a FrameLayout and
 * a text view. inflate creates the view unattached, adds it to the parent only when asked, and
 * then calls bind. bind looks up button, frameLayout and textView in that order. It throws naming
 * the first id it cannot find.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class LayoutDataCellBinding implements ViewBinding {
    public final MaterialButton button;
    /**
     * badgeContainer is filled from the view whose id is frameLayout.
     */
    public final FrameLayout badgeContainer;
    private final ConstraintLayout root;
    public final TextView textView;

    private LayoutDataCellBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, FrameLayout badgeContainer, TextView textView) {
        this.root = constraintLayout;
        this.button = materialButton;
        this.badgeContainer = badgeContainer;
        this.textView = textView;
    }

    @NonNull
    public static LayoutDataCellBinding bind(@NonNull View view) {
        // For example, if button and frameLayout are found but textView is not, missingId ends at
        // R.id.textView and that id appears in the message.
        int missingId = R.id.button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button);
        if (materialButton != null) {
            missingId = R.id.frameLayout;
            FrameLayout badgeContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frameLayout);
            if (badgeContainer != null) {
                missingId = R.id.textView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView);
                if (textView != null) {
                    // The root must be a ConstraintLayout; any other type throws
                    // ClassCastException.
                    return new LayoutDataCellBinding((ConstraintLayout) view, materialButton, badgeContainer, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * The cell is inflated unattached and added afterwards, so the binding always wraps the cell
     * itself. A null viewGroup with attachToParent true makes addView throw NullPointerException.
     */
    public static LayoutDataCellBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_data_cell, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutDataCellBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
