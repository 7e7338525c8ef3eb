/*
 * Holds a FrameLayout root with its buttonLayout LinearLayout and the two PriledexVectorView
 * fields logoVectorView and shadowVectorView, all passed in by the caller.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.PriledexVectorView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views are found by the caller and handed in; there is no inflate method.
 */
public final class LogoButtonBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout buttonLayout;
    public final PriledexVectorView logoVectorView;
    public final PriledexVectorView shadowVectorView;
    /**
     * Nothing is checked here; the fields hold whatever views the caller passes, null included.
     */
    public LogoButtonBinding(FrameLayout rootView, LinearLayout buttonLayout, PriledexVectorView logoVectorView, PriledexVectorView shadowVectorView) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.logoVectorView = logoVectorView;
        this.shadowVectorView = shadowVectorView;
    }
    @Override
    @NonNull
    public View getRoot() {
        // The root is the FrameLayout given to the constructor.
        return rootView;
    }
}
