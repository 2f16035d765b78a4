/*
 * Provides typed access to a four-slot image grid read from group_topic_look_4_img, with a
 * LinearLayout root. Each slot has three required views: an addPicRectangle PrettyImageView, a
 * topLookImg PrettyImageView and a remove ImageView, twelve children in all. The one-argument
 * inflate delegates to the three-argument form with no parent; that form inflates unattached and
 * calls bind. bind checks the addPicRectangle views, then the topLookImg views, then the remove
 * icons, each group in slot order 1 to 4, and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.group.widgets.PrettyImageView;

public final class TopicLook4ImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four addPicRectangle fields and the four topLookImg fields share the PrettyImageView type,
   * so mixing up slot indices between them is not caught by the compiler.
   */
  @NonNull
  public final PrettyImageView addPicRectangle1;

  @NonNull
  public final PrettyImageView addPicRectangle2;

  @NonNull
  public final PrettyImageView addPicRectangle3;

  @NonNull
  public final PrettyImageView addPicRectangle4;

  @NonNull
  public final PrettyImageView topLookImg1;

  @NonNull
  public final PrettyImageView topLookImg2;

  @NonNull
  public final PrettyImageView topLookImg3;

  @NonNull
  public final PrettyImageView topLookImg4;

  /**
   * The remove icons are plain ImageViews, unlike the PrettyImageView slots above them.
   */
  @NonNull
  public final ImageView topicCreatePic1Remove;

  @NonNull
  public final ImageView topicCreatePic2Remove;

  @NonNull
  public final ImageView topicCreatePic3Remove;

  @NonNull
  public final ImageView topicCreatePic4Remove;

  private TopicLook4ImgBinding(@NonNull LinearLayout rootView,
      @NonNull PrettyImageView addPicRectangle1, @NonNull PrettyImageView addPicRectangle2,
      @NonNull PrettyImageView addPicRectangle3, @NonNull PrettyImageView addPicRectangle4,
      @NonNull PrettyImageView topLookImg1, @NonNull PrettyImageView topLookImg2,
      @NonNull PrettyImageView topLookImg3, @NonNull PrettyImageView topLookImg4,
      @NonNull ImageView topicCreatePic1Remove, @NonNull ImageView topicCreatePic2Remove,
      @NonNull ImageView topicCreatePic3Remove, @NonNull ImageView topicCreatePic4Remove) {
    this.rootView = rootView;
    this.addPicRectangle1 = addPicRectangle1;
    this.addPicRectangle2 = addPicRectangle2;
    this.addPicRectangle3 = addPicRectangle3;
    this.addPicRectangle4 = addPicRectangle4;
    this.topLookImg1 = topLookImg1;
    this.topLookImg2 = topLookImg2;
    this.topLookImg3 = topLookImg3;
    this.topLookImg4 = topLookImg4;
    this.topicCreatePic1Remove = topicCreatePic1Remove;
    this.topicCreatePic2Remove = topicCreatePic2Remove;
    this.topicCreatePic3Remove = topicCreatePic3Remove;
    this.topicCreatePic4Remove = topicCreatePic4Remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to generate params from,
   * and the view has no layout params until it is added somewhere.
   */
  @NonNull
  public static TopicLook4ImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicLook4ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens below so that bind receives the
    // inflated LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.group_topic_look_4_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicLook4ImgBinding bind(@NonNull View rootView) {
    // Twelve lookups share this id; after a break it holds the id of the first absent child in the
    // order listed below.
    int id;
    missingId: {
      id = R.id.add_pic_rectangle1;
      PrettyImageView addPicRectangle1 = ViewBindings.findChildViewById(rootView, id);
      if (addPicRectangle1 == null) {
        break missingId;
      }

      id = R.id.add_pic_rectangle2;
      PrettyImageView addPicRectangle2 = ViewBindings.findChildViewById(rootView, id);
      if (addPicRectangle2 == null) {
        break missingId;
      }

      id = R.id.add_pic_rectangle3;
      PrettyImageView addPicRectangle3 = ViewBindings.findChildViewById(rootView, id);
      if (addPicRectangle3 == null) {
        break missingId;
      }

      id = R.id.add_pic_rectangle4;
      PrettyImageView addPicRectangle4 = ViewBindings.findChildViewById(rootView, id);
      if (addPicRectangle4 == null) {
        break missingId;
      }

      id = R.id.top_look_img_1;
      PrettyImageView topLookImg1 = ViewBindings.findChildViewById(rootView, id);
      if (topLookImg1 == null) {
        break missingId;
      }

      id = R.id.top_look_img_2;
      PrettyImageView topLookImg2 = ViewBindings.findChildViewById(rootView, id);
      if (topLookImg2 == null) {
        break missingId;
      }

      id = R.id.top_look_img_3;
      PrettyImageView topLookImg3 = ViewBindings.findChildViewById(rootView, id);
      if (topLookImg3 == null) {
        break missingId;
      }

      id = R.id.top_look_img_4;
      PrettyImageView topLookImg4 = ViewBindings.findChildViewById(rootView, id);
      if (topLookImg4 == null) {
        break missingId;
      }

      id = R.id.topic_create_pic1_remove;
      ImageView topicCreatePic1Remove = ViewBindings.findChildViewById(rootView, id);
      if (topicCreatePic1Remove == null) {
        break missingId;
      }

      id = R.id.topic_create_pic2_remove;
      ImageView topicCreatePic2Remove = ViewBindings.findChildViewById(rootView, id);
      if (topicCreatePic2Remove == null) {
        break missingId;
      }

      id = R.id.topic_create_pic3_remove;
      ImageView topicCreatePic3Remove = ViewBindings.findChildViewById(rootView, id);
      if (topicCreatePic3Remove == null) {
        break missingId;
      }

      id = R.id.topic_create_pic4_remove;
      ImageView topicCreatePic4Remove = ViewBindings.findChildViewById(rootView, id);
      if (topicCreatePic4Remove == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a mismatch throws
      // ClassCastException only after all twelve lookups have succeeded.
      return new TopicLook4ImgBinding((LinearLayout) rootView, addPicRectangle1, addPicRectangle2,
          addPicRectangle3, addPicRectangle4, topLookImg1, topLookImg2, topLookImg3, topLookImg4,
          topicCreatePic1Remove, topicCreatePic2Remove, topicCreatePic3Remove,
          topicCreatePic4Remove);
    }
    // Example: with all four addPicRectangle views and top_look_img_1 present but top_look_img_2
    // missing, the message ends in id/top_look_img_2 and no later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
