/*
 * Binds a single-image layout holding two views of a custom image type and one ImageView under a
 * LinearLayout root. Either inflate overload builds the tree, then bind finds the three children
 * by id and stores them alongside the root.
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

public final class GroupTopicLookImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrettyImageView addPicRectangle1;

  @NonNull
  public final PrettyImageView topLookImg1;

  @NonNull
  public final ImageView topicCreatePic1Remove;

  private GroupTopicLookImgBinding(@NonNull LinearLayout rootView,
      @NonNull PrettyImageView addPicRectangle1, @NonNull PrettyImageView topLookImg1,
      @NonNull ImageView topicCreatePic1Remove) {
    this.rootView = rootView;
    this.addPicRectangle1 = addPicRectangle1;
    this.topLookImg1 = topLookImg1;
    this.topicCreatePic1Remove = topicCreatePic1Remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTopicLookImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so no container layout params apply and
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTopicLookImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root even when a parent is given, because attachToRoot is false; the
    // attach step below is separate.
    View root = inflater.inflate(R.layout.group_topic_look_1_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTopicLookImgBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, so a missing one can be reported by name.
    int id;
    // Lookup order is add_pic_rectangle1, top_look_img_1, topic_create_pic1_remove; e.g. a layout
    // lacking only the last one still fails, naming topic_create_pic1_remove.
    missingId: {
      id = R.id.add_pic_rectangle1;
      // findChildViewById returns whatever type the variable asks for, so a view with this id of
      // another class throws ClassCastException instead of breaking out.
      PrettyImageView addPicRectangle1 = ViewBindings.findChildViewById(rootView, id);
      if (addPicRectangle1 == null) {
        break missingId;
      }

      id = R.id.top_look_img_1;
      PrettyImageView topLookImg1 = ViewBindings.findChildViewById(rootView, id);
      if (topLookImg1 == null) {
        break missingId;
      }

      id = R.id.topic_create_pic1_remove;
      ImageView topicCreatePic1Remove = ViewBindings.findChildViewById(rootView, id);
      if (topicCreatePic1Remove == null) {
        break missingId;
      }

      return new GroupTopicLookImgBinding((LinearLayout) rootView, addPicRectangle1, topLookImg1,
          topicCreatePic1Remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
