/*
 * Binds the product filters layout. inflate loads R.layout.fragment_shop_products_filters and
 * gives its root to bind, which makes eighteen id lookups in a fixed order, from the app bar to
 * the swipe-refresh layout. Most found views are cast to their classes. The app bar is wrapped by
 * IncludeRdAppBarBinding.bind, and the divider is kept as a plain View. Nothing is stored until
 * every lookup has passed, and the constructor only copies the arguments into final fields. The
 * first missing id ends bind with a NullPointerException naming that resource.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.input.InputLayout;
import pl.normerix.app.presentation.common.components.patterns.DefaultErrorState;

/**
 * Instances come only from bind, because the constructor is private.
 */
@SuppressWarnings("unused")
public final class FragmentShopProductsFiltersBinding implements ViewBinding {
  /**
   * bind casts the view it gets to LinearLayout, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * A nested binding for the included app bar, not a view; its children are reached through its
   * own fields.
   */
  @NonNull
  public final IncludeRdAppBarBinding appBar;

  @NonNull
  public final Button button;

  /**
   * Typed only as View, so bind accepts whatever class of view carries R.id.divider_view.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView headerText;

  /**
   * A ConstraintLayout Guideline is itself a View, so it is found and cast like the visible
   * children. The same holds for guidelineEnd and the Group in filtersGroup.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final DefaultErrorState errorState;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RecyclerView filtersList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final InputLayout searchInput;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final Group filtersGroup;

  @NonNull
  public final AutoCompleteTextView autoCompleteText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameters arrive in the order bind looks the views up, and each one is stored unchanged, so
   * the binding holds exactly the views found in that call.
   */
  private FragmentShopProductsFiltersBinding(@NonNull LinearLayout root,
      @NonNull IncludeRdAppBarBinding appBar, @NonNull Button button, @NonNull View dividerView,
      @NonNull TextView headerText, @NonNull Guideline guidelineStart,
      @NonNull DefaultErrorState errorState, @NonNull TextView messageText,
      @NonNull ConstraintLayout constraintContainer, @NonNull TextView labelText,
      @NonNull RecyclerView filtersList, @NonNull NestedScrollView scrollView,
      @NonNull InputLayout searchInput, @NonNull FrameLayout inputContainer,
      @NonNull Group filtersGroup, @NonNull AutoCompleteTextView autoCompleteText,
      @NonNull TextView valueText, @NonNull Guideline guidelineEnd,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.appBar = appBar;
    this.button = button;
    this.dividerView = dividerView;
    this.headerText = headerText;
    this.guidelineStart = guidelineStart;
    this.errorState = errorState;
    this.messageText = messageText;
    this.constraintContainer = constraintContainer;
    this.labelText = labelText;
    this.filtersList = filtersList;
    this.scrollView = scrollView;
    this.searchInput = searchInput;
    this.inputContainer = inputContainer;
    this.filtersGroup = filtersGroup;
    this.autoCompleteText = autoCompleteText;
    this.valueText = valueText;
    this.guidelineEnd = guidelineEnd;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShopProductsFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not applied as LayoutParams until
    // the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopProductsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root; when attachToParent is true,
    // addView attaches it afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_shop_products_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopProductsFiltersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      View appBar;
      id = R.id.app_bar;
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The found view goes to IncludeRdAppBarBinding.bind instead of a cast, so it is kept as a
      // nested binding.
      IncludeRdAppBarBinding binding_appBar = IncludeRdAppBarBinding.bind(appBar);

      View button;
      id = R.id.button;
      button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // A view under the id whose class does not match throws a ClassCastException here rather
      // than taking the missing-view path; the same holds for every cast below.
      Button binding_button = (Button) button;

      View dividerView;
      id = R.id.divider_view;
      dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      // No cast is needed because the field is a plain View; this check can fail only if the id is
      // absent.
      View binding_dividerView = dividerView;

      View headerText;
      id = R.id.header_text;
      headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }
      TextView binding_headerText = (TextView) headerText;

      View guidelineStart;
      id = R.id.guideline_start;
      guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }
      Guideline binding_guidelineStart = (Guideline) guidelineStart;

      View errorState;
      id = R.id.error_state;
      errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      DefaultErrorState binding_errorState = (DefaultErrorState) errorState;

      View messageText;
      id = R.id.message_text;
      messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      TextView binding_messageText = (TextView) messageText;

      View constraintContainer;
      id = R.id.constraint_container;
      constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }
      ConstraintLayout binding_constraintContainer = (ConstraintLayout) constraintContainer;

      View labelText;
      id = R.id.label_text;
      labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      TextView binding_labelText = (TextView) labelText;

      View filtersList;
      id = R.id.filters_list;
      filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }
      RecyclerView binding_filtersList = (RecyclerView) filtersList;

      View scrollView;
      id = R.id.scroll_view;
      scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      NestedScrollView binding_scrollView = (NestedScrollView) scrollView;

      View searchInput;
      id = R.id.search_input;
      searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      InputLayout binding_searchInput = (InputLayout) searchInput;

      View inputContainer;
      id = R.id.input_container;
      inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }
      FrameLayout binding_inputContainer = (FrameLayout) inputContainer;

      View filtersGroup;
      id = R.id.filters_group;
      filtersGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersGroup == null) {
        break missingId;
      }
      // Group is a ConstraintLayout helper; casting it here works like casting any other view
      // found by id.
      Group binding_filtersGroup = (Group) filtersGroup;

      View autoCompleteText;
      id = R.id.auto_complete_text;
      autoCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteText == null) {
        break missingId;
      }
      AutoCompleteTextView binding_autoCompleteText = (AutoCompleteTextView) autoCompleteText;

      View valueText;
      id = R.id.value_text;
      valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      TextView binding_valueText = (TextView) valueText;

      View guidelineEnd;
      id = R.id.guideline_end;
      guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }
      Guideline binding_guidelineEnd = (Guideline) guidelineEnd;

      View swipeRefresh;
      id = R.id.swipe_refresh;
      swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      SwipeRefreshLayout binding_swipeRefresh = (SwipeRefreshLayout) swipeRefresh;

      // Reached only after all eighteen checks pass, so every field of a returned binding is
      // non-null.
      return new FragmentShopProductsFiltersBinding((LinearLayout) rootView, binding_appBar,
          binding_button, binding_dividerView, binding_headerText, binding_guidelineStart,
          binding_errorState, binding_messageText, binding_constraintContainer, binding_labelText,
          binding_filtersList, binding_scrollView, binding_searchInput, binding_inputContainer,
          binding_filtersGroup, binding_autoCompleteText, binding_valueText, binding_guidelineEnd,
          binding_swipeRefresh);
    }
    // Example: if R.id.filters_list is missing, the first nine lookups succeed, the tenth check
    // breaks out with id equal to R.id.filters_list, and the exception names that resource. The
    // eight views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
