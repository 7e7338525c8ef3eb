/*
 * Binds the fragment_partner_program layout to twelve typed children under a LinearLayout root:
 * seven TextViews, an ImageView, two LinearLayouts, a ProgressBar and a RecyclerView. inflate
 * builds the tree and hands its root to bind, which looks up each child by id in the order the
 * fields are declared. The binding is constructed only when all twelve are present. The first
 * missing id stops the search and is reported in a NullPointerException. Callers then use the
 * public final fields for the children and getRoot for the root.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class FragmentWeltaBexBinding implements ViewBinding {
  /**
   * Typed LinearLayout, as are layoutFirst and layoutSecond, but only this one comes from the cast
   * in bind; the other two are found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final LinearLayout layoutSecond;

  /**
   * Argument order mirrors the lookup order in bind. Because several TextView parameters sit side
   * by side, swapping two of those arguments would still compile and bind the wrong text view to a
   * field.
   */
  private FragmentWeltaBexBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutFirst, @NonNull ProgressBar progressBar,
      @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull TextView textFifth,
      @NonNull RecyclerView recyclerView, @NonNull TextView textSixth,
      @NonNull TextView textSeventh, @NonNull LinearLayout layoutSecond) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.imageView = imageView;
    this.layoutFirst = layoutFirst;
    this.progressBar = progressBar;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.recyclerView = recyclerView;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.layoutSecond = layoutSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeltaBexBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeltaBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is fragment_partner_program, and the ids in bind use the matching
    // partner_ prefix for most of its views.
    View root = inflater.inflate(R.layout.fragment_partner_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeltaBexBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Twelve lookups run in a fixed order; the first null ends the block with id naming that view.
    missingId: {
      // The partner_text_ ids map onto textFirst through textSeventh, but not back to back:
      // imageView, layout_first and partner_progressBar are looked up between the second and third
      // texts, and partner_recyclerView between the fifth and sixth.
      id = R.id.partner_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.partner_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // imageView, layout_first and layout_second carry no partner_ prefix, unlike the other ids
      // in this block.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_first;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.partner_progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.partner_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.partner_text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.partner_text_fifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.partner_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.partner_text_sixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.partner_text_seventh;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every other view is present.
      id = R.id.layout_second;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      // Reached only with all twelve children found; the LinearLayout cast of the root is the
      // final check.
      return new FragmentWeltaBexBinding((LinearLayout) rootView, textFirst, textSecond,
          imageView, layoutFirst, progressBar, textThird, textFourth, textFifth, recyclerView,
          textSixth, textSeventh, layoutSecond);
    }
    // For a missing partner_progressBar, for example, the message ends with
    // pl.normerix.app:id/partner_progressBar, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
