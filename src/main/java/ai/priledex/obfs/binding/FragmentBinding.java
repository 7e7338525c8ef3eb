/*
 * Pairs a ConstraintLayout root with one image-with-loading view, both supplied by the caller.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageWithLoadingView image;
    public FragmentBinding(ConstraintLayout rootView, ImageWithLoadingView image) {
        this.rootView = rootView;
        this.image = image;
    }
    @Override
    @NonNull
    public View getRoot(){
        // There is no getRootLayout here, so callers that need the ConstraintLayout type read the
        // public rootView field.
        return rootView;
    }
}
