/*
 * Wraps an action-card view tree whose root is a FrameLayout and keeps typed references to five of
 * its children, so callers reach them without repeated lookups. The file only binds an existing
 * view: bind resolves each child by id, and if any child is absent it throws a
 * NullPointerException that names the id as a resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundRelativeLayout actionLayout;

  @NonNull
  public final TextView actionName;

  @NonNull
  public final ImageView coverShape;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatTextView title;

  private ActionCardBinding(@NonNull FrameLayout rootView,
      @NonNull RoundRelativeLayout actionLayout, @NonNull TextView actionName,
      @NonNull ImageView coverShape, @NonNull AppCompatTextView desc,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.actionName = actionName;
    this.coverShape = coverShape;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_cover_shape;
      ImageView coverShape = ViewBindings.findChildViewById(rootView, id);
      if (coverShape == null) {
        break missingId;
      }

      id = R.id.rl_action;
      RoundRelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.tv_action_name;
      TextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // The generic lookup casts to the local's type, so a view under tv_desc that is not an
      // AppCompatTextView throws ClassCastException here instead of breaking out.
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActionCardBinding((FrameLayout) rootView, actionLayout, actionName, coverShape,
          desc, title);
    }
    // id still holds the last value assigned before the break, and getResourceName turns that
    // number into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
