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

/**
 * Binding for R.layout.layout_parallax_container, whose views are inflated into a caller-supplied
 * parent. The root is whatever View bind receives.
 */
public final class LayoutParallaxContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View background;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final DiamondLoopSectionComponent loopSection;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DiamondVipLargeComponent vipComponent;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View divider;

  /**
   * Parameter order differs from field order for overlay, tabs, subtitleText and titleText.
   * Several parameters also share a type: View for background, overlay and divider, and TextView
   * for subtitleText and titleText. A positional swap compiles but binds the wrong view.
   */
  private LayoutParallaxContainerBinding(@NonNull View rootView, @NonNull View background,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout header,
      @NonNull ImageView image, @NonNull DiamondLoopSectionComponent loopSection,
      @NonNull View overlay, @NonNull TabLayout tabs, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull DiamondVipLargeComponent vipComponent,
      @NonNull MaterialToolbar toolbar, @NonNull View divider) {
    this.rootView = rootView;
    this.background = background;
    this.collapsingToolbar = collapsingToolbar;
    this.header = header;
    this.image = image;
    this.loopSection = loopSection;
    this.overlay = overlay;
    this.tabs = tabs;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.vipComponent = vipComponent;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is always attached: its views go straight into parent and parent is bound. That is
   * why there is no overload without a parent.
   */
  @NonNull
  public static LayoutParallaxContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_parallax_container, parent);
    // Binding parent is the same as binding the inflate result. LayoutInflater.inflate with a
    // non-null root attaches the views and returns that root.
    return bind(parent);
  }

  @NonNull
  public static LayoutParallaxContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named below.
    int id;
    missingId: {
      id = 2131296536;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131296755;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131296913;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296915;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131296918;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131296919;
      DiamondLoopSectionComponent loopSection = ViewBindings.findChildViewById(rootView, id);
      if (loopSection == null) {
        break missingId;
      }

      id = 2131296921;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131296923;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296925;
      DiamondVipLargeComponent vipComponent = ViewBindings.findChildViewById(rootView, id);
      if (vipComponent == null) {
        break missingId;
      }

      // Lookup order follows id value, not position on screen. That order fixes which missing view
      // is reported first.
      id = 2131298366;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131298448;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131298454;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new LayoutParallaxContainerBinding(rootView, background, collapsingToolbar, header,
          image, loopSection, overlay, tabs, subtitleText, titleText, vipComponent, toolbar,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
