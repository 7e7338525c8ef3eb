/*
 * Inflates the play_button layout into the given parent and binds the play button vector view,
 * using the parent as the root. A spacer must also be present and is checked before the button, so
 * a layout missing both reports playButtonSpace.
 */
package ai.priledex.obfs.binding;

import pl.normerix.app.R;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class PlayButtonBinding implements ViewBinding {
    public final View rootView;
    public final PriledexVectorView playButton;
    public PlayButtonBinding(View rootView, PriledexVectorView playButton) {
        this.rootView = rootView;
        this.playButton = playButton;
    }
    @Override
    @NonNull
    public View getRoot(){
        return rootView;
    }
    @NonNull
    public static PlayButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Guards the @NonNull parameter at run time, since a null parent would give the lookups
        // nothing to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's views to parent, which is why the lookups below search parent.
        inflater.inflate(R.layout.play_button, parent);
        // The spacer is required by the layout but not kept by the binding.
        Space space = ViewBindings.findChildViewById(parent, R.id.playButtonSpace);
        if (space == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.playButtonSpace)));
        }
        PriledexVectorView playButton = ViewBindings.findChildViewById(parent, R.id.playButton);
        if (playButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.playButton)));
        }
        return new PlayButtonBinding(parent, playButton);
    }
}
