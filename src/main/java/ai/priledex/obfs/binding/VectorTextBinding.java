package ai.priledex.obfs.binding;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VectorTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * container is a separate ConstraintLayout from rootView. Both have the same type, so swapped
     * constructor arguments still compile.
     */
    public final ConstraintLayout container;
    public final PriledexVectorView vector;
    public final TextView text;
    public VectorTextBinding(ConstraintLayout rootView0, ConstraintLayout container0, PriledexVectorView vector0, TextView text0) {
        this.rootView = rootView0;
        this.container = container0;
        this.vector = vector0;
        this.text = text0;
    }
    @Override
    @NonNull
    public View getRoot(){
        // getRoot and getRootLayout return the same object.
        return this.getRootLayout();
    }
    @NonNull
    public ConstraintLayout getRootLayout(){
        return rootView;
    }
}
