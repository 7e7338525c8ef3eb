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
    public final ConstraintLayout container;
    public final ProgressBar progressBar;
    public final NotificationBar notificationBar;
    public final RecyclerView messagesList;
    public final PriledexLogoView priledexLogo;
    public PriledexFragmentChatBinding(ConstraintLayout rootView0, ChatInputView chatInput0, ConstraintLayout container0, ProgressBar progressBar0, NotificationBar notificationBar0, RecyclerView messagesList0, PriledexLogoView priledexLogo0) {
        this.rootView = rootView0;
        this.chatInput = chatInput0;
        this.container = container0;
        this.progressBar = progressBar0;
        this.notificationBar = notificationBar0;
        this.messagesList = messagesList0;
        this.priledexLogo = priledexLogo0;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
