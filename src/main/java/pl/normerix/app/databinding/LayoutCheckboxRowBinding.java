/*
 * Binds a checkbox row layout whose ConstraintLayout root holds a Material checkbox and its text.
 * inflate creates the view unattached, adds it to the parent only when asked, and hands it to
 * bind. bind resolves both children by id, or throws an exception that names the first one
 * missing.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class LayoutCheckboxRowBinding implements ViewBinding {
    public final MaterialCheckBox checkbox;
    private final ConstraintLayout root;
    public final TextView checkboxText;

    private LayoutCheckboxRowBinding(ConstraintLayout constraintLayout, MaterialCheckBox materialCheckBox, TextView textView) {
        this.root = constraintLayout;
        this.checkbox = materialCheckBox;
        this.checkboxText = textView;
    }

    /**
     * Inflating unattached and then calling addView keeps the binding on the row rather than the
     * parent. viewGroup must be non-null when attachToParent is true.
     */
    public static LayoutCheckboxRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_checkbox_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutCheckboxRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutCheckboxRowBinding bind(@NonNull View view) {
        // The lookups run check_box and then check_box_text. When both are missing only check_box
        // is named, because the second lookup is never reached.
        int missingId = R.id.check_box;
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.check_box);
        if (materialCheckBox != null) {
            missingId = R.id.check_box_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.check_box_text);
            if (textView != null) {
                // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                return new LayoutCheckboxRowBinding((ConstraintLayout) view, materialCheckBox, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
