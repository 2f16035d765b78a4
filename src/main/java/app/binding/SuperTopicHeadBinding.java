/*
 * Inflates a topic header item under a RelativeLayout root and binds a Button, a ScaleImageView,
 * an ImageView and two TextViews found beneath it, plus the root itself as contentLayout. inflate
 * optionally attaches the root to parent and calls bind. bind checks ids in name order and throws,
 * naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SuperTopicHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ScaleImageView titleBar;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final TextView topicDesc;

  @NonNull
  public final TextView topicSubTitle;

  private SuperTopicHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull Button okButton,
      @NonNull ScaleImageView titleBar, @NonNull ImageView titleBg, @NonNull TextView topicDesc,
      @NonNull TextView topicSubTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.okButton = okButton;
    this.titleBar = titleBar;
    this.titleBg = titleBg;
    this.topicDesc = topicDesc;
    this.topicSubTitle = topicSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperTopicHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because attaching is left to addView.
    View root = inflater.inflate(R.layout.list_item_feed_super_topic_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run btn_ok, iv_title_bar, iv_title_bg, then the root cast, then tv_topic_desc and
   * tv_topic_sub_title. For example, with both images missing, the message names iv_title_bar.
   */
  @NonNull
  public static SuperTopicHeadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      Button okButton = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
      if (okButton == null) {
        id = R.id.btn_ok;
        break missingId;
      }

      // Declared as ScaleImageView, so a view of another type under iv_title_bar throws
      // ClassCastException at this assignment instead of producing the missing-id message.
      ScaleImageView titleBar = ViewBindings.findChildViewById(rootView, R.id.iv_title_bar);
      if (titleBar == null) {
        id = R.id.iv_title_bar;
        break missingId;
      }

      ImageView titleBg = ViewBindings.findChildViewById(rootView, R.id.iv_title_bg);
      if (titleBg == null) {
        id = R.id.iv_title_bg;
        break missingId;
      }

      // findChildViewById skips the root, so contentLayout is the cast root and the same object
      // getRoot returns. A root that is not a RelativeLayout fails here, after three successful
      // lookups.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      TextView topicDesc = ViewBindings.findChildViewById(rootView, R.id.tv_topic_desc);
      if (topicDesc == null) {
        id = R.id.tv_topic_desc;
        break missingId;
      }

      TextView topicSubTitle = ViewBindings.findChildViewById(rootView, R.id.tv_topic_sub_title);
      if (topicSubTitle == null) {
        id = R.id.tv_topic_sub_title;
        break missingId;
      }

      return new SuperTopicHeadBinding((RelativeLayout) rootView, contentLayout, okButton,
          titleBar, titleBg, topicDesc, topicSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
