package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileThemeMusicListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ScaleImageView cover;

  public final LinearLayout contentLayout;

  public final TextView name;

  private ProfileThemeMusicListItemBinding(LinearLayout rootView, ScaleImageView cover,
      LinearLayout contentLayout, TextView name) {
    this.rootView = rootView;
    this.cover = cover;
    this.contentLayout = contentLayout;
    this.name = name;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileThemeMusicListItemBinding bind(View view) {
    int id;
    missingId: {
      Object cover = (ScaleImageView) ViewBindings.findChildViewById(view, id = R.id.iv_cover);
      if (cover== null) break missingId;
      // contentLayout is the root view, taken without a lookup or a null test. id still holds
      // R.id.iv_cover here, so a later failure reports whatever the next lookup assigns.
      Object contentLayout = (LinearLayout) view;
      Object name = (TextView) ViewBindings.findChildViewById(view, id = R.id.tv_name);
      if (name== null) break missingId;
      return new ProfileThemeMusicListItemBinding((LinearLayout) view, (ScaleImageView) cover, (LinearLayout) contentLayout, (TextView) name);
    }
    // A required view is missing; report its ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileThemeMusicListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_theme_music_new_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
