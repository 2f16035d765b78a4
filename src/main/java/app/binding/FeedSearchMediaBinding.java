/*
 * Binds the media search fragment: the search field, its clear control and the result list under a
 * LinearLayout root. Inflate builds the tree and calls bind, which requires all three ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Binding for feed_search_media_list_fragment: the media search input with its clear button above the
 * result list.
 */
public final class FeedSearchMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edSearch;

  /**
   * Typed as ImageView, so the layout may use an ImageView or a subclass such as ImageButton for
   * btn_clear.
   */
  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final RecyclerView recyclerView;

  private FeedSearchMediaBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch, @NonNull ImageView btnClear,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.btnClear = btnClear;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedSearchMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added to it only
    // after inflation.
    View root = inflater.inflate(R.layout.feed_search_media_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedSearchMediaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ed_search, btn_clear, recycler_view. If btn_clear is missing, the list is never
    // searched and the message names btn_clear.
    missingId: {
      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }
      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FeedSearchMediaBinding((LinearLayout) rootView, edSearch, btnClear,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
