/*
 * Binds the photo tag screen. It finds the title bar with its back and confirm buttons, the tag
 * icon, the preview text with its input field, and the tag list, then keeps them with a
 * LinearLayout root. Inflate produces the tree and passes it to bind. Bind checks seven ids in a
 * fixed order and returns a binding only if every one is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Binding for feed_photo_emoji_activity: title bar with back and confirm buttons, the tag preview
 * (icon, text and its input) and the list of emoji and date tags.
 */
public final class FeedPhotoEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnOk;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Checked only for presence and class. btnBack and btnOk are looked up from the root, not from
   * inside this container.
   */
  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvContent;

  private FeedPhotoEmojiBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnOk, @NonNull EditText edContent, @NonNull ImageView ivTagIcon,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout titleBar,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.edContent = edContent;
    this.ivTagIcon = ivTagIcon;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhotoEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPhotoEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_photo_emoji_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoEmojiBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order btn_back, btn_ok, ed_content, iv_tag_icon, recycler_view,
    // title_bar, tv_content. Example: if only iv_tag_icon is missing, the first three succeed, the
    // break happens there, and the last three are never searched.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      // Here btn_ok must be an ImageButton, while the photo pager and dialog bindings type their
      // btn_ok as Button. The same id name maps to a different class in each layout, and a
      // mismatch throws ClassCastException here.
      ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FeedPhotoEmojiBinding((LinearLayout) rootView, btnBack, btnOk, edContent,
          ivTagIcon, recyclerView, titleBar, tvContent);
    }
    // id still holds the id that failed, so the resource name in the message points to the view to
    // restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
