/*
 * Binds a parallax header whose views are inflated straight into a caller-supplied parent rather
 * than getting a root of their own. inflate requires a non-null parent, inflates into it and binds
 * against that parent, so getRoot returns the caller's ViewGroup. bind looks up twelve children,
 * among them two custom loyalty components, a collapsing toolbar, a tab layout and a toolbar, and
 * returns them only if every one is present; otherwise it throws naming the first absent id.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.loyalty.DiamondLoopSectionComponent;
import pl.normerix.app.presentation.common.components.loyalty.DiamondVipLargeComponent;

public final class LayoutParallaxContainerBinding implements ViewBinding {
  /**
   * Typed as plain View, not a layout class, because it holds whatever view was passed to bind,
   * uncast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View background;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final DiamondLoopSectionComponent diamondLoopSection;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView diamondBottomText;

  @NonNull
  public final TabLayout diamondTabLayout;

  @NonNull
  public final TextView diamondTopText;

  @NonNull
  public final DiamondVipLargeComponent diamondVipLarge;

  @NonNull
  public final MaterialToolbar toolbarTopLevel;

  @NonNull
  public final View tablayoutDivider;

  /**
   * Parameter order differs from field order for overlay, diamondTabLayout, diamondBottomText and diamondTopText.
   * Several parameters also share a type: View for background, overlay and tablayoutDivider, and TextView
   * for diamondBottomText and diamondTopText. A positional swap compiles but binds the wrong view.
   */
  private LayoutParallaxContainerBinding(@NonNull View rootView, @NonNull View background,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout header,
      @NonNull ImageView diamondImage, @NonNull DiamondLoopSectionComponent diamondLoopSection,
      @NonNull View overlay, @NonNull TabLayout diamondTabLayout, @NonNull TextView diamondBottomText,
      @NonNull TextView diamondTopText, @NonNull DiamondVipLargeComponent diamondVipLarge,
      @NonNull MaterialToolbar toolbarTopLevel, @NonNull View tablayoutDivider) {
    this.rootView = rootView;
    this.background = background;
    this.collapsingToolbar = collapsingToolbar;
    this.header = header;
    this.diamondImage = diamondImage;
    this.diamondLoopSection = diamondLoopSection;
    this.overlay = overlay;
    this.diamondTabLayout = diamondTabLayout;
    this.diamondBottomText = diamondBottomText;
    this.diamondTopText = diamondTopText;
    this.diamondVipLarge = diamondVipLarge;
    this.toolbarTopLevel = toolbarTopLevel;
    this.tablayoutDivider = tablayoutDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParallaxContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent" before inflation; the
    // @NonNull annotation alone is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and its return value is not
    // used, so bind below searches the parent itself.
    inflater.inflate(R.layout.layout_parallax_container, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutParallaxContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named below.
    int id;
    // Lookups go in ascending id order, which differs from both field and constructor order, so
    // the reported id is the lowest-numbered missing view, not the first declared field.
    missingId: {
      id = 2131296536;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131296755;
      // findChildViewById takes its target type from the assignment, so a view with this id but
      // another class throws ClassCastException here instead of breaking out.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131296913;
      TextView diamondTopText = ViewBindings.findChildViewById(rootView, id);
      if (diamondTopText == null) {
        break missingId;
      }

      id = 2131296915;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131296918;
      ImageView diamondImage = ViewBindings.findChildViewById(rootView, id);
      if (diamondImage == null) {
        break missingId;
      }

      id = 2131296919;
      DiamondLoopSectionComponent diamondLoopSection = ViewBindings.findChildViewById(rootView, id);
      if (diamondLoopSection == null) {
        break missingId;
      }

      id = 2131296921;
      TabLayout diamondTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (diamondTabLayout == null) {
        break missingId;
      }

      id = 2131296923;
      TextView diamondBottomText = ViewBindings.findChildViewById(rootView, id);
      if (diamondBottomText == null) {
        break missingId;
      }

      id = 2131296925;
      DiamondVipLargeComponent diamondVipLarge = ViewBindings.findChildViewById(rootView, id);
      if (diamondVipLarge == null) {
        break missingId;
      }

      id = 2131298366;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131298448;
      MaterialToolbar toolbarTopLevel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopLevel == null) {
        break missingId;
      }

      id = 2131298454;
      View tablayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutDivider == null) {
        break missingId;
      }

      // No cast is made on rootView, so any View works as root as long as all twelve children are
      // found under it; arguments follow the constructor's parameter order, not the lookup order
      // above.
      return new LayoutParallaxContainerBinding(rootView, background, collapsingToolbar, header,
          diamondImage, diamondLoopSection, overlay, diamondTabLayout, diamondBottomText, diamondTopText, diamondVipLarge, toolbarTopLevel,
          tablayoutDivider);
    }
    // The recorded id is resolved to a resource name only on failure, so the success path never
    // touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
