/*
 * Binds the guide attention header item: a frame holding a background image and title and subtitle
 * text views. inflate creates the view tree and passes it to bind. bind fetches the three children
 * in a fixed order and builds the binding only when all of them are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuideAttentionHeaderBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView guideItemBg;

  public final AppCompatTextView tvSubTitle;

  public final AppCompatTextView tvTitle;

  private GuideAttentionHeaderBinding(FrameLayout rootView,
      ImageView guideItemBg, AppCompatTextView tvSubTitle,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.guideItemBg = guideItemBg;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GuideAttentionHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_guide_attention_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuideAttentionHeaderBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a lookup fails and the block is left, id
      // still names that view. If the background image and title are both absent, the error
      // reports iv_guide_item_bg because it is checked first.
      id = R.id.iv_guide_item_bg;
      ImageView guideItemBg = ViewBindings.findChildViewById(rootView, id);
      if (guideItemBg == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found. A root of another type
      // therefore fails here with a ClassCastException rather than the missing-view error.
      return new GuideAttentionHeaderBinding((FrameLayout) rootView, guideItemBg, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
