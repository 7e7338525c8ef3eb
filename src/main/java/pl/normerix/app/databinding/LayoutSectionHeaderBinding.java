/*
 * Holds typed references to the views of a section header whose root is a FrameLayout with two
 * parallel groups, bold and light, each made of an action button, an end-margin Space, two text
 * views and a LinearLayout container. Both inflate overloads create the layout and pass its root
 * to bind. bind looks up all ten children by ID and hands them to the private constructor, which
 * is the only way to get an instance. A binding therefore exists only when every one of the ten
 * views was found. Nothing here changes view state; it only gathers references.
 */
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

public final class LayoutSectionHeaderBinding implements ViewBinding {
    /**
     * getRoot returns this value, which is the same object that bind received, cast to
     * FrameLayout.
     */
    private final FrameLayout rootView;

    public final MaterialButton boldActionButton;

    public final Space boldEndMarginSpace;

    public final TextView titleView;

    public final TextView boldSubheaderText;

    public final LinearLayout boldVariant;

    public final MaterialButton lightActionButton;

    public final Space lightEndMarginSpace;

    public final TextView captionView;

    public final TextView lightSubheaderText;

    public final LinearLayout lightVariant;

    private LayoutSectionHeaderBinding(FrameLayout rootView, MaterialButton boldActionButton, Space boldEndMarginSpace, TextView titleView, TextView boldSubheaderText, LinearLayout boldVariant, MaterialButton lightActionButton, Space lightEndMarginSpace, TextView captionView, TextView lightSubheaderText, LinearLayout lightVariant) {
        this.rootView = rootView;
        this.boldActionButton = boldActionButton;
        this.boldEndMarginSpace = boldEndMarginSpace;
        this.titleView = titleView;
        this.boldSubheaderText = boldSubheaderText;
        this.boldVariant = boldVariant;
        this.lightActionButton = lightActionButton;
        this.lightEndMarginSpace = lightEndMarginSpace;
        this.captionView = captionView;
        this.lightSubheaderText = lightSubheaderText;
        this.lightVariant = lightVariant;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutSectionHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so viewGroup only supplies LayoutParams for the root and does not
        // receive the view. Adding the view is done separately below, and only on request.
        View view = layoutInflater.inflate(2131493311, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, viewGroup must be non-null, or this addView call throws
            // NullPointerException. With false, a null viewGroup is fine.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSectionHeaderBinding bind(@NonNull View view) {
        // missingId always holds the ID of the view about to be looked up, so when a lookup
        // returns null and control falls out of the nested ifs, the exception names exactly that
        // view. For example, if the five bold views are found but lightActionButton is not,
        // missingId holds the sixth ID when the throw runs.
        int missingId = 2131296512;
        // findChildViewById searches the root's descendants, not the root itself. Each result is
        // cast to the expected class, so a view with the right ID but another type throws
        // ClassCastException instead of reaching the null check.
        MaterialButton boldActionButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131296512);
        if (boldActionButton != null) {
            missingId = 2131296513;
            Space boldEndMarginSpace = (Space) ViewBindings.findChildViewById(view, 2131296513);
            if (boldEndMarginSpace != null) {
                missingId = 2131296514;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131296514);
                if (titleView != null) {
                    missingId = 2131296515;
                    TextView boldSubheaderText = (TextView) ViewBindings.findChildViewById(view, 2131296515);
                    if (boldSubheaderText != null) {
                        missingId = 2131296516;
                        LinearLayout boldVariant = (LinearLayout) ViewBindings.findChildViewById(view, 2131296516);
                        if (boldVariant != null) {
                            missingId = 2131297312;
                            MaterialButton lightActionButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131297312);
                            if (lightActionButton != null) {
                                missingId = 2131297313;
                                Space lightEndMarginSpace = (Space) ViewBindings.findChildViewById(view, 2131297313);
                                if (lightEndMarginSpace != null) {
                                    missingId = 2131297314;
                                    TextView captionView = (TextView) ViewBindings.findChildViewById(view, 2131297314);
                                    if (captionView != null) {
                                        missingId = 2131297315;
                                        TextView lightSubheaderText = (TextView) ViewBindings.findChildViewById(view, 2131297315);
                                        if (lightSubheaderText != null) {
                                            missingId = 2131297317;
                                            LinearLayout lightVariant = (LinearLayout) ViewBindings.findChildViewById(view, 2131297317);
                                            if (lightVariant != null) {
                                                // Reached only when all ten lookups succeed. The
                                                // root cast throws if the bound view is not a
                                                // FrameLayout.
                                                return new LayoutSectionHeaderBinding((FrameLayout) view, boldActionButton, boldEndMarginSpace, titleView, boldSubheaderText, boldVariant, lightActionButton, lightEndMarginSpace, captionView, lightSubheaderText, lightVariant);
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

        // getResourceName turns missingId into its package:type/name form, so the message names
        // the absent view instead of a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutSectionHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets no parent-derived LayoutParams and is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }
}
