/*
 * Binds a diamond loop section layout made of a ConstraintLayout, a DiamondLoopComponent and a
 * DiamondLoopStatusComponent. inflate requires a parent, attaches the layout's views to it, and
 * binds against that parent, which becomes root. bind resolves the three children in order and
 * throws naming the first id it cannot find.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.loyalty.DiamondLoopComponent;
import pl.normerix.app.presentation.common.components.loyalty.DiamondLoopStatusComponent;

public final class LayoutDiamondLoopSectionComponentBinding implements ViewBinding {
    /**
     * loopComponent is filled from the view whose id is containerLayout.
     */
    public final DiamondLoopComponent loopComponent;
    private final View root;
    public final ConstraintLayout sectionLayout;
    public final DiamondLoopStatusComponent statusComponent;

    private LayoutDiamondLoopSectionComponentBinding(View view, ConstraintLayout constraintLayout, DiamondLoopComponent diamondLoopComponent, DiamondLoopStatusComponent diamondLoopStatusComponent) {
        this.root = view;
        this.sectionLayout = constraintLayout;
        this.loopComponent = diamondLoopComponent;
        this.statusComponent = diamondLoopStatusComponent;
    }

    @NonNull
    public static LayoutDiamondLoopSectionComponentBinding bind(@NonNull View view) {
        // The order is sectionLayout, containerLayout, statusComponent. For example, if only
        // statusComponent is absent, the message names statusComponent.
        int missingId = R.id.sectionLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.sectionLayout);
        if (constraintLayout != null) {
            missingId = R.id.containerLayout;
            // The view with id containerLayout must be a DiamondLoopComponent; a view of another
            // type with that id throws ClassCastException.
            DiamondLoopComponent diamondLoopComponent = (DiamondLoopComponent) ViewBindings.findChildViewById(view, R.id.containerLayout);
            if (diamondLoopComponent != null) {
                missingId = R.id.statusComponent;
                DiamondLoopStatusComponent diamondLoopStatusComponent = (DiamondLoopStatusComponent) ViewBindings.findChildViewById(view, R.id.statusComponent);
                if (diamondLoopStatusComponent != null) {
                    return new LayoutDiamondLoopSectionComponentBinding(view, constraintLayout, diamondLoopComponent, diamondLoopStatusComponent);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static LayoutDiamondLoopSectionComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent throws NullPointerException with the message "parent" before inflation.
        if (viewGroup != null) {
            // The two-argument inflate attaches the children to viewGroup, so bind searches that
            // parent and getRoot returns it.
            layoutInflater.inflate(R.layout.layout_diamond_loop_section_component, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
