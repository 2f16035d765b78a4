/*
 * Exposes the six child views of the group_topic_look_2_img layout, whose root is a LinearLayout,
 * as final fields: four PrettyImageView instances and two ImageView instances. Both inflate
 * overloads end in bind, which looks up the ids in the order the fields are declared and builds
 * the binding only after all six resolve. The first missing id is turned into its resource name
 * and thrown in a NullPointerException, so no partly filled binding is ever returned.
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

public final class GroupTopicLook2ImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrettyImageView addPicRectangle1;

  @NonNull
  public final PrettyImageView addPicRectangle2;

  @NonNull
  public final PrettyImageView topLookImg1;

  @NonNull
  public final PrettyImageView topLookImg2;

  @NonNull
  public final ImageView topicCreatePic1Remove;

  @NonNull
  public final ImageView topicCreatePic2Remove;

  private GroupTopicLook2ImgBinding(@NonNull LinearLayout rootView,
      @NonNull PrettyImageView addPicRectangle1, @NonNull PrettyImageView addPicRectangle2,
      @NonNull PrettyImageView topLookImg1, @NonNull PrettyImageView topLookImg2,
      @NonNull ImageView topicCreatePic1Remove, @NonNull ImageView topicCreatePic2Remove) {
    this.rootView = rootView;
    this.addPicRectangle1 = addPicRectangle1;
    this.addPicRectangle2 = addPicRectangle2;
    this.topLookImg1 = topLookImg1;
    this.topLookImg2 = topLookImg2;
    this.topicCreatePic1Remove = topicCreatePic1Remove;
    this.topicCreatePic2Remove = topicCreatePic2Remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTopicLook2ImgBinding inflate(@NonNull LayoutInflater inflater) {
    // This form gives a detached tree: with parent null and attachToParent false, nothing is added
    // to any container, and the caller can attach getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTopicLook2ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, container, true) inflates against container for layout
    // parameters, adds the root with container.addView, and returns the binding from bind(root).
    View root = inflater.inflate(R.layout.group_topic_look_2_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTopicLook2ImgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The ids here mix naming styles, for example add_pic_rectangle1 with no underscore before the
    // digit and top_look_img_1 with one, so each must match the layout exactly.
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

      return new GroupTopicLook2ImgBinding((LinearLayout) rootView, addPicRectangle1,
          addPicRectangle2, topLookImg1, topLookImg2, topicCreatePic1Remove, topicCreatePic2Remove);
    }
    // This is reachable only by a break, so id names the view that was absent; for example, it is
    // the topic_create_pic2_remove id when that view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
