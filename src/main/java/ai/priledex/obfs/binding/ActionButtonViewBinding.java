/*
 * Inflates action_button_view straight into a given CardView and keeps that CardView as the root,
 * together with the label TextView found inside it.
 */
package ai.priledex.obfs.binding;

import pl.normerix.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The views of action_button_view, looked up in the parent it is inflated into.
 */
public final class ActionButtonViewBinding implements ViewBinding {
    public final CardView rootView;
    public final TextView label;
    public ActionButtonViewBinding(CardView rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static ActionButtonViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull CardView parent) {
        // With a parent and no attach flag, LayoutInflater adds the layout's views to parent, so
        // parent itself becomes rootView.
        inflater.inflate(R.layout.action_button_view, parent);
        // findChildViewById searches below parent and returns null rather than throwing, which the
        // next check turns into an exception naming the ID.
        TextView label = ViewBindings.findChildViewById(parent, R.id.label);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.label)));
        }
        return new ActionButtonViewBinding(parent, label);
    }
}
