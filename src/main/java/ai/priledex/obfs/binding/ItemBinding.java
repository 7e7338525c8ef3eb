package ai.priledex.obfs.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of an item row: a ConstraintLayout root with a LinearLayout of buttons, a label,
 * an icon and a caption. Each is supplied by the caller, since the class has no inflate method.
 */
public final class ItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout buttons;
    public final AppCompatTextView label;
    public final ImageView icon;
    public final TextView caption;
    public ItemBinding(ConstraintLayout rootView, LinearLayout buttons, AppCompatTextView label, ImageView icon, TextView caption) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.label = label;
        this.icon = icon;
        this.caption = caption;
    }
    @Override
    @NonNull
    public View getRoot(){
        // Delegates to getRootLayout, so both accessors return the same root; only the static type
        // differs.
        return this.getRootLayout();
    }
    @NonNull
    public ConstraintLayout getRootLayout(){
        return rootView;
    }
}
