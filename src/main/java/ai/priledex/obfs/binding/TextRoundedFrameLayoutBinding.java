/*
 * Holds a root view and a message text view with clickable links, both passed to the constructor.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.TextViewWithClickableLinks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextRoundedFrameLayoutBinding implements ViewBinding {
    public final View rootView;
    public final TextViewWithClickableLinks messageText;
    public TextRoundedFrameLayoutBinding(View rootView, TextViewWithClickableLinks messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }
    @Override
    @NonNull
    public View getRoot(){
        // Returns rootView as given, with no narrower typed accessor.
        return rootView;
    }
}
