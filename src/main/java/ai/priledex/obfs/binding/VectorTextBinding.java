/*
 * Holds a ConstraintLayout root, a second ConstraintLayout container, a vector view and a text
 * view, all supplied by the caller.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VectorTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final PriledexVectorView vector;
    public final TextView text;
    public VectorTextBinding(ConstraintLayout rootView, ConstraintLayout container, PriledexVectorView vector, TextView text) {
        this.rootView = rootView;
        this.container = container;
        this.vector = vector;
        this.text = text;
    }
    @Override
    @NonNull
    public View getRoot(){
        // Returns the same object as getRootLayout; the inner container is reached through its own
        // field.
        return this.getRootLayout();
    }
    @NonNull
    public ConstraintLayout getRootLayout(){
        return rootView;
    }
}
