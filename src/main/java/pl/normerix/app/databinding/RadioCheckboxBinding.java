/*
 * Binds the two-column radio checkbox layout: a LinearLayout root containing a container
 * LinearLayout and two RadioCheckboxElement columns. inflate builds the view tree and delegates to
 * bind. bind resolves the three children in a fixed order and builds the binding only when all of
 * them are found.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import pl.normerix.app.presentation.common.components.controls.RadioCheckboxElement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/** Holds the views of R.layout.radio_checkbox. */
public final class RadioCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioCheckboxElement startColumn;

  @NonNull
  public final RadioCheckboxElement endColumn;

  private RadioCheckboxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull RadioCheckboxElement startColumn, @NonNull RadioCheckboxElement endColumn) {
    this.rootView = rootView;
    this.container = container;
    this.startColumn = startColumn;
    this.endColumn = endColumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater create layout params for that parent,
    // while the addView below decides the actual attachment.
    View root = inflater.inflate(R.layout.radio_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioCheckboxBinding bind(@NonNull View rootView) {
    // id always holds the lookup being tried, so after a break it names the first missing view.
    // For example, with container present but both columns absent, the message names startColumn.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.startColumn;
      RadioCheckboxElement startColumn = ViewBindings.findChildViewById(rootView, id);
      if (startColumn == null) {
        break missingId;
      }

      id = R.id.endColumn;
      RadioCheckboxElement endColumn = ViewBindings.findChildViewById(rootView, id);
      if (endColumn == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is cast to LinearLayout without a
      // check.
      return new RadioCheckboxBinding((LinearLayout) rootView, container, startColumn, endColumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
