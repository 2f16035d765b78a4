/*
 * Binds a list item whose root is a rounded frame layout holding a cover image and a content text.
 * bind looks up the two children and also stores the root a second time as frameRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundFrameLayout;

public final class ThemeTextItemBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Same object as the one getRoot() returns, not a separate view.
   */
  @NonNull
  public final RoundFrameLayout frameRoot;

  @NonNull
  public final AppCompatTextView tvContent;

  private ThemeTextItemBinding(@NonNull RoundFrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull RoundFrameLayout frameRoot, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.frameRoot = frameRoot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the rounded frame root itself, which bind then casts.
    View root = inflater.inflate(R.layout.theme_text_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeTextItemBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, so a missing one can be reported by name.
    int id;
    // iv_cover is checked first, then tv_content; the root needs no lookup, so only these two ids
    // can appear in the missing-view message.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      RoundFrameLayout frameRoot = (RoundFrameLayout) rootView;

      id = R.id.tv_content;
      // The variable's type makes the found view be cast to AppCompatTextView; a view with this id
      // of any other class throws ClassCastException rather than breaking out.
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ThemeTextItemBinding((RoundFrameLayout) rootView, ivCover, frameRoot, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
