package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.cybetix.soda.R;

import h1.a_2;
import h1.b_2;

/**
 * Typed view references for the guide attention header item. The root must be a FrameLayout, or
 * the cast in bind throws ClassCastException.
 */
public final class GuideAttentionHeaderBinding implements a_2 {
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
  public FrameLayout b() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and then adds the root by hand. parent must be non-null
   * when attachToParent is true, because addView is called on it.
   */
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
      // The id iv_guide_item_bg fills the field guideItemBg, so the two names differ.
      id = R.id.iv_guide_item_bg;
      ImageView guideItemBg = b_2.a(rootView, id);
      if (guideItemBg == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = b_2.a(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = b_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GuideAttentionHeaderBinding((FrameLayout) rootView, guideItemBg, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
