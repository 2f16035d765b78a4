/*
 * Binds a group banner item: a RoundFrameLayout root holding one included feed banner section.
 * inflate builds the tree from group_banner_item and hands it to bind. bind finds the
 * feed_banner_item child, wraps it through FeedBannerItemBinding.bind and stores that nested
 * binding. A missing child ends in a NullPointerException with the child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupBannerItemBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final FeedBannerItemBinding bannerItem;

  private GroupBannerItemBinding(@NonNull RoundFrameLayout rootView,
      @NonNull FeedBannerItemBinding bannerItem) {
    this.rootView = rootView;
    this.bannerItem = bannerItem;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to size the root's layout params; with attachToParent true
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.group_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupBannerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.feed_banner_item;
      View bannerItem = ViewBindings.findChildViewById(rootView, id);
      if (bannerItem == null) {
        break missingId;
      }
      FeedBannerItemBinding binding_bannerItem = FeedBannerItemBinding.bind(bannerItem);

      // The cast requires the bound root to be a RoundFrameLayout; any other view type throws
      // ClassCastException here.
      return new GroupBannerItemBinding((RoundFrameLayout) rootView, binding_bannerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
