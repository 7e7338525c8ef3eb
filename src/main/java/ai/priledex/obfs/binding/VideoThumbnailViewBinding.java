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
    public VideoThumbnailViewBinding(View rootView0, ImageWithLoadingView thumbnailImage0, PlayButtonView playButton0) {
        this.rootView = rootView0;
        this.thumbnailImage = thumbnailImage0;
        this.playButton = playButton0;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
