/*
 * Inflates the spacer_text layout into the given parent and binds its label, with the parent as
 * root. A spacer must also be found after the label, or inflation throws NullPointerException
 * naming the missing id.
 */
package ai.priledex.obfs.binding;

import pl.normerix.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SpacerTextBinding implements ViewBinding {
    public final View rootView;
    public final TextView label;
    public SpacerTextBinding(View rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }
    @Override
    @NonNull
    public View getRoot(){
        return rootView;
    }
    @NonNull
    public static SpacerTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Guards the @NonNull parent at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the label and spacer are searched for
        // within parent.
        inflater.inflate(R.layout.spacer_text, parent);
        TextView label = ViewBindings.findChildViewById(parent, R.id.label);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.label)));
        }
        // The spacer is required by the layout but not kept by the binding.
        Space space = ViewBindings.findChildViewById(parent, R.id.space);
        if (space == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.space)));
        }
        // getRoot on the result returns parent itself.
        return new SpacerTextBinding(parent, label);
    }
}
