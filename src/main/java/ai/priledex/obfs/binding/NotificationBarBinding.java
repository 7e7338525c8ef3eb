/*
 * Inflates the notification_bar layout directly into a caller-given parent and binds its icon,
 * badge and text. The parent itself serves as the root. Every lookup must succeed or inflation
 * throws, including the lookup of a spacer that is checked but not kept.
 */
package ai.priledex.obfs.binding;

import pl.normerix.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class NotificationBarBinding implements ViewBinding {
    /**
     * Typed as View because it holds the parent passed to inflate rather than a root created from
     * the layout.
     */
    public final View rootView;
    public final ImageView icon;
    public final ImageView badge;
    public final TextView text;
    public NotificationBarBinding(View rootView, ImageView icon, ImageView badge, TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.badge = badge;
        this.text = text;
    }
    @Override
    @NonNull
    public View getRoot(){
        return rootView;
    }
    @NonNull
    public static NotificationBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Kept despite @NonNull, since the annotation is not enforced at run time. With a null
        // parent, inflation would attach nothing and the error would surface later, in the
        // lookups.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so the searches below
        // run on parent and no new root view is kept.
        inflater.inflate(R.layout.notification_bar, parent);
        ImageView icon = ViewBindings.findChildViewById(parent, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.icon)));
        }
        // The spacer is required by the layout but not kept by the binding.
        Space space = ViewBindings.findChildViewById(parent, R.id.space);
        if (space == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.space)));
        }
        ImageView badge = ViewBindings.findChildViewById(parent, R.id.badge);
        if (badge == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.badge)));
        }
        TextView text = ViewBindings.findChildViewById(parent, R.id.text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.text)));
        }
        // parent becomes rootView, so getRoot returns the container the caller passed in.
        return new NotificationBarBinding(parent, icon, badge, text);
    }
}
