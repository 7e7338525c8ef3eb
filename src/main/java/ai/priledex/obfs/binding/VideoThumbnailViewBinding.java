/*
 * Holds the root, thumbnail image and play button of a video thumbnail, so the owning view reaches
 * its children through fields. getRoot returns the root for the ViewBinding contract.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.PlayButtonView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of video_thumbnail_view, looked up by VideoThumbnailView in itself.
 */
public final class VideoThumbnailViewBinding implements ViewBinding {
    public final View rootView;
    public final ImageWithLoadingView thumbnailImage;
    public final PlayButtonView playButton;
    /**
     * Stores the three views as given, with no null check or lookup of its own.
     */
    public VideoThumbnailViewBinding(View rootView, ImageWithLoadingView thumbnailImage, PlayButtonView playButton) {
        this.rootView = rootView;
        this.thumbnailImage = thumbnailImage;
        this.playButton = playButton;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
