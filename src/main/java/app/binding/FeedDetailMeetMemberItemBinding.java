package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedDetailMeetMemberItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView avatar;

  public final ImageView gender;

  public final TextView name;

  public final RoundTextView tvSubmit;

  public final TextView userInfo;

  private FeedDetailMeetMemberItemBinding(LinearLayout rootView, ImageView avatar,
      ImageView gender, TextView name, RoundTextView tvSubmit, TextView userInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gender = gender;
    this.name = name;
    this.tvSubmit = tvSubmit;
    this.userInfo = userInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedDetailMeetMemberItemBinding bind(View view) {
    int id;
    missingId: {
      // The lookups run avatar, gender, name, submit, user info, and id is overwritten before each
      // null test. For example, if iv_avatar and iv_user_gender are found but tv_name is not, the
      // break leaves id at R.id.tv_name and the message names that view.
      Object avatar = (ImageView) ViewBindings.findChildViewById(view, id = R.id.iv_avatar);
      if (avatar== null) break missingId;
      Object gender = (ImageView) ViewBindings.findChildViewById(view, id = R.id.iv_user_gender);
      if (gender== null) break missingId;
      Object name = (TextView) ViewBindings.findChildViewById(view, id = R.id.tv_name);
      if (name== null) break missingId;
      Object tvSubmit = (RoundTextView) ViewBindings.findChildViewById(view, id = R.id.tv_submit);
      if (tvSubmit== null) break missingId;
      Object userInfo = (TextView) ViewBindings.findChildViewById(view, id = R.id.tv_user_info);
      if (userInfo== null) break missingId;
      return new FeedDetailMeetMemberItemBinding((LinearLayout) view, (ImageView) avatar, (ImageView) gender, (TextView) name, (RoundTextView) tvSubmit, (TextView) userInfo);
    }
    // A required view is missing; report its ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FeedDetailMeetMemberItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching the view. Attaching happens below only on request, and a true flag with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_itemfeed_detail_meet_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
