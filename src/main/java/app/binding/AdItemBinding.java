/*
 * Holds typed references to the views of an ad list item. bind looks up each required child by id
 * below a given root, casts it to its expected type and passes them all to the private
 * constructor, so an instance exists only when every view was found. There is no inflate method
 * here, so callers inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ScaleImageView icon;

  /**
   * Same object as rootView: bind fills it by casting the root, because the child lookup searches
   * only below the root and never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView adContent;

  @NonNull
  public final TextView adTitle;

  private AdItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button downloadButton,
      @NonNull ScaleImageView icon, @NonNull ConstraintLayout container,
      @NonNull TextView adContent, @NonNull TextView adTitle) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.icon = icon;
    this.container = container;
    this.adContent = adContent;
    this.adTitle = adTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks ids in a fixed order and reports only the first one missing. A root that is not a
   * ConstraintLayout fails with ClassCastException at the container cast, before the two text
   * views are looked up.
   */
  @NonNull
  public static AdItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_download;
      Button downloadButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ScaleImageView icon = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_ad_content;
      TextView adContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView adTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      return new AdItemBinding((ConstraintLayout) rootView, downloadButton, icon, container,
          adContent, adTitle);
    }
    // getResourceName gives the full name, the package followed by type and entry such as
    // id/tv_ad_title, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
