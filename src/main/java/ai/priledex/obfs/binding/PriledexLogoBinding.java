/*
 * Inflates the priledex_logo layout into the caller's parent and binds its logo button view,
 * keeping the parent as root. A spacer is looked up first and must exist, then the button; either
 * being absent throws NullPointerException naming the id.
 */
package ai.priledex.obfs.binding;

import pl.normerix.app.R;

import ai.priledex.ui.view.PriledexLogoButtonView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class PriledexLogoBinding implements ViewBinding {
    public final View rootView;
    public final PriledexLogoButtonView priledexLogoButton;
    public PriledexLogoBinding(View rootView, PriledexLogoButtonView priledexLogoButton) {
        this.rootView = rootView;
        this.priledexLogoButton = priledexLogoButton;
    }
    @Override
    @NonNull
    public View getRoot(){
        return rootView;
    }
    @NonNull
    public static PriledexLogoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit check for a null parent, which the @NonNull annotation alone does not prevent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the lookups search parent.
        inflater.inflate(R.layout.priledex_logo, parent);
        // The spacer is required by the layout but not kept by the binding.
        Space space = ViewBindings.findChildViewById(parent, R.id.space);
        if (space == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.space)));
        }
        PriledexLogoButtonView priledexLogoButton = ViewBindings.findChildViewById(parent, R.id.priledexLogoButton);
        if (priledexLogoButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.priledexLogoButton)));
        }
        // The returned binding's root is parent, the same container the caller passed.
        return new PriledexLogoBinding(parent, priledexLogoButton);
    }
}
