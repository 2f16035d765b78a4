package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialTopicPublishGuideItemBinding implements ViewBinding {
  private final RoundRelativeLayout rootView;

  public final ImageView closeIcon;

  public final CircleImageView avatarImage;

  public final TextView subTitle;

  public final TextView submitText;

  public final TextView title;

  /**
   * Typed only as View, so bind accepts any view class under v_temp_line. The other fields fail
   * with ClassCastException if their view has the wrong type.
   */
  public final View tempLine;

  private SpecialTopicPublishGuideItemBinding(RoundRelativeLayout rootView, ImageView closeIcon,
      CircleImageView avatarImage, TextView subTitle, TextView submitText, TextView title,
      View tempLine) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.avatarImage = avatarImage;
    this.subTitle = subTitle;
    this.submitText = submitText;
    this.title = title;
    this.tempLine = tempLine;
  }

  @Override
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  public static SpecialTopicPublishGuideItemBinding bind(View view) {
    int id;
    missingId: {
      Object closeIcon = (ImageView) ViewBindings.findChildViewById(view, id = R.id.iv_close);
      if (closeIcon== null) break missingId;
      Object avatarImage = (CircleImageView) ViewBindings.findChildViewById(view, id = R.id.iv_user_avatar);
      if (avatarImage== null) break missingId;
      Object subTitle = (TextView) ViewBindings.findChildViewById(view, id = R.id.tv_sub_title);
      if (subTitle== null) break missingId;
      // submitText and title are read in this order, so a layout missing both tv_submit and
      // tv_title reports tv_submit.
      Object submitText = (TextView) ViewBindings.findChildViewById(view, id = R.id.tv_submit);
      if (submitText== null) break missingId;
      Object title = (TextView) ViewBindings.findChildViewById(view, id = R.id.tv_title);
      if (title== null) break missingId;
      Object tempLine = (View) ViewBindings.findChildViewById(view, id = R.id.v_temp_line);
      if (tempLine== null) break missingId;
      return new SpecialTopicPublishGuideItemBinding((RoundRelativeLayout) view, (ImageView) closeIcon, (CircleImageView) avatarImage, (TextView) subTitle, (TextView) submitText, (TextView) title, (View) tempLine);
    }
    // A required view is missing; report its ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SpecialTopicPublishGuideItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but detached, so parent-derived layout params apply while adding the
    // root stays under the caller's control through attachToParent.
    View root = inflater.inflate(R.layout.item_special_topic_publish_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
