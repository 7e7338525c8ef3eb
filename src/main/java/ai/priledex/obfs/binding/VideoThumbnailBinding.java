/*
 * Holds a ConstraintLayout root with a rounded frame, a delivery status view, a FrameLayout
 * container and a video thumbnail view, each passed in by the caller.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.VideoThumbnailView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VideoThumbnailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RoundedFrameLayout frame;
    public final MessageDeliveryStatusView status;
    public final FrameLayout container;
    public final VideoThumbnailView thumbnail;
    /**
     * References are stored as given, with no check.
     */
    public VideoThumbnailBinding(ConstraintLayout rootView, RoundedFrameLayout frame, MessageDeliveryStatusView status, FrameLayout container, VideoThumbnailView thumbnail) {
        this.rootView = rootView;
        this.frame = frame;
        this.status = status;
        this.container = container;
        this.thumbnail = thumbnail;
    }
    @Override
    @NonNull
    public View getRoot(){
        // Returns what getRootLayout returns, so the two accessors never disagree.
        return this.getRootLayout();
    }
    @NonNull
    public ConstraintLayout getRootLayout(){
        return rootView;
    }
}
