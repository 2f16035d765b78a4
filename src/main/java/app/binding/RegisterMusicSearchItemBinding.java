package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegisterMusicSearchItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button okButton;

  public final TextView content;

  public final TextView name;

  private RegisterMusicSearchItemBinding(ConstraintLayout rootView, Button okButton,
      TextView content, TextView name) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.content = content;
    this.name = name;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RegisterMusicSearchItemBinding bind(View view) {
    int id;
    missingId: {
      // Lookup order decides the report: with both btn_ok and tv_name absent, the error names
      // btn_ok because the block breaks before tv_name is searched.
      Object okButton = (Button) ViewBindings.findChildViewById(view, id = R.id.btn_ok);
      if (okButton== null) break missingId;
      Object content = (TextView) ViewBindings.findChildViewById(view, id = R.id.tv_content);
      if (content== null) break missingId;
      Object name = (TextView) ViewBindings.findChildViewById(view, id = R.id.tv_name);
      if (name== null) break missingId;
      return new RegisterMusicSearchItemBinding((ConstraintLayout) view, (Button) okButton, (TextView) content, (TextView) name);
    }
    // A required view is missing; report its ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RegisterMusicSearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_music_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
