/*
 * Pairs a LinearLayout root with three ActionButtonView children, so callers can reach each button
 * by field.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ActionButtonView;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views are found by the caller and handed in; there is no inflate method.
 */
public final class ActionButtonsContainerViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ActionButtonView actionButton1;
    public final ActionButtonView actionButton2;
    public final ActionButtonView actionButton3;
    /**
     * Stores the views as given with no null checks, so a caller that passes null gets a null
     * field.
     */
    public ActionButtonsContainerViewBinding(LinearLayout rootView, ActionButtonView actionButton1, ActionButtonView actionButton2, ActionButtonView actionButton3) {
        this.rootView = rootView;
        this.actionButton1 = actionButton1;
        this.actionButton2 = actionButton2;
        this.actionButton3 = actionButton3;
    }
    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout passed in, typed as View.
        return rootView;
    }
}
