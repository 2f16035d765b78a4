/*
 * Inflates activity_search_home_page_layout, rooted in a SodaSwipeBackLayout, and binds the search
 * field, cancel and clear buttons, a divider, a RecyclerView of search types, a
 * SearchResultTabLayout and a FrameLayout slot. Callers may use the one-argument inflate, which
 * passes no parent, or the three-argument one; both end in bind, which resolves seven IDs in order
 * and throws NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.main.search.searchresult.SearchResultTabLayout;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final View divider;

  /**
   * A FrameLayout found by R.id.fragment_stub; unlike a ViewStub it stays in the hierarchy, so
   * this reference remains valid for adding child views into it.
   */
  @NonNull
  public final FrameLayout fragmentStub;

  @NonNull
  public final RecyclerView rvSearchType;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final SearchResultTabLayout tabLayout;

  private SearchActivityBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView btnClear, @NonNull View divider,
      @NonNull FrameLayout fragmentStub, @NonNull RecyclerView rvSearchType,
      @NonNull EditText searchEditText, @NonNull SearchResultTabLayout tabLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.divider = divider;
    this.fragmentStub = fragmentStub;
    this.rvSearchType = rvSearchType;
    this.searchEditText = searchEditText;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied at inflation, so the root
    // gets LayoutParams only when something later adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_home_page_layout, parent, false);
    // Attaching happens here, after inflation, so the inflater's return is always the layout root
    // and bind never receives parent; a true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that, after a break, the code below the block can name the
    // view that failed; for example, a missing tab_layout leaves id equal to R.id.tab_layout.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragment_stub;
      FrameLayout fragmentStub = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStub == null) {
        break missingId;
      }

      id = R.id.rv_search_type;
      RecyclerView rvSearchType = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchType == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SearchResultTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a SodaSwipeBackLayout or the
      // cast throws ClassCastException.
      return new SearchActivityBinding((SodaSwipeBackLayout) rootView, btnCancel, btnClear, divider,
          fragmentStub, rvSearchType, searchEditText, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
