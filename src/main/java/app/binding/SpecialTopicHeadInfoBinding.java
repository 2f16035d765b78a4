/*
 * Binds item_special_topic_head_info_layout, a LinearLayout header with a title-bar icon, a
 * RelativeLayout head container and three text views. inflate creates the tree and hands it to
 * bind. bind resolves each child by ID and returns a binding only when all five are present;
 * otherwise it throws with the first missing ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialTopicHeadInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleBarIcon;

  @NonNull
  public final RelativeLayout headLayout;

  /**
   * subTitle and topicTitle are AppCompatTextView while topicDesc is a plain TextView; the
   * layout's view classes must fit these types.
   */
  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final TextView topicDesc;

  @NonNull
  public final AppCompatTextView topicTitle;

  private SpecialTopicHeadInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView titleBarIcon, @NonNull RelativeLayout headLayout,
      @NonNull AppCompatTextView subTitle, @NonNull TextView topicDesc,
      @NonNull AppCompatTextView topicTitle) {
    this.rootView = rootView;
    this.titleBarIcon = titleBarIcon;
    this.headLayout = headLayout;
    this.subTitle = subTitle;
    this.topicDesc = topicDesc;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialTopicHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. A null parent with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.item_special_topic_head_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialTopicHeadInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. For example, if rl_head_layout is missing, the title-bar icon
    // is already found, the block exits with id == R.id.rl_head_layout, and the three text lookups
    // are skipped.
    missingId: {
      id = R.id.iv_title_bar;
      ImageView titleBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleBarIcon == null) {
        break missingId;
      }

      id = R.id.rl_head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_desc;
      TextView topicDesc = ViewBindings.findChildViewById(rootView, id);
      if (topicDesc == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      AppCompatTextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // The root is cast last; a non-LinearLayout root fails with ClassCastException after all
      // five children were found.
      return new SpecialTopicHeadInfoBinding((LinearLayout) rootView, titleBarIcon, headLayout,
          subTitle, topicDesc, topicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
