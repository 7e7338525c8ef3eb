/*
 * Inflates the search_field layout into the given parent and binds its left and right icons, text
 * input and divider, with the parent as root. A barrier and a spacer are verified too but not
 * kept. Lookups run in a fixed order (barrier, space, leftIcon, rightIcon, input, divider), and
 * the first one absent throws NullPointerException naming its id.
 */
package ai.priledex.obfs.binding;

import pl.normerix.app.R;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SearchFieldBinding implements ViewBinding {
    public final View rootView;
    public final PriledexVectorView leftIcon;
    public final PriledexVectorView rightIcon;
    public final EditText input;
    /**
     * Typed as plain View, so a view of any class with this id passes the lookup.
     */
    public final View divider;
    public SearchFieldBinding(View rootView, PriledexVectorView leftIcon, PriledexVectorView rightIcon, EditText input, View divider) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.input = input;
        this.divider = divider;
    }
    @Override
    @NonNull
    public View getRoot(){
        return rootView;
    }
    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Runtime guard for the @NonNull parent, which the annotation does not enforce.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's views to parent; the searches below therefore run on parent, not
        // on a returned view.
        inflater.inflate(R.layout.search_field, parent);
        // The barrier and the spacer are required by the layout but not kept by the binding.
        Barrier barrier = ViewBindings.findChildViewById(parent, R.id.barrier);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.barrier)));
        }
        Space space = ViewBindings.findChildViewById(parent, R.id.space);
        if (space == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.space)));
        }
        PriledexVectorView leftIcon = ViewBindings.findChildViewById(parent, R.id.leftIcon);
        if (leftIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.leftIcon)));
        }
        PriledexVectorView rightIcon = ViewBindings.findChildViewById(parent, R.id.rightIcon);
        if (rightIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.rightIcon)));
        }
        EditText input = ViewBindings.findChildViewById(parent, R.id.input);
        if (input == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.input)));
        }
        View divider = ViewBindings.findChildViewById(parent, R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.divider)));
        }
        // rootView is parent, so getRoot returns the caller's own container.
        return new SearchFieldBinding(parent, leftIcon, rightIcon, input, divider);
    }
}
