/*
 * Wraps the item_answer_list layout so callers get its root LinearLayout and four child views as
 * typed fields instead of looking each one up again. inflate builds the view tree and passes it to
 * bind. bind finds each child by id and either returns a fully populated binding or throws naming
 * the first id it could not find. All fields are final and set once in the private constructor, so
 * a binding exists only when every required view was present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.question.answer.headfoot.SDNextFooter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AnswerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAnswerList;

  @NonNull
  public final SDNextFooter footer;

  /**
   * Filled from fl_like_stick, the first id that bind checks even though the field is declared
   * third.
   */
  @NonNull
  public final FrameLayout flLikeStick;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private AnswerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAnswerList, @NonNull SDNextFooter footer,
      @NonNull FrameLayout flLikeStick, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.rvAnswerList = rvAnswerList;
    this.footer = footer;
    this.flLikeStick = flLikeStick;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off so parent can still supply layout params, then adds the
    // view only when asked; when attachToParent is true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.item_answer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerListItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order fl_like_stick, refresh_layout, rv_answer_list, sd_next_foot, not in
    // field order; if both refresh_layout and sd_next_foot are absent, the exception names
    // refresh_layout.
    missingId: {
      id = R.id.fl_like_stick;
      FrameLayout flLikeStick = ViewBindings.findChildViewById(rootView, id);
      if (flLikeStick == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_answer_list;
      RecyclerView rvAnswerList = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswerList == null) {
        break missingId;
      }

      id = R.id.sd_next_foot;
      SDNextFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a LinearLayout, even
      // after every child was found.
      return new AnswerListItemBinding((LinearLayout) rootView, rvAnswerList, footer, flLikeStick,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
