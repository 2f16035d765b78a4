/*
 * Binds a list row rooted in a RoundConstraintLayout with ok and remove buttons, an avatar, a
 * reference view and four text views. inflate creates the row unattached, optionally adds it to
 * parent and calls bind. bind looks up eight children by ID and throws on the first one missing.
 * container is the root itself rather than a looked-up child, so container and getRoot return the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StrangerItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Button ok;

  @NonNull
  public final Button remove;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final View reference;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private StrangerItemBinding(@NonNull RoundConstraintLayout rootView, @NonNull Button ok,
      @NonNull Button remove, @NonNull CircleImageView avatar,
      @NonNull RoundConstraintLayout container, @NonNull View reference, @NonNull TextView content,
      @NonNull TextView count, @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.ok = ok;
    this.remove = remove;
    this.avatar = avatar;
    this.container = container;
    this.reference = reference;
    this.content = content;
    this.count = count;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrangerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row itself for bind. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.message_stranger_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrangerItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps id on the failing ID. The container cast below does not touch id, so a
    // later failure at reference is reported as reference.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Casting the root here means a root of another type throws ClassCastException after the two
      // button lookups and the avatar lookup, but before the remaining views are checked.
      RoundConstraintLayout container = (RoundConstraintLayout) rootView;

      id = R.id.reference;
      // reference is held as a plain View, so a view of any type with this ID is accepted.
      View reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and container receive the same view.
      return new StrangerItemBinding((RoundConstraintLayout) rootView, btnOk, btnRemove, ivAvatar,
          container, reference, tvContent, tvCount, tvName, tvTime);
    }
    // The message is built from the full resource name, so when tv_time is absent it reads Missing
    // required view with ID: followed by package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
