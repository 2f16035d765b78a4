/*
 * Exposes typed references for a six-part picture grid rooted at a LinearLayout. For each number 1
 * to 6 there are three views: an add-picture PrettyImageView, a look image PrettyImageView and a
 * remove ImageView, giving eighteen fields besides the root. inflate loads the grid layout and
 * passes its root to bind. bind resolves all eighteen ids in a fixed order: the six add
 * rectangles, then the six look images, then the six remove icons. It either returns a fully
 * filled binding or throws, naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.group.widgets.PrettyImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopicLookImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are grouped by kind, not by number: the six addPicRectangle views, then the six
   * topLookImg views, then the six remove icons. The constructor parameters and the bind lookups
   * follow the same grouping.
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

  @NonNull
  public final PrettyImageView addPicRectangle6;

  /**
   * These come from ids top_look_img_1 to top_look_img_6, which have an underscore before the
   * digit, unlike add_pic_rectangle1 and topic_create_pic1_remove. The lookups use these exact id
   * names.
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

  @NonNull
  public final PrettyImageView topLookImg6;

  /**
   * The remove icons are typed as plain ImageView, unlike the twelve PrettyImageView fields above,
   * and bind casts their found views to ImageView.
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

  @NonNull
  public final ImageView topicCreatePic6Remove;

  /**
   * Parameter order must match the argument order in bind's final constructor call. Many
   * neighbouring parameters share a type, so swapping two of them still compiles but binds the
   * wrong view to a field.
   */
  private TopicLookImagesBinding(@NonNull LinearLayout rootView,
      @NonNull PrettyImageView addPicRectangle1, @NonNull PrettyImageView addPicRectangle2,
      @NonNull PrettyImageView addPicRectangle3, @NonNull PrettyImageView addPicRectangle4,
      @NonNull PrettyImageView addPicRectangle5, @NonNull PrettyImageView addPicRectangle6,
      @NonNull PrettyImageView topLookImg1, @NonNull PrettyImageView topLookImg2,
      @NonNull PrettyImageView topLookImg3, @NonNull PrettyImageView topLookImg4,
      @NonNull PrettyImageView topLookImg5, @NonNull PrettyImageView topLookImg6,
      @NonNull ImageView topicCreatePic1Remove, @NonNull ImageView topicCreatePic2Remove,
      @NonNull ImageView topicCreatePic3Remove, @NonNull ImageView topicCreatePic4Remove,
      @NonNull ImageView topicCreatePic5Remove, @NonNull ImageView topicCreatePic6Remove) {
    this.rootView = rootView;
    this.addPicRectangle1 = addPicRectangle1;
    this.addPicRectangle2 = addPicRectangle2;
    this.addPicRectangle3 = addPicRectangle3;
    this.addPicRectangle4 = addPicRectangle4;
    this.addPicRectangle5 = addPicRectangle5;
    this.addPicRectangle6 = addPicRectangle6;
    this.topLookImg1 = topLookImg1;
    this.topLookImg2 = topLookImg2;
    this.topLookImg3 = topLookImg3;
    this.topLookImg4 = topLookImg4;
    this.topLookImg5 = topLookImg5;
    this.topLookImg6 = topLookImg6;
    this.topicCreatePic1Remove = topicCreatePic1Remove;
    this.topicCreatePic2Remove = topicCreatePic2Remove;
    this.topicCreatePic3Remove = topicCreatePic3Remove;
    this.topicCreatePic4Remove = topicCreatePic4Remove;
    this.topicCreatePic5Remove = topicCreatePic5Remove;
    this.topicCreatePic6Remove = topicCreatePic6Remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicLookImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // This no-parent overload inflates the root with no parent layout params and leaves it
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicLookImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The optional parent only shapes the root's layout params,
    // and attachToParent true adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.group_topic_look_6_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicLookImagesBinding bind(@NonNull View rootView) {
    int id;
    // All eighteen lookups sit in one labeled block. Any null result leaves it by break with id
    // holding that lookup's id, and the code after the block turns that id into the exception.
    missingId: {
      id = R.id.add_pic_rectangle1;
      // Each result is cast before the null check. A null passes the cast, but a view with this id
      // and an incompatible class throws ClassCastException here rather than the missing-view
      // exception.
      PrettyImageView addPicRectangle1 = (PrettyImageView) ViewBindings.findChildViewById(rootView, id);
      if (addPicRectangle1 == null) {
        break missingId;
      }

      id = R.id.add_pic_rectangle2;
      PrettyImageView addPicRectangle2 = (PrettyImageView) ViewBindings.findChildViewById(rootView, id);
      if (addPicRectangle2 == null) {
        break missingId;
      }

      id = R.id.add_pic_rectangle3;
      PrettyImageView addPicRectangle3 = (PrettyImageView) ViewBindings.findChildViewById(rootView, id);
      if (addPicRectangle3 == null) {
        break missingId;
      }

      id = R.id.add_pic_rectangle4;
      PrettyImageView addPicRectangle4 = (PrettyImageView) ViewBindings.findChildViewById(rootView, id);
      if (addPicRectangle4 == null) {
        break missingId;
      }

      id = R.id.add_pic_rectangle5;
      PrettyImageView addPicRectangle5 = (PrettyImageView) ViewBindings.findChildViewById(rootView, id);
      if (addPicRectangle5 == null) {
        break missingId;
      }

      id = R.id.add_pic_rectangle6;
      PrettyImageView addPicRectangle6 = (PrettyImageView) ViewBindings.findChildViewById(rootView, id);
      if (addPicRectangle6 == null) {
        break missingId;
      }

      // This is the second group, the six look images, checked only after all six add rectangles
      // have been found.
      id = R.id.top_look_img_1;
      PrettyImageView topLookImg1 = (PrettyImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLookImg1 == null) {
        break missingId;
      }

      id = R.id.top_look_img_2;
      PrettyImageView topLookImg2 = (PrettyImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLookImg2 == null) {
        break missingId;
      }

      id = R.id.top_look_img_3;
      PrettyImageView topLookImg3 = (PrettyImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLookImg3 == null) {
        break missingId;
      }

      id = R.id.top_look_img_4;
      PrettyImageView topLookImg4 = (PrettyImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLookImg4 == null) {
        break missingId;
      }

      id = R.id.top_look_img_5;
      PrettyImageView topLookImg5 = (PrettyImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLookImg5 == null) {
        break missingId;
      }

      id = R.id.top_look_img_6;
      PrettyImageView topLookImg6 = (PrettyImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLookImg6 == null) {
        break missingId;
      }

      // This is the third group, the remove icons. For example, if topic_create_pic4_remove is
      // missing, fifteen lookups succeed, the sixteenth breaks out and the message names
      // topic_create_pic4_remove; pic5 and pic6 are never looked up.
      id = R.id.topic_create_pic1_remove;
      ImageView topicCreatePic1Remove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topicCreatePic1Remove == null) {
        break missingId;
      }

      id = R.id.topic_create_pic2_remove;
      ImageView topicCreatePic2Remove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topicCreatePic2Remove == null) {
        break missingId;
      }

      id = R.id.topic_create_pic3_remove;
      ImageView topicCreatePic3Remove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topicCreatePic3Remove == null) {
        break missingId;
      }

      id = R.id.topic_create_pic4_remove;
      ImageView topicCreatePic4Remove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topicCreatePic4Remove == null) {
        break missingId;
      }

      id = R.id.topic_create_pic5_remove;
      ImageView topicCreatePic5Remove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topicCreatePic5Remove == null) {
        break missingId;
      }

      id = R.id.topic_create_pic6_remove;
      ImageView topicCreatePic6Remove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topicCreatePic6Remove == null) {
        break missingId;
      }

      // All eighteen children are non-null at this point. The only failure left is the cast of
      // rootView, which needs the layout's root element to be a LinearLayout.
      return new TopicLookImagesBinding((LinearLayout) rootView, addPicRectangle1,
          addPicRectangle2, addPicRectangle3, addPicRectangle4, addPicRectangle5, addPicRectangle6,
          topLookImg1, topLookImg2, topLookImg3, topLookImg4, topLookImg5, topLookImg6,
          topicCreatePic1Remove, topicCreatePic2Remove, topicCreatePic3Remove, topicCreatePic4Remove,
          topicCreatePic5Remove, topicCreatePic6Remove);
    }
    // Reached only through a break; getResourceName gives the full name of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
