/*
 * Binds a tip layout with two subtitle text views under a LinearLayout root. inflate creates it
 * unattached, optionally adds it to the parent, and calls bind. bind finds both text views and
 * throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class SubtitleTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id tv_regist_subtitle1; the field name differs from the id.
   */
  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  private SubtitleTipBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle1,
      @NonNull TextView subtitle2) {
    this.rootView = rootView;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout parameters while the returned root
    // stays the item itself.
    View root = inflater.inflate(R.layout.layout_subtitle_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_regist_subtitle1;
      // Returns null when no view under rootView has this id, which sends control to the throw.
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_regist_subtitle2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      return new SubtitleTipBinding((LinearLayout) rootView, subtitle1, subtitle2);
    }
    // id is R.id.tv_regist_subtitle1 if that lookup failed, otherwise R.id.tv_regist_subtitle2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
