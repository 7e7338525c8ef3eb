/*
 * Inflates image_with_loading_view into a given FrameLayout, which doubles as the root, and binds
 * its ImageView and ProgressBar; both views are required.
 */
package ai.priledex.obfs.binding;

import pl.normerix.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The views of image_with_loading_view, looked up in the parent it is inflated into.
 */
public final class ImageWithLoadingViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView imageView;
    public final ProgressBar imageLoadingView;
    public ImageWithLoadingViewBinding(FrameLayout rootView, ImageView imageView, ProgressBar imageLoadingView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageLoadingView = imageLoadingView;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static ImageWithLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull FrameLayout parent) {
        // The views are appended to parent during this call, so calling inflate twice on one
        // parent adds the views twice.
        inflater.inflate(R.layout.image_with_loading_view, parent);
        // A match must lie below parent; a null result means the ID is absent, and the next check
        // throws.
        ImageView imageView = ViewBindings.findChildViewById(parent, R.id.imageView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.imageView)));
        }
        ProgressBar imageLoadingView = ViewBindings.findChildViewById(parent, R.id.imageLoadingView);
        if (imageLoadingView == null) {
            // This check is reached only when imageView was found, so the message names the
            // ProgressBar's ID.
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.imageLoadingView)));
        }
        return new ImageWithLoadingViewBinding(parent, imageView, imageLoadingView);
    }
}
