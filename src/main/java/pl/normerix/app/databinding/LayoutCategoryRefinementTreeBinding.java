/*
 * Inflates its layout straight into a caller-supplied parent and then binds that parent, so the
 * parent itself becomes the root and the layout's views sit directly inside it. The result exposes
 * a LinearLayout and a ButtonTextlink found under the parent. No parentless inflate is offered,
 * because this kind of root cannot exist without one.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.presentation.common.components.buttons.ButtonTextlink;

public final class LayoutCategoryRefinementTreeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonTextlink buttonTextlink;

  @NonNull
  public final LinearLayout linearLayout;

  private LayoutCategoryRefinementTreeBinding(@NonNull View rootView,
      @NonNull LinearLayout linearLayout, @NonNull ButtonTextlink buttonTextlink) {
    this.rootView = rootView;
    this.buttonTextlink = buttonTextlink;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryRefinementTreeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the binding root, so a null parent is rejected up
    // front with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated views to parent, so the lookups in bind search
    // parent's children.
    inflater.inflate(2131493254, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCategoryRefinementTreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296723;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297325;
      ButtonTextlink buttonTextlink = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextlink == null) {
        break missingId;
      }

      // The constructor takes linearLayout before buttonTextlink, the reverse of field declaration
      // order. The types differ, so swapping them would not compile.
      return new LayoutCategoryRefinementTreeBinding(rootView, linearLayout, buttonTextlink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
