/*
 * Holds the views handed in by the caller: a ConstraintLayout root, the ChatInputView, a second
 * ConstraintLayout, a ProgressBar, a NotificationBar, the messages RecyclerView and the
 * PriledexLogoView.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ChatInputView;
import ai.priledex.ui.view.NotificationBar;
import ai.priledex.ui.view.PriledexLogoView;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views are found by the caller and handed in; there is no inflate method.
 */
public final class PriledexFragmentChatBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ChatInputView chatInput;
    /**
     * container is a separate ConstraintLayout from rootView, and because the two share a type,
     * the constructor cannot catch them being swapped.
     */
    public final ConstraintLayout container;
    public final ProgressBar progressBar;
    public final NotificationBar notificationBar;
    public final RecyclerView messagesList;
    public final PriledexLogoView priledexLogo;
    /**
     * No view is checked for null or type here, and nothing is inflated.
     */
    public PriledexFragmentChatBinding(ConstraintLayout rootView, ChatInputView chatInput, ConstraintLayout container, ProgressBar progressBar, NotificationBar notificationBar, RecyclerView messagesList, PriledexLogoView priledexLogo) {
        this.rootView = rootView;
        this.chatInput = chatInput;
        this.container = container;
        this.progressBar = progressBar;
        this.notificationBar = notificationBar;
        this.messagesList = messagesList;
        this.priledexLogo = priledexLogo;
    }
    @Override
    @NonNull
    public View getRoot() {
        // Returns the root ConstraintLayout, not container.
        return rootView;
    }
}
