/*
 * Binds one search brand item: a rounded constraint layout with a nested tag bar, three image
 * views, a linear layout and two text views. inflate builds the tree and calls bind. bind resolves
 * each child in turn, wraps the tag bar view in its own binding, and constructs this binding only
 * when every required view exists. Otherwise it throws with the name of the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFeedBrandItemBinding implements ViewBinding {
  private final RoundConstraintLayout rootView;

  /**
   * Nested binding for the tag bar view. Its own children are reached through this object, not
   * through fields of this class.
   */
  public final TagBarBinding feedTagBar;

  public final ImageView photo1;

  public final ImageView photo2;

  public final ImageView photo3;

  public final LinearLayout layout;

  public final TextView tvContent;

  public final TextView tvDesc;

  private SearchFeedBrandItemBinding(RoundConstraintLayout rootView,
      TagBarBinding feedTagBar, ImageView photo1, ImageView photo2,
      ImageView photo3, LinearLayout layout, TextView tvContent,
      TextView tvDesc) {
    this.rootView = rootView;
    this.feedTagBar = feedTagBar;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.layout = layout;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
  }

  @Override
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchFeedBrandItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_feed_brand_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchFeedBrandItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.feed_tag_bar;
      View feedTagBar = ViewBindings.findChildViewById(rootView, id);
      if (feedTagBar == null) {
        break missingId;
      }
      // The tag bar is bound before the remaining lookups. This nested binding is therefore
      // created even when a later view, such as iv_photo3, turns out to be missing and the whole
      // call throws.
      TagBarBinding binding_feedTagBar = TagBarBinding.bind(feedTagBar);

      id = R.id.iv_photo1;
      ImageView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.iv_photo2;
      ImageView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.iv_photo3;
      ImageView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout. The cast runs only after all seven lookups pass,
      // so a wrong root type shows up as a ClassCastException, not as a missing view.
      return new SearchFeedBrandItemBinding((RoundConstraintLayout) rootView, binding_feedTagBar,
          photo1, photo2, photo3, layout, tvContent, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, in the form
    // package:id/entry. For example, it ends in id/tv_desc when only the last lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
