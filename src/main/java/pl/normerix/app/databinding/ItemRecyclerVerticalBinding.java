/*
 * Binds the item_recycler_vertical layout, whose root is a RecyclerView exposed both through
 * getRoot and as recyclerView. inflate builds the view and hands it to bind, which checks for null
 * and then casts.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pl.normerix.app.R;

public final class ItemRecyclerVerticalBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same RecyclerView as rootView, since the layout holds nothing else.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemRecyclerVerticalBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attachToParent true adds the root afterwards and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_recycler_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerVerticalBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // An unchecked cast: a root of any other view type throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemRecyclerVerticalBinding((RecyclerView) rootView, recyclerView);
  }
}
