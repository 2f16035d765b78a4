/*
 * Wraps an already inflated RelativeLayout and its three required children, two image views and a
 * text view, so callers use typed fields instead of repeated id lookups. The constructor is
 * private, so bind is the only way to build an instance. bind resolves the children in a fixed
 * order and either returns a binding with every child field filled or throws.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class CoverTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView coverBg;

  @NonNull
  public final AppCompatTextView titleText;

  private CoverTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull ImageView coverBg, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverBg = coverBg;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverTitleBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first child that was absent.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_cover_bg;
      ImageView coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; the root type is
      // not checked the way the children are.
      return new CoverTitleBinding((RelativeLayout) rootView, cover, coverBg, titleText);
    }
    // Turns the numeric id into its full resource name, e.g. one ending in id/iv_cover_bg when
    // only that lookup failed, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
