/*
 * View binding for the bottom text input dialog. inflate creates bottom_input_text_dialog, adds it
 * to a parent only when asked, and passes it to bind. bind looks up nine child views in a fixed
 * order. If any lookup returns null, bind stops at that view and throws a NullPointerException
 * naming its resource, so a binding is built only when all nine exist. The root is cast to
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.group.view.InputDialogEditText;

/**
 * The bottom text input dialog: emoji row, edit text with its counter and send button, the picked
 * photo with its mask and remove button, and the add-photo entry.
 */
public final class BottomInputTextDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView emojiRecyclerView;

  public final InputDialogEditText edContent;

  public final TextView tvError;

  public final TextView btnOk;

  public final ImageView ivPhoto;

  public final ImageView ivMask;

  public final ImageView btnRemove;

  public final TextView tvAddPhoto;

  public final View reference;

  /**
   * Only bind calls this constructor, and only after every view has been found.
   */
  private BottomInputTextDialogBinding(LinearLayout rootView, RecyclerView emojiRecyclerView,
      InputDialogEditText edContent, TextView tvError, TextView btnOk, ImageView ivPhoto,
      ImageView ivMask, ImageView btnRemove, TextView tvAddPhoto, View reference) {
    this.rootView = rootView;
    this.emojiRecyclerView = emojiRecyclerView;
    this.edContent = edContent;
    this.tvError = tvError;
    this.btnOk = btnOk;
    this.ivPhoto = ivPhoto;
    this.ivMask = ivMask;
    this.btnRemove = btnRemove;
    this.tvAddPhoto = tvAddPhoto;
    this.reference = reference;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomInputTextDialogBinding inflate(LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  public static BottomInputTextDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so the parent's layout params apply. The root is
    // added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_input_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomInputTextDialogBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the id of the
    // missing view. For example, if tv_error is absent, the lookups of emoji_recycler_view and
    // ed_content succeed. id is then R.id.tv_error, and the thrown message names tv_error.
    missingId: {
      id = R.id.emoji_recycler_view;
      RecyclerView emojiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emojiRecyclerView == null) {
        break missingId;
      }
      id = R.id.ed_content;
      InputDialogEditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }
      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }
      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }
      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }
      id = R.id.tv_add_photo;
      TextView tvAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhoto == null) {
        break missingId;
      }
      id = R.id.reference;
      View reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }
      // This line is reached only when all nine lookups succeeded. The cast needs the layout's
      // root to be a LinearLayout.
      return new BottomInputTextDialogBinding((LinearLayout) rootView, emojiRecyclerView,
          edContent, tvError, btnOk, ivPhoto, ivMask, btnRemove, tvAddPhoto, reference);
    }
    // This code is reached only through a break. getResourceName gives the package:type/name form
    // of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
