/*
 * Pairs a root view with one TextView label, both supplied by the caller; getRoot returns the root
 * unchanged.
 */
package ai.priledex.obfs.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextLabelBinding implements ViewBinding {
    public final View rootView;
    public final TextView label;
    public TextLabelBinding(View rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }
    @Override
    @NonNull
    public View getRoot(){
        return rootView;
    }
}
