package ai.priledex.obfs.binding;

import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a list block: a ConstraintLayout root with a title, a RecyclerView and a
 * rounded text frame, all supplied through the constructor.
 */
public final class ListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView title;
    public final RecyclerView recycler;
    public final TextRoundedFrameLayout textFrame;
    public ListBinding(ConstraintLayout rootView, AppCompatTextView title, RecyclerView recycler, TextRoundedFrameLayout textFrame) {
        this.rootView = rootView;
        this.title = title;
        this.recycler = recycler;
        this.textFrame = textFrame;
    }
    @Override
    @NonNull
    public View getRoot(){
        // Returns the same object as getRootLayout; use getRootLayout where the ConstraintLayout
        // type is needed.
        return this.getRootLayout();
    }
    @NonNull
    public ConstraintLayout getRootLayout(){
        return rootView;
    }
}
