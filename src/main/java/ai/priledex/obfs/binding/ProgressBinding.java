/*
 * Holds a FrameLayout root and its ProgressBar, both passed in by the caller.
 */
package ai.priledex.obfs.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar progressBar;
    public ProgressBinding(FrameLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }
    @Override
    @NonNull
    public View getRoot(){
        // Same object as getRootLayout, widened to View for ViewBinding.
        return this.getRootLayout();
    }
    @NonNull
    public FrameLayout getRootLayout(){
        return rootView;
    }
}
