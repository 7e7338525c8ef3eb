/*
 * Collects the views of a shipping-method section rooted at a LinearLayout: a primary and a
 * secondary group, each made of a CellHebeExpressShipment, a CellListSpecial and a LinearLayout
 * container. inflate creates the layout and delegates to bind. bind resolves the six children in a
 * fixed order and builds the binding through the private constructor, or throws naming the first
 * view it could not find.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.cells.CellHebeExpressShipment;
import pl.normerix.app.presentation.common.components.cells.CellListSpecial;

public final class LayoutShippingMethodSectionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CellHebeExpressShipment primaryHebeExpress;

    public final CellListSpecial primaryShippingMethod;

    public final LinearLayout optionsContainer;

    public final CellListSpecial secondaryShippingMethod;

    public final LinearLayout optionsContainer2;

    public final CellHebeExpressShipment secondaryHebeExpress;

    private LayoutShippingMethodSectionBinding(LinearLayout rootView, CellHebeExpressShipment primaryHebeExpress, CellListSpecial primaryShippingMethod, LinearLayout optionsContainer, CellListSpecial secondaryShippingMethod, LinearLayout optionsContainer2, CellHebeExpressShipment secondaryHebeExpress) {
        this.rootView = rootView;
        this.primaryHebeExpress = primaryHebeExpress;
        this.primaryShippingMethod = primaryShippingMethod;
        this.optionsContainer = optionsContainer;
        this.secondaryShippingMethod = secondaryShippingMethod;
        this.optionsContainer2 = optionsContainer2;
        this.secondaryHebeExpress = secondaryHebeExpress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutShippingMethodSectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only shapes LayoutParams here because attachToRoot is false. The actual
        // attach below needs a non-null viewGroup.
        View view = layoutInflater.inflate(2131493312, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutShippingMethodSectionBinding bind(@NonNull View view) {
        // Lookups run primaryHebeExpress, primaryShippingMethod, optionsContainer, then the
        // secondary three, and missingId is advanced before each one. If the first three succeed
        // and secondaryShippingMethod is absent, the thrown message names that fourth ID.
        int missingId = 2131297928;
        // The cast requires the view with this ID to be a CellHebeExpressShipment; any other class
        // throws ClassCastException rather than the missing-view exception.
        CellHebeExpressShipment primaryHebeExpress = (CellHebeExpressShipment) ViewBindings.findChildViewById(view, 2131297928);
        if (primaryHebeExpress != null) {
            missingId = 2131297929;
            CellListSpecial primaryShippingMethod = (CellListSpecial) ViewBindings.findChildViewById(view, 2131297929);
            if (primaryShippingMethod != null) {
                missingId = 2131297930;
                LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131297930);
                if (optionsContainer != null) {
                    missingId = 2131298171;
                    CellListSpecial secondaryShippingMethod = (CellListSpecial) ViewBindings.findChildViewById(view, 2131298171);
                    if (secondaryShippingMethod != null) {
                        missingId = 2131298172;
                        LinearLayout optionsContainer2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131298172);
                        if (optionsContainer2 != null) {
                            missingId = 2131298173;
                            CellHebeExpressShipment secondaryHebeExpress = (CellHebeExpressShipment) ViewBindings.findChildViewById(view, 2131298173);
                            if (secondaryHebeExpress != null) {
                                // All six references are non-null at this point. The root is cast
                                // to LinearLayout, which throws if the layout's top view has
                                // another type.
                                return new LayoutShippingMethodSectionBinding((LinearLayout) view, primaryHebeExpress, primaryShippingMethod, optionsContainer, secondaryShippingMethod, optionsContainer2, secondaryHebeExpress);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutShippingMethodSectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root is neither attached nor given parent LayoutParams.
        return inflate(layoutInflater, null, false);
    }
}
