/*
 * Collects the text field, its scroll view, the error tip and the list from the feed text layout.
 * Unlike most bindings in this package, it keeps the root as a plain View, and it can be inflated
 * only without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Views of feed_content_text_layout: the text field in its scroll view, the length tip and the
 * theme list.
 */
public final class FeedContentTextLayoutBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts a root of any class without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvError;

  private FeedContentTextLayoutBinding(@NonNull View rootView, @NonNull EditText edContent,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedContentTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and the tree comes back
    // unattached, so callers add getRoot() themselves.
    return bind(inflater.inflate(R.layout.feed_content_text_layout, null, false));
  }

  @NonNull
  public static FeedContentTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ed_content, recycler_view, scroll_view, tv_error. The first absent one stays in
    // id and is reported, and the rest are not searched.
    missingId: {
      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as View; the same instance bind received
      // becomes the root.
      return new FeedContentTextLayoutBinding(rootView, edContent, recyclerView, scrollView,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
