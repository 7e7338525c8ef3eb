package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the section header layout. All ten child views are required, so a constructed instance
 * never holds a null field.
 */
public final class LayoutSectionHeaderBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final MaterialButton button;

    public final Space space;

    public final TextView titleView;

    public final TextView subtitleView;

    public final LinearLayout container;

    public final MaterialButton actionButton;

    public final Space spacer;

    public final TextView captionView;

    public final TextView detailView;

    public final LinearLayout footerLayout;

    private LayoutSectionHeaderBinding(FrameLayout rootView, MaterialButton button, Space space, TextView titleView, TextView subtitleView, LinearLayout container, MaterialButton actionButton, Space spacer, TextView captionView, TextView detailView, LinearLayout footerLayout) {
        this.rootView = rootView;
        this.button = button;
        this.space = space;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.actionButton = actionButton;
        this.spacer = spacer;
        this.captionView = captionView;
        this.detailView = detailView;
        this.footerLayout = footerLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * view itself when attachToParent is true. A null viewGroup with attachToParent true throws
     * NullPointerException at addView.
     */
    public static LayoutSectionHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(2131493311, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks children up in a fixed order and throws on the first one that is absent. A child with
     * the right id but another type fails its cast with ClassCastException instead.
     */
    @NonNull
    public static LayoutSectionHeaderBinding bind(@NonNull View view) {
        // missingId is advanced before each lookup, so the message names exactly the first child
        // not found. Reordering the checks changes which id gets reported.
        int missingId = 2131296512;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131296512);
        if (button != null) {
            missingId = 2131296513;
            Space space = (Space) ViewBindings.findChildViewById(view, 2131296513);
            if (space != null) {
                missingId = 2131296514;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131296514);
                if (titleView != null) {
                    missingId = 2131296515;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, 2131296515);
                    if (subtitleView != null) {
                        missingId = 2131296516;
                        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131296516);
                        if (container != null) {
                            missingId = 2131297312;
                            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131297312);
                            if (actionButton != null) {
                                missingId = 2131297313;
                                Space spacer = (Space) ViewBindings.findChildViewById(view, 2131297313);
                                if (spacer != null) {
                                    missingId = 2131297314;
                                    TextView captionView = (TextView) ViewBindings.findChildViewById(view, 2131297314);
                                    if (captionView != null) {
                                        missingId = 2131297315;
                                        TextView detailView = (TextView) ViewBindings.findChildViewById(view, 2131297315);
                                        if (detailView != null) {
                                            missingId = 2131297317;
                                            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297317);
                                            if (footerLayout != null) {
                                                // The root must be a FrameLayout or this cast
                                                // throws.
                                                return new LayoutSectionHeaderBinding((FrameLayout) view, button, space, titleView, subtitleView, container, actionButton, spacer, captionView, detailView, footerLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Passes no parent, so layout_ attributes on the root view are not turned into layout params.
     */
    @NonNull
    public static LayoutSectionHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
