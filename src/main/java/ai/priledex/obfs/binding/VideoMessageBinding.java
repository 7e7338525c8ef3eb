/*
 * Holds the views of a video message row: a ConstraintLayout root and an inner content layout,
 * action buttons, an image-with-loading view, a rounded frame and a video thumbnail view. All six
 * are passed to the constructor, as the class has no inflate method.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.VideoThumbnailView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VideoMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ActionButtonsContainerView actionButtons;
    public final ConstraintLayout content;
    public final ImageWithLoadingView image;
    public final RoundedFrameLayout frame;
    public final VideoThumbnailView video;
    public VideoMessageBinding(ConstraintLayout rootView, ActionButtonsContainerView actionButtons, ConstraintLayout content, ImageWithLoadingView image, RoundedFrameLayout frame, VideoThumbnailView video) {
        this.rootView = rootView;
        this.actionButtons = actionButtons;
        this.content = content;
        this.image = image;
        this.frame = frame;
        this.video = video;
    }
    @Override
    @NonNull
    public View getRoot(){
        // Same object as getRootLayout, widened to View for ViewBinding.
        return this.getRootLayout();
    }
    @NonNull
    public ConstraintLayout getRootLayout(){
        return rootView;
    }
}
