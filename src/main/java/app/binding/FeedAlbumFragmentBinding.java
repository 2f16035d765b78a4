/*
 * Wraps the feed_album_fragment layout in a typed holder: inflate creates the view tree, bind
 * looks up each required child by id, and the private constructor stores the results in final
 * fields. The included bottom layout is exposed as a nested CountButtonBinding rather than a raw
 * View. Any missing child makes bind throw, so a returned instance holds every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class FeedAlbumFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountButtonBinding albumBottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FeedAlbumFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CountButtonBinding albumBottomLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.albumBottomLayout = albumBottomLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. Attaching is then done by hand, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.feed_album_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedAlbumFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.album_bottom_layout;
      View albumBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumBottomLayout == null) {
        break missingId;
      }
      // The nested bind runs before recycler_view is looked up, so a failure inside the included
      // layout surfaces first.
      CountButtonBinding binding_albumBottomLayout = CountButtonBinding.bind(albumBottomLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FeedAlbumFragmentBinding((LinearLayout) rootView, binding_albumBottomLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
