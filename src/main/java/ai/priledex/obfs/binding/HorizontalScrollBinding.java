/*
 * Inflates the horizontal_scroll layout and binds its scroll view and content LinearLayout,
 * failing at inflation when either is absent. The root is a FrameLayout that inflate leaves
 * unattached, so the caller decides where it goes.
 */
package ai.priledex.obfs.binding;

import pl.normerix.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class HorizontalScrollBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final HorizontalScrollView scrollView;
    public final LinearLayout content;
    public HorizontalScrollBinding(FrameLayout rootView, HorizontalScrollView scrollView, LinearLayout content) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.content = content;
    }
    @NonNull
    public FrameLayout getRootLayout(){
        return rootView;
    }
    @Override
    @NonNull
    public View getRoot(){
        return this.getRootLayout();
    }
    @NonNull
    public static HorizontalScrollBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and may be null; the caller
        // must add getRoot() to a hierarchy itself.
        View rootView = inflater.inflate(R.layout.horizontal_scroll, parent, false);
        // findChildViewById searches below rootView, and a null result throws NullPointerException
        // carrying the id's resource name. scrollView is checked before content, so a layout
        // missing both reports scrollView.
        HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scrollView)));
        }
        LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content)));
        }
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        return new HorizontalScrollBinding(((FrameLayout) rootView), scrollView, content);
    }
}
