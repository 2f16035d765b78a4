package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedListRecommendUserItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView name;

  private FeedListRecommendUserItemBinding(LinearLayout rootView, RecyclerView recyclerView,
      TextView name) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.name = name;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedListRecommendUserItemBinding bind(View view) {
    int id;
    missingId: {
      Object recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id = R.id.recycler_view);
      if (recyclerView== null) break missingId;
      Object name = (TextView) ViewBindings.findChildViewById(view, id = R.id.tv_name);
      if (name== null) break missingId;
      return new FeedListRecommendUserItemBinding((LinearLayout) view, (RecyclerView) recyclerView, (TextView) name);
    }
    // A required view is missing; report its ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only this three-argument inflate exists here, so callers always supply a parent (or null) and
   * the attach flag. With attachToParent true, the root is added to parent before binding.
   */
  public static FeedListRecommendUserItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_list_recommend_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
