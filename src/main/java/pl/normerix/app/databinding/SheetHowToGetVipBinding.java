/*
 * Binds a LinearLayout-rooted sheet with a RecyclerView, a description text and a primary button.
 * Callers either inflate the layout, which then calls bind, or pass an existing root to bind
 * directly. Either way, all three children must be present or the call throws before any binding
 * object exists.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;

public final class SheetHowToGetVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list is only exposed here. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  private SheetHowToGetVipBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView descriptionView,
      @NonNull ButtonWidePrimary primaryButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.descriptionView = descriptionView;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetHowToGetVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetHowToGetVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the sheet root itself. Attaching is done by
    // hand afterwards, and only with a non-null parent.
    View root = inflater.inflate(2131493492, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetHowToGetVipBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view.
    int id;
    // The three lookups run in order: recycler view, then description, then button. A null at any
    // step leaves id on that view's id and jumps to the error path below.
    missingId: {
      id = 2131296494;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296495;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = 2131297301;
      ButtonWidePrimary primaryButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      return new SheetHowToGetVipBinding((LinearLayout) rootView, recyclerView, descriptionView,
          primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
