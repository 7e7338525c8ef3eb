/*
 * Binds the fragment_main_app_features layout, whose LinearLayout root holds one required
 * RecyclerView. inflate creates the tree and delegates to bind, which returns the binding or
 * throws when the list is missing.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class FragmentMainAppFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView featuresList;

  private FragmentMainAppFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView featuresList) {
    this.rootView = rootView;
    this.featuresList = featuresList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainAppFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainAppFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned root the layout's own
    // LinearLayout, which bind then casts. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_main_app_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainAppFeaturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, featuresList is the only id a break can report.
      id = R.id.featuresList;
      RecyclerView featuresList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout ends in ClassCastException here.
      return new FragmentMainAppFeaturesBinding((LinearLayout) rootView, featuresList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
