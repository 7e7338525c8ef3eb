package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * Binds a FrameLayout root with six required child views, plus an included barcode layout exposed
 * as its own binding.
 */
public final class LayoutBannerCopyCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final LayoutBarcodeBinding barcode;

  private LayoutBannerCopyCodeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton copyButton, @NonNull Space spacer,
      @NonNull LinearLayout codeContainer, @NonNull MaterialButton actionButton,
      @NonNull TextView codeText, @NonNull LinearLayout footerContainer,
      @NonNull LayoutBarcodeBinding barcode) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.spacer = spacer;
    this.codeContainer = codeContainer;
    this.actionButton = actionButton;
    this.codeText = codeText;
    this.footerContainer = footerContainer;
    this.barcode = barcode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerCopyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerCopyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_banner_copy_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerCopyCodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the error below.
    int id;
    // Ids are checked in field order. When several are missing, only the first one found absent is
    // reported.
    missingId: {
      id = R.id.copyButton;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.codeContainer;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.barcode;
      // This is fetched as a plain View because it is the root of an included layout, which is
      // handed to the nested bind below.
      View barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }
      // The nested bind must succeed too. A view missing inside the barcode layout throws from
      // there, with that layout's id, not from this method.
      LayoutBarcodeBinding binding__barcode = LayoutBarcodeBinding.bind(barcode);

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new LayoutBannerCopyCodeBinding((FrameLayout) rootView, copyButton, spacer,
          codeContainer, actionButton, codeText, footerContainer, binding__barcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
