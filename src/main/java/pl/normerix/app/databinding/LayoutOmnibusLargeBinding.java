/*
 * Binds the large omnibus layout, a LinearLayout root holding eight included sub-layouts, each
 * wrapped in its own nested binding. bind finds each include's view under the root, binds it at
 * once with that include's own bind method and keeps the nested binding, so the finished object
 * exposes all eight plus the root under two names. Because each nested bind runs as soon as its
 * view is found, an exception from an earlier include ends the method before later lookups run.
 * inflate only creates the tree and leaves the rest to bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class LayoutOmnibusLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeOmnibusLargeCenterGuestCheaperPromoBinding centerGuestPromo;

  @NonNull
  public final IncludeOmnibusLargeCenterWithDescriptionBinding centerWithDescription;

  /**
   * omnibusLargeLayout and rootView are the same LinearLayout object, because bind passes the root for
   * both.
   */
  @NonNull
  public final LinearLayout omnibusLargeLayout;

  @NonNull
  public final IncludeOmnibusLargeEndGuestCheaperPromoBinding endGuestPromo;

  @NonNull
  public final IncludeOmnibusLargeEndWithDescriptionBinding endWithDescription;

  @NonNull
  public final IncludeOmnibusLargeOldCenterGuestCheaperPromoBinding oldCenterGuestPromo;

  @NonNull
  public final IncludeOmnibusLargeOldCenterWithDescriptionBinding oldCenterWithDescription;

  @NonNull
  public final IncludeOmnibusLargeOldEndGuestCheaperPromoBinding oldEndGuestPromo;

  @NonNull
  public final IncludeOmnibusLargeOldEndWithDescriptionBinding oldEndWithDescription;

  /**
   * The eight include parameters all have distinct types, so a swap among them fails to compile,
   * unlike a swap between the two LinearLayout parameters.
   */
  private LayoutOmnibusLargeBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeOmnibusLargeCenterGuestCheaperPromoBinding centerGuestPromo,
      @NonNull IncludeOmnibusLargeCenterWithDescriptionBinding centerWithDescription,
      @NonNull LinearLayout container,
      @NonNull IncludeOmnibusLargeEndGuestCheaperPromoBinding endGuestPromo,
      @NonNull IncludeOmnibusLargeEndWithDescriptionBinding endWithDescription,
      @NonNull IncludeOmnibusLargeOldCenterGuestCheaperPromoBinding oldCenterGuestPromo,
      @NonNull IncludeOmnibusLargeOldCenterWithDescriptionBinding oldCenterWithDescription,
      @NonNull IncludeOmnibusLargeOldEndGuestCheaperPromoBinding oldEndGuestPromo,
      @NonNull IncludeOmnibusLargeOldEndWithDescriptionBinding oldEndWithDescription) {
    this.rootView = rootView;
    this.centerGuestPromo = centerGuestPromo;
    this.centerWithDescription = centerWithDescription;
    this.omnibusLargeLayout = container;
    this.endGuestPromo = endGuestPromo;
    this.endWithDescription = endWithDescription;
    this.oldCenterGuestPromo = oldCenterGuestPromo;
    this.oldCenterWithDescription = oldCenterWithDescription;
    this.oldEndGuestPromo = oldEndGuestPromo;
    this.oldEndWithDescription = oldEndWithDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOmnibusLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOmnibusLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since the view is added to it only after
    // inflation with attachment off.
    View root = inflater.inflate(R.layout.layout_omnibus_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOmnibusLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named below.
    int id;
    // Lookups run in ascending id order rather than field order, and a null result breaks out with
    // id naming the missing include.
    missingId: {
      id = 2131297610;
      View centerWithDescription = ViewBindings.findChildViewById(rootView, id);
      if (centerWithDescription == null) {
        break missingId;
      }
      // Binding the include right away means any exception its bind throws ends this method before
      // the later lookups run.
      IncludeOmnibusLargeCenterWithDescriptionBinding centerWithDescriptionBinding = IncludeOmnibusLargeCenterWithDescriptionBinding.bind(centerWithDescription);

      id = 2131297612;
      View endWithDescription = ViewBindings.findChildViewById(rootView, id);
      if (endWithDescription == null) {
        break missingId;
      }
      IncludeOmnibusLargeEndWithDescriptionBinding endWithDescriptionBinding = IncludeOmnibusLargeEndWithDescriptionBinding.bind(endWithDescription);

      id = 2131297613;
      View centerGuestPromo = ViewBindings.findChildViewById(rootView, id);
      if (centerGuestPromo == null) {
        break missingId;
      }
      IncludeOmnibusLargeCenterGuestCheaperPromoBinding centerGuestPromoBinding = IncludeOmnibusLargeCenterGuestCheaperPromoBinding.bind(centerGuestPromo);

      id = 2131297614;
      View endGuestPromo = ViewBindings.findChildViewById(rootView, id);
      if (endGuestPromo == null) {
        break missingId;
      }
      IncludeOmnibusLargeEndGuestCheaperPromoBinding endGuestPromoBinding = IncludeOmnibusLargeEndGuestCheaperPromoBinding.bind(endGuestPromo);

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the first four includes were found and bound.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131297615;
      View oldCenterWithDescription = ViewBindings.findChildViewById(rootView, id);
      if (oldCenterWithDescription == null) {
        break missingId;
      }
      IncludeOmnibusLargeOldCenterWithDescriptionBinding oldCenterWithDescriptionBinding = IncludeOmnibusLargeOldCenterWithDescriptionBinding.bind(oldCenterWithDescription);

      id = 2131297616;
      View oldEndWithDescription = ViewBindings.findChildViewById(rootView, id);
      if (oldEndWithDescription == null) {
        break missingId;
      }
      IncludeOmnibusLargeOldEndWithDescriptionBinding oldEndWithDescriptionBinding = IncludeOmnibusLargeOldEndWithDescriptionBinding.bind(oldEndWithDescription);

      id = 2131297617;
      View oldCenterGuestPromo = ViewBindings.findChildViewById(rootView, id);
      if (oldCenterGuestPromo == null) {
        break missingId;
      }
      IncludeOmnibusLargeOldCenterGuestCheaperPromoBinding oldCenterGuestPromoBinding = IncludeOmnibusLargeOldCenterGuestCheaperPromoBinding.bind(oldCenterGuestPromo);

      id = 2131297618;
      View oldEndGuestPromo = ViewBindings.findChildViewById(rootView, id);
      if (oldEndGuestPromo == null) {
        break missingId;
      }
      IncludeOmnibusLargeOldEndGuestCheaperPromoBinding oldEndGuestPromoBinding = IncludeOmnibusLargeOldEndGuestCheaperPromoBinding.bind(oldEndGuestPromo);

      // The argument order puts centerGuestPromo before centerWithDescription to match the
      // constructor, not the lookup order above.
      return new LayoutOmnibusLargeBinding(container, centerGuestPromoBinding,
          centerWithDescriptionBinding, container, endGuestPromoBinding, endWithDescriptionBinding,
          oldCenterGuestPromoBinding, oldCenterWithDescriptionBinding, oldEndGuestPromoBinding,
          oldEndWithDescriptionBinding);
    }
    // getResourceName turns the recorded id into its resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
