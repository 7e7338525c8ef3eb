/*
 * Builds and holds the views of a chat message row drawn as a bubble: left, right and tail vector
 * icons, an icon container, the rounded bubble, a delivery status view, the text and a content
 * container inside a ConstraintLayout root. inflate creates the row from priledex_message_bubble
 * and hands it to bind. bind resolves all eight child views and throws on the first one that is
 * absent, so a binding returned by bind never has a null field.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.PriledexVectorView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class MessageBubbleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PriledexVectorView leftIcon;
    public final PriledexVectorView rightIcon;
    public final FrameLayout iconContainer;
    public final PriledexVectorView tailIcon;
    public final RoundedFrameLayout bubble;
    public final MessageDeliveryStatusView status;
    public final TextView text;
    public final FrameLayout contentContainer;
    /**
     * References are stored as given; bind is the path that guarantees none of them is null.
     */
    public MessageBubbleBinding(ConstraintLayout rootView, PriledexVectorView leftIcon, PriledexVectorView rightIcon, FrameLayout iconContainer, PriledexVectorView tailIcon, RoundedFrameLayout bubble, MessageDeliveryStatusView status, TextView text, FrameLayout contentContainer) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.iconContainer = iconContainer;
        this.tailIcon = tailIcon;
        this.bubble = bubble;
        this.status = status;
        this.text = text;
        this.contentContainer = contentContainer;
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

    /** Inflates R.layout.priledex_message_bubble, the chat row of a message in a plain bubble. */
    @NonNull
    public static MessageBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent is touched only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.priledex_message_bubble, parent, false);
        // Needs a non-null parent when true; the row is added before bind runs, so bind sees the
        // same tree either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the row's views up by id; a missing one throws with its resource name. */
    @NonNull
    public static MessageBubbleBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break it still names the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below; reaching the
        // return means all eight views were found. For example, if the layout lacks bubble, the
        // first four lookups succeed, id is R.id.bubble at the break, and the message names that
        // id.
        missingId: {
            id = R.id.leftIcon;
            PriledexVectorView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) break missingId;
            id = R.id.rightIcon;
            PriledexVectorView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) break missingId;
            id = R.id.iconContainer;
            FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) break missingId;
            id = R.id.tailIcon;
            PriledexVectorView tailIcon = ViewBindings.findChildViewById(rootView, id);
            if (tailIcon == null) break missingId;
            id = R.id.bubble;
            RoundedFrameLayout bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) break missingId;
            id = R.id.status;
            MessageDeliveryStatusView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) break missingId;
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) break missingId;
            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) break missingId;
            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException rather than the missing-view error.
            return new MessageBubbleBinding((ConstraintLayout) rootView, leftIcon, rightIcon, iconContainer, tailIcon, bubble, status, text, contentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
