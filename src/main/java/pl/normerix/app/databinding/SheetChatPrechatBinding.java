/*
 * Binds an inflated layout whose CoordinatorLayout root holds a CheckboxRow, an ImageView, two
 * InputEditText/InputLayout pairs, a ScrollView, a ButtonWidePrimary and a TextView. The inflate
 * overloads create the view from R.layout.sheet_chat_prechat and hand it to bind. bind looks up
 * all nine children in turn and passes them, with the cast root, to the private constructor. The
 * root is exposed only through getRoot, with no separate coordinatorLayout field. Any absent child
 * aborts binding with a NullPointerException that names the missing id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.CheckboxRow;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.input.InputEditText;
import pl.normerix.app.presentation.common.components.input.InputLayout;

public final class SheetChatPrechatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckboxRow checkbox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final InputEditText firstInput;

  @NonNull
  public final InputLayout firstLayout;

  @NonNull
  public final InputEditText secondInput;

  @NonNull
  public final InputLayout secondLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ButtonWidePrimary submitButton;

  @NonNull
  public final TextView titleView;

  /**
   * The constructor parameters follow the lookup order in bind, not the field declarations.
   * Several neighbours share a type, so a reordered argument would compile silently. Examples are
   * firstLayout and secondLayout, or firstInput and secondInput.
   */
  private SheetChatPrechatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull InputEditText firstInput, @NonNull InputLayout firstLayout,
      @NonNull InputLayout secondLayout, @NonNull ImageView imageView,
      @NonNull InputEditText secondInput, @NonNull ButtonWidePrimary submitButton,
      @NonNull ScrollView scrollView, @NonNull CheckboxRow checkbox, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.imageView = imageView;
    this.secondInput = secondInput;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.checkbox = checkbox;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetChatPrechatBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are created and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetChatPrechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build params that suit it.
    // Adding is done separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_chat_prechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetChatPrechatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131296973;
      // findChildViewById is generic; a view of another class under this id fails with
      // ClassCastException at this assignment.
      InputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131296974;
      InputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // This InputLayout is distinct from firstLayout. Both input pairs must be present, and the
      // first absent one stops binding.
      id = 2131297058;
      InputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131297158;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297499;
      InputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131297565;
      ButtonWidePrimary submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The ScrollView is required like every other child, even though the root is the
      // CoordinatorLayout.
      id = 2131298150;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131298390;
      CheckboxRow checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // This is the last lookup. If only titleView is missing, all eight earlier checks have
      // passed before the break.
      id = 2131298434;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only here, so a non-CoordinatorLayout root throws ClassCastException
      // after every child has been found.
      return new SheetChatPrechatBinding((CoordinatorLayout) rootView, firstInput, firstLayout,
          secondLayout, imageView, secondInput, submitButton, scrollView, checkbox, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
