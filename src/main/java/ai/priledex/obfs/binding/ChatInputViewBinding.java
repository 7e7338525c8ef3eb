/*
 * Inflates chat_input_view into a given ConstraintLayout, which becomes the root. It then looks up
 * five required child views by ID in field order and throws on the first one that is missing, so a
 * returned binding has no null fields.
 */
package ai.priledex.obfs.binding;

import pl.normerix.app.R;

import ai.priledex.ui.view.PriledexVectorView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The views of chat_input_view, looked up in the parent it is inflated into.
 */
public final class ChatInputViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View container;
    public final View divider;
    public final EditText textInput;
    public final PriledexVectorView pickAttachmentButton;
    public final PriledexVectorView sendTextButton;
    public ChatInputViewBinding(ConstraintLayout rootView, View container, View divider, EditText textInput, PriledexVectorView pickAttachmentButton, PriledexVectorView sendTextButton) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.textInput = textInput;
        this.pickAttachmentButton = pickAttachmentButton;
        this.sendTextButton = sendTextButton;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static ChatInputViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ConstraintLayout parent) {
        // Passing parent as root attaches the inflated views to it and the returned view is
        // ignored, so the later lookups search parent.
        inflater.inflate(R.layout.chat_input_view, parent);
        // findChildViewById searches the views below parent but not parent itself, and it returns
        // null rather than throwing when nothing matches.
        View container = ViewBindings.findChildViewById(parent, R.id.container);
        if (container == null) {
            // getResourceName turns the numeric ID into its package:type/name text for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.container)));
        }
        // The checks run in field order, so when several views are missing only the first one,
        // container here, is named in the exception.
        View divider = ViewBindings.findChildViewById(parent, R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.divider)));
        }
        // The generic lookup is cast to EditText on assignment, so a view of another class under
        // this ID throws ClassCastException.
        EditText textInput = ViewBindings.findChildViewById(parent, R.id.textInput);
        if (textInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.textInput)));
        }
        PriledexVectorView pickAttachmentButton = ViewBindings.findChildViewById(parent, R.id.pickAttachmentButton);
        if (pickAttachmentButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.pickAttachmentButton)));
        }
        PriledexVectorView sendTextButton = ViewBindings.findChildViewById(parent, R.id.sendTextButton);
        if (sendTextButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.sendTextButton)));
        }
        // All five views are non-null here, and parent is stored as rootView.
        return new ChatInputViewBinding(parent, container, divider, textInput, pickAttachmentButton, sendTextButton);
    }
}
