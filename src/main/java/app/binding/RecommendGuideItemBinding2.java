/*
 * Binds a large guide card whose root is a WeightRelativeLayout. It holds a close icon, a
 * background image, a circular user cover, submit, title and subtitle texts, and a divider view.
 * inflate creates the card unattached, optionally adds it to parent and passes it to bind. bind
 * looks up the seven children by ID in order and throws on the first one absent. Field names
 * shorten their IDs, for example submit for tv_guide_submit and line for v_line.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.WeightRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RecommendGuideItemBinding2 implements ViewBinding {
  @NonNull
  private final WeightRelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView guideItemBg;

  @NonNull
  public final CircleImageView userCover;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View line;

  private RecommendGuideItemBinding2(@NonNull WeightRelativeLayout rootView,
      @NonNull ImageView close, @NonNull ImageView guideItemBg,
      @NonNull CircleImageView userCover, @NonNull TextView submit, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull View line) {
    this.rootView = rootView;
    this.close = close;
    this.guideItemBg = guideItemBg;
    this.userCover = userCover;
    this.submit = submit;
    this.subTitle = subTitle;
    this.title = title;
    this.line = line;
  }

  @Override
  @NonNull
  public WeightRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendGuideItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the card itself because attachToRoot is false. parent, when given, supplies
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.recommend_guide_common_big_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendGuideItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the failing lookup. If only v_line is missing, the six earlier
    // lookups succeed and the message names v_line.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_guide_item_bg;
      ImageView ivGuideItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideItemBg == null) {
        break missingId;
      }

      id = R.id.iv_user_cover;
      // The generic result is cast to CircleImageView on assignment, so a view of another type at
      // iv_user_cover throws ClassCastException rather than the missing-view exception.
      CircleImageView ivUserCover = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCover == null) {
        break missingId;
      }

      id = R.id.tv_guide_submit;
      TextView tvGuideSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSubmit == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // line is declared as a plain View, so a view of any type at v_line is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // A root that is not a WeightRelativeLayout fails this cast only after all seven lookups
      // have succeeded.
      return new RecommendGuideItemBinding2((WeightRelativeLayout) rootView, ivClose, ivGuideItemBg,
          ivUserCover, tvGuideSubmit, tvSubTitle, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
