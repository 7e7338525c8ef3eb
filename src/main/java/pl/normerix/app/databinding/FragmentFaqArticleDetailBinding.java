// Generated from fragment_faq_article_detail.xml
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.textareas.SectionHeader;

/**
 * Binds an FAQ article layout's eight required children to a LinearLayout root. Two of them,
 * toolbarLayout and contactSection, are nested include bindings, and six are plain views resolved
 * by ID. Both inflate overloads lead to bind, which walks the IDs in field order. bind returns a
 * binding only when all eight are found and otherwise throws naming the first absent one.
 */
public final class FragmentFaqArticleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses IncludeRdAppBarBinding under R.id.toolbarLayout. It is built from the include's root
   * view, so the toolbar's children are reached through it.
   */
  @NonNull
  public final IncludeRdAppBarBinding toolbarLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This field and secondarySectionHeader share the SectionHeader type and differ only by ID.
   * Swapping the IDs in the layout would swap the fields without any error.
   */
  @NonNull
  public final SectionHeader sectionHeader;

  @NonNull
  public final TextView titleView;

  /**
   * Resolved by its own ID. bind does not check that secondarySectionHeader or recyclerView sit
   * inside it.
   */
  @NonNull
  public final LinearLayout relatedArticlesSection;

  @NonNull
  public final SectionHeader secondarySectionHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Second nested binding, created by IncludeFaqContactSectionBinding.bind from the view under
   * R.id.contactSection.
   */
  @NonNull
  public final IncludeFaqContactSectionBinding contactSection;

  private FragmentFaqArticleDetailBinding(@NonNull LinearLayout rootView, @NonNull IncludeRdAppBarBinding toolbarLayout, @NonNull NestedScrollView scrollView, @NonNull SectionHeader sectionHeader, @NonNull TextView titleView, @NonNull LinearLayout relatedArticlesSection, @NonNull SectionHeader secondarySectionHeader, @NonNull RecyclerView recyclerView, @NonNull IncludeFaqContactSectionBinding contactSection) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.scrollView = scrollView;
    this.sectionHeader = sectionHeader;
    this.titleView = titleView;
    this.relatedArticlesSection = relatedArticlesSection;
    this.secondarySectionHeader = secondarySectionHeader;
    this.recyclerView = recyclerView;
    this.contactSection = contactSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, which bind needs. Attaching is manual, so a true
    // flag with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_faq_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqArticleDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding that view's ID. The last lookup runs only if the
    // seven before it succeeded.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs before scrollView is looked up, so an exception from it stops every
      // later lookup.
      IncludeRdAppBarBinding binding_toolbarLayout = IncludeRdAppBarBinding.bind(toolbarLayout);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      // The assignment casts to SectionHeader. A different view class under this ID throws
      // ClassCastException, not the missing-ID error.
      SectionHeader sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.relatedArticlesSection;
      LinearLayout relatedArticlesSection = ViewBindings.findChildViewById(rootView, id);
      if (relatedArticlesSection == null) {
        break missingId;
      }

      id = R.id.secondarySectionHeader;
      SectionHeader secondarySectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondarySectionHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.contactSection;
      // Looked up as a plain View because only its nested binding is stored.
      View contactSection = ViewBindings.findChildViewById(rootView, id);
      if (contactSection == null) {
        break missingId;
      }
      IncludeFaqContactSectionBinding binding_contactSection = IncludeFaqContactSectionBinding.bind(contactSection);

      // Reached only with all eight children found. The cast requires the root to be a
      // LinearLayout.
      return new FragmentFaqArticleDetailBinding((LinearLayout) rootView, binding_toolbarLayout, scrollView, sectionHeader, titleView, relatedArticlesSection, secondarySectionHeader, recyclerView, binding_contactSection);
    }
    // Example: with R.id.titleView absent, the first three checks pass, id stays at
    // R.id.titleView, and getResourceName puts its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
