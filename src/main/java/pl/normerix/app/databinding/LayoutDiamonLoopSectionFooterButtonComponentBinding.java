/*
 * Binds a footer layout that is inflated straight into a parent the caller supplies, with a button
 * and a DiamondLoopSectionFooterComponent. inflate requires a parent, attaches the layout's views
 * to it, and then binds against that parent. As a result root is the parent, not a view of this
 * layout.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.loyalty.DiamondLoopSectionFooterComponent;

public final class LayoutDiamonLoopSectionFooterButtonComponentBinding implements ViewBinding {
    /**
     * bottomActionButton is filled from the view whose id is sectionButton.
     */
    public final Button bottomActionButton;
    public final DiamondLoopSectionFooterComponent footerComponent;
    private final View root;

    private LayoutDiamonLoopSectionFooterButtonComponentBinding(View view, Button bottomActionButton, DiamondLoopSectionFooterComponent diamondLoopSectionFooterComponent) {
        this.root = view;
        this.bottomActionButton = bottomActionButton;
        this.footerComponent = diamondLoopSectionFooterComponent;
    }

    @NonNull
    public static LayoutDiamonLoopSectionFooterButtonComponentBinding bind(@NonNull View view) {
        // sectionButton is checked before footerComponent, so a view missing both reports
        // sectionButton.
        int missingId = R.id.sectionButton;
        Button bottomActionButton = (Button) ViewBindings.findChildViewById(view, R.id.sectionButton);
        if (bottomActionButton != null) {
            missingId = R.id.footerComponent;
            DiamondLoopSectionFooterComponent diamondLoopSectionFooterComponent = (DiamondLoopSectionFooterComponent) ViewBindings.findChildViewById(view, R.id.footerComponent);
            if (diamondLoopSectionFooterComponent != null) {
                // The view is stored without a cast, so a parent of any ViewGroup type, or any
                // view passed to bind, becomes root.
                return new LayoutDiamonLoopSectionFooterButtonComponentBinding(view, bottomActionButton, diamondLoopSectionFooterComponent);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static LayoutDiamonLoopSectionFooterButtonComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent throws NullPointerException with the message "parent" before anything is
        // inflated.
        if (viewGroup != null) {
            // The two-argument inflate attaches the new views to viewGroup, so bind then searches
            // viewGroup's descendants.
            layoutInflater.inflate(R.layout.layout_diamon_loop_section_footer_button_component, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
