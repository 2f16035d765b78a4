/*
 * View binding that holds only the root of the list item. inflate builds the layout and adds it to
 * the parent when asked. bind wraps a view that already exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.cybetix.soda.R;

/**
 * The root of answer_detail_user_card_item_list. ListenerViewHolder binds its views through
 * FeedDetailUserCardItemBinding.
 */
public final class AnswerDetailUserCardItemListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AnswerDetailUserCardItemListBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerDetailUserCardItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent's layout params apply. The root is
    // added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.answer_detail_user_card_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerDetailUserCardItemListBinding bind(@NonNull View rootView) {
    // No child views are looked up here, and the root is the only thing checked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AnswerDetailUserCardItemListBinding(rootView);
  }
}
