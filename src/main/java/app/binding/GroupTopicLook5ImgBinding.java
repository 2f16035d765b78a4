/*
 * Binds the group_topic_look_5_img layout, a LinearLayout with five numbered slots, each with an
 * add-picture PrettyImageView, a top-look PrettyImageView and a remove ImageView. Both inflate
 * overloads funnel into bind, which resolves all fifteen children by id. It looks up the five add
 * rectangles first, then the five top-look images, then the five remove icons. The binding is
 * built only when every lookup succeeds; the first missing id stops bind with a
 * NullPointerException naming that resource. The numbered fields are separate members, not an
 * array, so callers reach slot n by name.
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

public final class GroupTopicLook5ImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of five add-picture slots; the number suffix follows the ids add_pic_rectangle1 to
   * add_pic_rectangle5.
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
  public final PrettyImageView addPicRectangle5;

  /**
   * Top-look images use ids with an underscore before the digit, top_look_img_1 through
   * top_look_img_5, unlike the add and remove ids.
   */
  @NonNull
  public final PrettyImageView topLookImg1;

  @NonNull
  public final PrettyImageView topLookImg2;

  @NonNull
  public final PrettyImageView topLookImg3;

  @NonNull
  public final PrettyImageView topLookImg4;

  @NonNull
  public final PrettyImageView topLookImg5;

  /**
   * Remove icons are plain ImageView, not PrettyImageView. Their ids follow the
   * topic_create_picN_remove pattern with N from 1 to 5.
   */
  @NonNull
  public final ImageView topicCreatePic1Remove;

  @NonNull
  public final ImageView topicCreatePic2Remove;

  @NonNull
  public final ImageView topicCreatePic3Remove;

  @NonNull
  public final ImageView topicCreatePic4Remove;

  @NonNull
  public final ImageView topicCreatePic5Remove;

  /**
   * Takes the root first, then all fifteen children in the same order bind looks them up.
   */
  private GroupTopicLook5ImgBinding(@NonNull LinearLayout rootView,
      @NonNull PrettyImageView addPicRectangle1, @NonNull PrettyImageView addPicRectangle2,
      @NonNull PrettyImageView addPicRectangle3, @NonNull PrettyImageView addPicRectangle4,
      @NonNull PrettyImageView addPicRectangle5, @NonNull PrettyImageView topLookImg1,
      @NonNull PrettyImageView topLookImg2, @NonNull PrettyImageView topLookImg3,
      @NonNull PrettyImageView topLookImg4, @NonNull PrettyImageView topLookImg5,
      @NonNull ImageView topicCreatePic1Remove, @NonNull ImageView topicCreatePic2Remove,
      @NonNull ImageView topicCreatePic3Remove, @NonNull ImageView topicCreatePic4Remove,
      @NonNull ImageView topicCreatePic5Remove) {
    this.rootView = rootView;
    this.addPicRectangle1 = addPicRectangle1;
    this.addPicRectangle2 = addPicRectangle2;
    this.addPicRectangle3 = addPicRectangle3;
    this.addPicRectangle4 = addPicRectangle4;
    this.addPicRectangle5 = addPicRectangle5;
    this.topLookImg1 = topLookImg1;
    this.topLookImg2 = topLookImg2;
    this.topLookImg3 = topLookImg3;
    this.topLookImg4 = topLookImg4;
    this.topLookImg5 = topLookImg5;
    this.topicCreatePic1Remove = topicCreatePic1Remove;
    this.topicCreatePic2Remove = topicCreatePic2Remove;
    this.topicCreatePic3Remove = topicCreatePic3Remove;
    this.topicCreatePic4Remove = topicCreatePic4Remove;
    this.topicCreatePic5Remove = topicCreatePic5Remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTopicLook5ImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut, so the root is created without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTopicLook5ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params. The check below attaches explicitly and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.group_topic_look_5_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTopicLook5ImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each of the fifteen lookups, so a labeled break leaves id naming the
    // one view not found, and no later lookup runs.
    missingId: {
      id = R.id.add_pic_rectangle1;
      // The generic lookup result is cast to PrettyImageView at assignment. A view of another
      // class with this id throws ClassCastException before the null check.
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

      id = R.id.add_pic_rectangle5;
      PrettyImageView addPicRectangle5 = ViewBindings.findChildViewById(rootView, id);
      if (addPicRectangle5 == null) {
        break missingId;
      }

      // The top-look images are looked up only after all five add rectangles have been found.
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

      id = R.id.top_look_img_5;
      PrettyImageView topLookImg5 = ViewBindings.findChildViewById(rootView, id);
      if (topLookImg5 == null) {
        break missingId;
      }

      // The remove icons are checked last, so a missing one is reported only if all ten image
      // views before it exist.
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

      id = R.id.topic_create_pic5_remove;
      ImageView topicCreatePic5Remove = ViewBindings.findChildViewById(rootView, id);
      if (topicCreatePic5Remove == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order, and the root cast requires a LinearLayout
      // at the top of the layout.
      return new GroupTopicLook5ImgBinding((LinearLayout) rootView, addPicRectangle1,
          addPicRectangle2, addPicRectangle3, addPicRectangle4, addPicRectangle5, topLookImg1,
          topLookImg2, topLookImg3, topLookImg4, topLookImg5, topicCreatePic1Remove,
          topicCreatePic2Remove, topicCreatePic3Remove, topicCreatePic4Remove, topicCreatePic5Remove);
    }
    // With top_look_img_3 absent, seven lookups succeed (five add rectangles and two top-look
    // images), id stays R.id.top_look_img_3, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
