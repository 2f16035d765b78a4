/*
 * Binds a list item rooted in a ConstraintLayout: a ScaleImageView photo, five text views and a
 * LinearLayout tip. inflate builds the item unattached, optionally adds it to parent and hands it
 * to bind. bind looks up the seven children by ID in order and throws a NullPointerException
 * naming the first one missing. All fields are final and are set once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class SearchFeedMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScaleImageView photo;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView grade;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout tip;

  private SearchFeedMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ScaleImageView photo,
      @NonNull TextView content, @NonNull TextView count, @NonNull TextView desc,
      @NonNull TextView grade, @NonNull TextView name, @NonNull LinearLayout tip) {
    this.rootView = rootView;
    this.photo = photo;
    this.content = content;
    this.count = count;
    this.desc = desc;
    this.grade = grade;
    this.name = name;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFeedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item itself, not parent, because attachToRoot is false. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.search_feed_media_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFeedMediaBinding bind(@NonNull View rootView) {
    int id;
    // Each break keeps the current id. If tv_grade is missing, the four earlier lookups succeed
    // and the message names tv_grade.
    missingId: {
      id = R.id.iv_photo;
      ScaleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      // The tv_tip ID is bound as a LinearLayout, not a TextView. The assignment casts to
      // LinearLayout, so the layout's view at this ID must be one, or a ClassCastException is
      // thrown.
      LinearLayout tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Argument order matches the constructor: photo first, then content, count, desc, grade,
      // name and tip.
      return new SearchFeedMediaBinding((ConstraintLayout) rootView, ivPhoto, tvContent, tvCount,
          tvDesc, tvGrade, tvName, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
