/*
 * Binds an error-state layout whose ConstraintLayout root holds a nested content layout, title and
 * message texts, an icon and an action button. inflate creates the view unattached, optionally
 * adds it to the parent, and then calls bind. bind looks up five children by id and throws with
 * the first missing id. The root view is exposed twice, through getRoot and through rootLayout.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class LayoutDefaultErrorStateBinding implements ViewBinding {
    public final MaterialButton actionButton;
    /**
     * contentLayout is a child ConstraintLayout found by content_layout; it is a separate view
     * from the root.
     */
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final TextView messageText;
    /**
     * rootLayout holds the same object as root, because bind passes the one cast view for both.
     */
    public final ConstraintLayout rootLayout;
    private final ConstraintLayout root;
    public final TextView titleText;

    /**
     * The parameters come in the order root, content, title, button, message, icon, then root
     * again. Two TextViews and two ConstraintLayouts share types, so a swapped argument would
     * still compile.
     */
    private LayoutDefaultErrorStateBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, MaterialButton materialButton, TextView textView2, ImageView imageView, ConstraintLayout constraintLayout3) {
        this.root = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.titleText = textView;
        this.actionButton = materialButton;
        this.messageText = textView2;
        this.iconImage = imageView;
        this.rootLayout = constraintLayout3;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, or addView throws
     * NullPointerException.
     */
    public static LayoutDefaultErrorStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_default_error_state, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutDefaultErrorStateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutDefaultErrorStateBinding bind(@NonNull View view) {
        // The order is content_layout, title_text, action_button, message_text, icon_image.
        // rootLayout needs no lookup because it is the bound view itself.
        int missingId = R.id.content_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.content_layout);
        if (constraintLayout != null) {
            missingId = R.id.title_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
            if (textView != null) {
                missingId = R.id.action_button;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.action_button);
                if (materialButton != null) {
                    missingId = R.id.message_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.message_text);
                    if (textView2 != null) {
                        missingId = R.id.icon_image;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_image);
                        if (imageView != null) {
                            // The view is cast once and reused for both root and rootLayout; a
                            // root that is not a ConstraintLayout throws ClassCastException.
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                            return new LayoutDefaultErrorStateBinding(constraintLayout2, constraintLayout, textView, materialButton, textView2, imageView, constraintLayout2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
