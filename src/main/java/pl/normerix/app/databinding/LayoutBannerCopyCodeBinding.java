/*
 * Binds the layout_banner_copy_code view tree under a FrameLayout root. bind looks up seven
 * children by id in a fixed order, stopping at the first absent one and throwing with its id; the
 * last one found is handed to LayoutBarcodeBinding.bind, and that nested binding is stored rather
 * than the raw view. The inflate overloads only create the tree and pass it to bind, so both
 * routes run the same checks.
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
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

/**
 * Binds a FrameLayout root with six required child views, plus an included includeLayoutBarcode layout exposed
 * as its own binding.
 */
public final class LayoutBannerCopyCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound to R.id.copyButton; the field named barcodeActionButton is the one bound to
   * R.id.actionButton, so match ids, not field names, when editing the layout.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Space barcodeBottomSpace;

  /**
   * Bound to R.id.codeContainer, while barcodeVariant is bound to R.id.footerContainer and
   * barcodeBottomSpace to R.id.spacer; error messages use these ids.
   */
  @NonNull
  public final LinearLayout codeVariant;

  @NonNull
  public final MaterialButton barcodeActionButton;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final LinearLayout barcodeVariant;

  /**
   * Holds the nested binding, so the included children are reached through it, such as
   * includeLayoutBarcode.image, and the included root through its getRoot.
   */
  @NonNull
  public final LayoutBarcodeBinding includeLayoutBarcode;

  private LayoutBannerCopyCodeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull Space barcodeBottomSpace,
      @NonNull LinearLayout codeVariant, @NonNull MaterialButton barcodeActionButton,
      @NonNull TextView codeText, @NonNull LinearLayout barcodeVariant,
      @NonNull LayoutBarcodeBinding includeLayoutBarcode) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.barcodeBottomSpace = barcodeBottomSpace;
    this.codeVariant = codeVariant;
    this.barcodeActionButton = barcodeActionButton;
    this.codeText = codeText;
    this.barcodeVariant = barcodeVariant;
    this.includeLayoutBarcode = includeLayoutBarcode;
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
    missingId: {
      // Order matters for the message: if copyButton and codeText are both absent, copyButton is
      // checked first and is the one reported.
      id = R.id.copyButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space barcodeBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBottomSpace == null) {
        break missingId;
      }

      id = R.id.codeContainer;
      LinearLayout codeVariant = ViewBindings.findChildViewById(rootView, id);
      if (codeVariant == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton barcodeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeActionButton == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      LinearLayout barcodeVariant = ViewBindings.findChildViewById(rootView, id);
      if (barcodeVariant == null) {
        break missingId;
      }

      id = R.id.barcode;
      // Typed as plain View because it is only passed on to the nested bind, which casts it to
      // RelativeLayout itself.
      View includeLayoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutBarcode == null) {
        break missingId;
      }
      // The nested bind must succeed too. A view missing inside the includeLayoutBarcode layout throws from
      // there, with that layout's id, not from this method.
      LayoutBarcodeBinding binding__barcode = LayoutBarcodeBinding.bind(includeLayoutBarcode);

      // Reached only when all seven lookups and the nested bind succeeded; the root cast to
      // FrameLayout throws ClassCastException for any other root type.
      return new LayoutBannerCopyCodeBinding((FrameLayout) rootView, actionButton, barcodeBottomSpace,
          codeVariant, barcodeActionButton, codeText, barcodeVariant, binding__barcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
