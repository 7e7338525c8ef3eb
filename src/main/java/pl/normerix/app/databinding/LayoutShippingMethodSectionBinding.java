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

/**
 * Binds two parallel groups of shipment cells. All six views are required.
 */
public final class LayoutShippingMethodSectionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CellHebeExpressShipment expressShipment;

    public final CellListSpecial specialCell;

    public final LinearLayout optionsContainer;

    public final CellListSpecial specialCell2;

    public final LinearLayout optionsContainer2;

    public final CellHebeExpressShipment expressShipment2;

    private LayoutShippingMethodSectionBinding(LinearLayout rootView, CellHebeExpressShipment expressShipment, CellListSpecial specialCell, LinearLayout optionsContainer, CellListSpecial specialCell2, LinearLayout optionsContainer2, CellHebeExpressShipment expressShipment2) {
        this.rootView = rootView;
        this.expressShipment = expressShipment;
        this.specialCell = specialCell;
        this.optionsContainer = optionsContainer;
        this.specialCell2 = specialCell2;
        this.optionsContainer2 = optionsContainer2;
        this.expressShipment2 = expressShipment2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot stays false and the view is added by hand only when asked. A null viewGroup
     * with attachToParent true throws at addView.
     */
    public static LayoutShippingMethodSectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(2131493312, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutShippingMethodSectionBinding bind(@NonNull View view) {
        // missingId always holds the id being searched for. For example, if the first two cells
        // are found but optionsContainer is not, the message names the third id.
        int missingId = 2131297928;
        CellHebeExpressShipment expressShipment = (CellHebeExpressShipment) ViewBindings.findChildViewById(view, 2131297928);
        if (expressShipment != null) {
            missingId = 2131297929;
            CellListSpecial specialCell = (CellListSpecial) ViewBindings.findChildViewById(view, 2131297929);
            if (specialCell != null) {
                missingId = 2131297930;
                LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131297930);
                if (optionsContainer != null) {
                    missingId = 2131298171;
                    CellListSpecial specialCell2 = (CellListSpecial) ViewBindings.findChildViewById(view, 2131298171);
                    if (specialCell2 != null) {
                        missingId = 2131298172;
                        LinearLayout optionsContainer2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131298172);
                        if (optionsContainer2 != null) {
                            missingId = 2131298173;
                            CellHebeExpressShipment expressShipment2 = (CellHebeExpressShipment) ViewBindings.findChildViewById(view, 2131298173);
                            if (expressShipment2 != null) {
                                // Arguments follow lookup order, not the pairing suggested by the
                                // 2 suffixes. The root must be a LinearLayout.
                                return new LayoutShippingMethodSectionBinding((LinearLayout) view, expressShipment, specialCell, optionsContainer, specialCell2, optionsContainer2, expressShipment2);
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
        // Passes no parent, so the root gets no layout params from its layout_ attributes.
        return inflate(layoutInflater, null, false);
    }
}
