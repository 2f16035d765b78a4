/*
 * Binds nine child views of one LinearLayout row: three PrettyImageView add_pic_rectangle views,
 * three PrettyImageView top_look_img views and three ImageView topic_create_pic remove views, each
 * numbered 1 to 3. The one-argument inflate inflates R.layout.group_topic_look_3_img with no
 * parent; the three-argument one can add the root to a parent, and both end in bind. bind checks
 * the nine ids grouped by name and throws a NullPointerException naming the first id it cannot
 * find, so a returned binding has all nine views.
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

public final class GroupTopicLook3ImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three add_pic_rectangle fields and the three top_look_img fields share the PrettyImageView
   * type, so a swap between any of them is not caught by type checks; only the numbers tie each
   * field to its id.
   */
  @NonNull
  public final PrettyImageView addPicRectangle1;

  @NonNull
  public final PrettyImageView addPicRectangle2;

  @NonNull
  public final PrettyImageView addPicRectangle3;

  @NonNull
  public final PrettyImageView topLookImg1;

  @NonNull
  public final PrettyImageView topLookImg2;

  @NonNull
  public final PrettyImageView topLookImg3;

  /**
   * Plain ImageView, unlike the six PrettyImageView fields, so PrettyImageView methods are not
   * available on the three remove views.
   */
  @NonNull
  public final ImageView topicCreatePic1Remove;

  @NonNull
  public final ImageView topicCreatePic2Remove;

  @NonNull
  public final ImageView topicCreatePic3Remove;

  private GroupTopicLook3ImgBinding(@NonNull LinearLayout rootView,
      @NonNull PrettyImageView addPicRectangle1, @NonNull PrettyImageView addPicRectangle2,
      @NonNull PrettyImageView addPicRectangle3, @NonNull PrettyImageView topLookImg1,
      @NonNull PrettyImageView topLookImg2, @NonNull PrettyImageView topLookImg3,
      @NonNull ImageView topicCreatePic1Remove, @NonNull ImageView topicCreatePic2Remove,
      @NonNull ImageView topicCreatePic3Remove) {
    this.rootView = rootView;
    this.addPicRectangle1 = addPicRectangle1;
    this.addPicRectangle2 = addPicRectangle2;
    this.addPicRectangle3 = addPicRectangle3;
    this.topLookImg1 = topLookImg1;
    this.topLookImg2 = topLookImg2;
    this.topLookImg3 = topLookImg3;
    this.topicCreatePic1Remove = topicCreatePic1Remove;
    this.topicCreatePic2Remove = topicCreatePic2Remove;
    this.topicCreatePic3Remove = topicCreatePic3Remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTopicLook3ImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTopicLook3ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so inflate returns the row root in both cases
    // rather than the parent.
    View root = inflater.inflate(R.layout.group_topic_look_3_img, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument overload never takes this
      // branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTopicLook3ImgBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // If add_pic_rectangle3 and top_look_img_1 are both absent, the message names
    // add_pic_rectangle3, because all three add_pic_rectangle ids are tried before any
    // top_look_img id.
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

      // Throws ClassCastException if the row root is not a LinearLayout.
      return new GroupTopicLook3ImgBinding((LinearLayout) rootView, addPicRectangle1, addPicRectangle2,
          addPicRectangle3, topLookImg1, topLookImg2, topLookImg3, topicCreatePic1Remove,
          topicCreatePic2Remove, topicCreatePic3Remove);
    }
    // id holds whichever of the nine lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
