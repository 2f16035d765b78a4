package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageP2pUserMessageListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CircleImageView avatar;

  /**
   * Bound from the child with ID layout, not from the root, so it is a separate LinearLayout from
   * rootView.
   */
  public final LinearLayout contentLayout;

  public final TextView tvContent;

  private MessageP2pUserMessageListItemBinding(LinearLayout rootView, CircleImageView avatar,
      LinearLayout contentLayout, TextView tvContent) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.tvContent = tvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MessageP2pUserMessageListItemBinding bind(View view) {
    int id;
    missingId: {
      Object avatar = (CircleImageView) ViewBindings.findChildViewById(view, id = R.id.avatar);
      if (avatar== null) break missingId;
      Object contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id = R.id.layout);
      if (contentLayout== null) break missingId;
      Object tvContent = (TextView) ViewBindings.findChildViewById(view, id = R.id.tv_content);
      if (tvContent== null) break missingId;
      return new MessageP2pUserMessageListItemBinding((LinearLayout) view, (CircleImageView) avatar,
          (LinearLayout) contentLayout, (TextView) tvContent);
    }
    // A required view is missing; report its ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MessageP2pUserMessageListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true. The root is added with addView only
    // after inflation, and bind runs in both cases.
    View root = inflater.inflate(R.layout.message_p2p_user_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
