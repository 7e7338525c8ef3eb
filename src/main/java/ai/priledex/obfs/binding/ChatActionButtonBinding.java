package ai.priledex.obfs.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views are found by the caller and handed in; there is no inflate method.
 */
public final class ChatActionButtonBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView button;
    public ChatActionButtonBinding(FrameLayout rootView, TextView button) {
        this.rootView = rootView;
        this.button = button;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
