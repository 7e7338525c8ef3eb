/*
 * Binds a toolbar layout that is inflated straight into a caller-supplied parent, exposing a
 * notifications ImageView and a title TextView. Because the views land in the parent, the
 * binding's root is that parent. For the same reason there is no inflate overload without one.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutToolbarTopLevelBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever parent was passed to inflate or bind.
     */
    private final View rootView;

    public final ImageView notificationsButton;

    public final TextView titleView;

    private LayoutToolbarTopLevelBinding(View rootView, ImageView notificationsButton, TextView titleView) {
        this.rootView = rootView;
        this.notificationsButton = notificationsButton;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    // The layout is inflated directly into the parent, which then serves as the root.
    public static LayoutToolbarTopLevelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent is required because it becomes the binding root. A null parent throws
        // NullPointerException with the message parent before anything is inflated.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate attaches the inflated views to viewGroup, so bind then
            // searches the parent's children for the IDs.
            layoutInflater.inflate(2131493320, viewGroup);
            return bind(viewGroup);
        }
    }

    @NonNull
    public static LayoutToolbarTopLevelBinding bind(@NonNull View view) {
        int missingId = 2131297592;
        // Lookups walk every child of the given view. When bound to a parent that also holds other
        // views, the first view with a matching ID in child order is the one used.
        ImageView notificationsButton = (ImageView) ViewBindings.findChildViewById(view, 2131297592);
        if (notificationsButton != null) {
            missingId = 2131298452;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131298452);
            if (titleView != null) {
                // view is stored without a cast, so any View type is accepted as the root.
                return new LayoutToolbarTopLevelBinding(view, notificationsButton, titleView);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
