/*
 * Inflates message_delivery_status_view into a given FrameLayout and binds eleven views from it:
 * three LinearLayout containers, three PriledexVectorView fields, four TextViews and one plain
 * View. All eleven are required. inflate checks them one by one in field order and throws on the
 * first ID it cannot find, so a returned binding has no null fields. The parent FrameLayout serves
 * as rootView.
 */
package ai.priledex.obfs.binding;

import pl.normerix.app.R;

import ai.priledex.ui.view.PriledexVectorView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The views of message_delivery_status_view, looked up in the parent it is inflated into.
 */
public final class MessageDeliveryStatusViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout readContainer;
    public final LinearLayout deliveredContainer;
    public final LinearLayout errorContainer;
    public final PriledexVectorView checkIcon;
    /**
     * This field is declared as a PriledexVectorView, so the layout's view with this ID must be
     * one, or inflate fails with ClassCastException.
     */
    public final PriledexVectorView progressBar;
    public final TextView labelTextView;
    /**
     * lineView is a plain View, so a view of any type in the layout satisfies this lookup.
     */
    public final View lineView;
    public final PriledexVectorView labelErrorIcon;
    public final TextView labelErrorTextView;
    public final TextView retryLabel;
    public final TextView askNowTextView;
    /**
     * Public so callers can build a binding from views they found themselves; unlike inflate, it
     * checks nothing.
     */
    public MessageDeliveryStatusViewBinding(FrameLayout rootView, LinearLayout readContainer, LinearLayout deliveredContainer, LinearLayout errorContainer, PriledexVectorView checkIcon, PriledexVectorView progressBar, TextView labelTextView, View lineView, PriledexVectorView labelErrorIcon, TextView labelErrorTextView, TextView retryLabel, TextView askNowTextView) {
        this.rootView = rootView;
        this.readContainer = readContainer;
        this.deliveredContainer = deliveredContainer;
        this.errorContainer = errorContainer;
        this.checkIcon = checkIcon;
        this.progressBar = progressBar;
        this.labelTextView = labelTextView;
        this.lineView = lineView;
        this.labelErrorIcon = labelErrorIcon;
        this.labelErrorTextView = labelErrorTextView;
        this.retryLabel = retryLabel;
        this.askNowTextView = askNowTextView;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static MessageDeliveryStatusViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull FrameLayout parent) {
        // Attaches the layout's views to parent; the return value is not needed because the
        // lookups search parent.
        inflater.inflate(R.layout.message_delivery_status_view, parent);
        // Each lookup searches the views under parent, not parent itself, so a match can come from
        // the inflated layout or from children parent already had.
        LinearLayout readContainer = ViewBindings.findChildViewById(parent, R.id.readContainer);
        if (readContainer == null) {
            // The failure is reported as a NullPointerException whose message carries the ID's
            // package:type/name text from getResourceName.
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.readContainer)));
        }
        LinearLayout deliveredContainer = ViewBindings.findChildViewById(parent, R.id.deliveredContainer);
        if (deliveredContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.deliveredContainer)));
        }
        LinearLayout errorContainer = ViewBindings.findChildViewById(parent, R.id.errorContainer);
        if (errorContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.errorContainer)));
        }
        // The generic lookup is cast to the declared type on assignment, so a view of another
        // class under this ID throws ClassCastException here.
        PriledexVectorView checkIcon = ViewBindings.findChildViewById(parent, R.id.checkIcon);
        if (checkIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.checkIcon)));
        }
        PriledexVectorView progressBar = ViewBindings.findChildViewById(parent, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.progressBar)));
        }
        TextView labelTextView = ViewBindings.findChildViewById(parent, R.id.labelTextView);
        if (labelTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.labelTextView)));
        }
        View lineView = ViewBindings.findChildViewById(parent, R.id.lineView);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.lineView)));
        }
        PriledexVectorView labelErrorIcon = ViewBindings.findChildViewById(parent, R.id.labelErrorIcon);
        if (labelErrorIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.labelErrorIcon)));
        }
        TextView labelErrorTextView = ViewBindings.findChildViewById(parent, R.id.labelErrorTextView);
        if (labelErrorTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.labelErrorTextView)));
        }
        TextView retryLabel = ViewBindings.findChildViewById(parent, R.id.retryLabel);
        if (retryLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.retryLabel)));
        }
        // This is the last of the eleven checks; reaching it means every earlier ID was found.
        TextView askNowTextView = ViewBindings.findChildViewById(parent, R.id.askNowTextView);
        if (askNowTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.askNowTextView)));
        }
        // The argument order must match the constructor's parameter list, because several
        // neighbouring parameters share a type and a swap would still compile.
        return new MessageDeliveryStatusViewBinding(parent, readContainer, deliveredContainer, errorContainer, checkIcon, progressBar, labelTextView, lineView, labelErrorIcon, labelErrorTextView, retryLabel, askNowTextView);
    }
}
