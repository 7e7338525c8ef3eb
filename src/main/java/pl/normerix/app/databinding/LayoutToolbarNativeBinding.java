/*
 * Binds a layout whose root is itself a MaterialToolbar containing an ImageView and a
 * MaterialTextView. The root is exposed twice, through getRoot and through the toolbar field, and
 * both reference the same object.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutToolbarNativeBinding implements ViewBinding {
    private final MaterialToolbar rootView;

    public final ImageView imageView;

    public final MaterialTextView textView;

    public final MaterialToolbar toolbar;

    /**
     * Parameters run toolbar, imageView, textView, unlike the field declaration order. bind passes
     * the root for both rootView and toolbar.
     */
    private LayoutToolbarNativeBinding(MaterialToolbar rootView, MaterialToolbar toolbar, ImageView imageView, MaterialTextView textView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public MaterialToolbar getRoot() {
        return rootView;
    }

    public static LayoutToolbarNativeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only shapes LayoutParams here. The addView below runs on request and needs a
        // non-null viewGroup.
        View view = layoutInflater.inflate(2131493318, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutToolbarNativeBinding bind(@NonNull View view) {
        // The root view itself is the toolbar.
        MaterialToolbar toolbar = (MaterialToolbar) view;
        // The root cast above runs before any lookup, so a root of the wrong type throws
        // ClassCastException even when both children exist. The child lookups skip the root, which
        // is why the root is cast rather than searched for.
        int missingId = 2131297504;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131297504);
        if (imageView != null) {
            missingId = 2131297505;
            MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297505);
            if (textView != null) {
                // The same toolbar object is passed as both rootView and toolbar.
                return new LayoutToolbarNativeBinding(toolbar, toolbar, imageView, textView);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutToolbarNativeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
