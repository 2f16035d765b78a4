/*
 * Binds the profile-visitor list item, a ConstraintLayout with a gender icon, three reference
 * views and several text fields such as age, city, name and time. inflate builds the tree from
 * profile_visitor_list_item and calls bind. bind resolves eleven ids in a fixed order and throws a
 * NullPointerException naming the first missing one. Each field is therefore non-null in any
 * returned instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class ProfileVisitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView genderIcon;

  /**
   * reference1 and reference2 are ImageViews, but reference3 is a LinearLayout. Each id must hold
   * a view of its declared type or the lookup throws ClassCastException.
   */
  @NonNull
  public final ImageView reference1;

  @NonNull
  public final ImageView reference2;

  @NonNull
  public final LinearLayout reference3;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView honor;

  /**
   * Unlike the other text fields, name is typed AppCompatTextView, so a plain TextView under
   * tv_name would fail the assignment with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView time;

  private ProfileVisitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView genderIcon, @NonNull ImageView reference1, @NonNull ImageView reference2,
      @NonNull LinearLayout reference3, @NonNull TextView age, @NonNull TextView city,
      @NonNull TextView honor, @NonNull AppCompatTextView name, @NonNull TextView summary,
      @NonNull TextView tag, @NonNull TextView time) {
    this.rootView = rootView;
    this.genderIcon = genderIcon;
    this.reference1 = reference1;
    this.reference2 = reference2;
    this.reference3 = reference3;
    this.age = age;
    this.city = city;
    this.honor = honor;
    this.name = name;
    this.summary = summary;
    this.tag = tag;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. attachToParent true adds the root explicitly, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.profile_visitor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileVisitorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups start with ic_gender and then go through reference_1 to reference_3 before the tv_
      // ids. A missing later id is reported only when all earlier ones were found.
      id = R.id.ic_gender;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.reference_1;
      ImageView reference1 = ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.reference_2;
      ImageView reference2 = ViewBindings.findChildViewById(rootView, id);
      if (reference2 == null) {
        break missingId;
      }

      id = R.id.reference_3;
      LinearLayout reference3 = ViewBindings.findChildViewById(rootView, id);
      if (reference3 == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.tv_honor;
      TextView honor = ViewBindings.findChildViewById(rootView, id);
      if (honor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new ProfileVisitorBinding((ConstraintLayout) rootView, genderIcon, reference1,
          reference2, reference3, age, city, honor, name, summary, tag, time);
    }
    // Example: if every id through tv_summary is found but tv_tag is missing, id holds R.id.tv_tag
    // here, the message names tv_tag, and tv_time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
