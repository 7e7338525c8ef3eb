/*
 * Binds the chat row for an image message: a ConstraintLayout root holding an image-with-loading
 * view, a rounded frame, a delivery status view and a FrameLayout container. The static inflate
 * builds the row from priledex_image_message and optionally attaches it to the given parent.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;

public final class ImageMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageWithLoadingView image;
    public final RoundedFrameLayout frame;
    public final MessageDeliveryStatusView status;
    public final FrameLayout container;
    public ImageMessageBinding(ConstraintLayout rootView, ImageWithLoadingView image, RoundedFrameLayout frame, MessageDeliveryStatusView status, FrameLayout container) {
        this.rootView = rootView;
        this.image = image;
        this.frame = frame;
        this.status = status;
        this.container = container;
    }
    @Override
    @NonNull
    public View getRoot(){
        return this.getRootLayout();
    }
    @NonNull
    public ConstraintLayout getRootLayout(){
        return rootView;
    }
    /** The chat row of an image file (R.layout.priledex_image_message). */
    @NonNull
    public static ImageMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so attaching depends only on attachToParent
        // below.
        View root = inflater.inflate(R.layout.priledex_image_message, parent, false);
        // With attachToParent true, parent must be non-null; addView appends the row as the
        // parent's last child.
        if (attachToParent) parent.addView(root);
        // Plain findViewById returns null for an absent id rather than throwing, so unlike the
        // checked lookups elsewhere, a missing view leaves its field null. The root must be a
        // ConstraintLayout or the cast throws ClassCastException.
        return new ImageMessageBinding((ConstraintLayout) root, root.findViewById(R.id.image), root.findViewById(R.id.frame),
                root.findViewById(R.id.status), root.findViewById(R.id.container));
    }
}
