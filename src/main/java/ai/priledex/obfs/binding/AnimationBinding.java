/*
 * Holds a FrameLayout root, a Lottie animation view and a rounded frame, all passed to the
 * constructor, since the class has no inflate or bind method of its own.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LottieAnimationView animation;
    public final RoundedFrameLayout frame;
    public AnimationBinding(FrameLayout rootView, LottieAnimationView animation, RoundedFrameLayout frame) {
        this.rootView = rootView;
        this.animation = animation;
        this.frame = frame;
    }
    @Override
    @NonNull
    public View getRoot(){
        // Widens the root to View for ViewBinding; getRootLayout returns the same object typed as
        // FrameLayout.
        return this.getRootLayout();
    }
    @NonNull
    public FrameLayout getRootLayout(){
        return rootView;
    }
}
