/*
 * Binds an info block made of a name, a subtitle and three info TextViews plus a container view
 * named infoLayout. Only bind is offered, so the tree is inflated elsewhere and its root is handed
 * in; the root is kept as a plain View without any cast, which lets any root type be bound. bind
 * throws at the first of the six children it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so no cast is applied to whatever class carries R.id.info_layout.
   */
  @NonNull
  public final View infoLayout;

  @NonNull
  public final TextView tvFirstInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSecondInfo;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvThirdInfo;

  private InfoLayoutBinding(@NonNull View rootView, @NonNull View infoLayout,
      @NonNull TextView tvFirstInfo, @NonNull TextView tvName, @NonNull TextView tvSecondInfo,
      @NonNull TextView tvSubTitle, @NonNull TextView tvThirdInfo) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.tvFirstInfo = tvFirstInfo;
    this.tvName = tvName;
    this.tvSecondInfo = tvSecondInfo;
    this.tvSubTitle = tvSubTitle;
    this.tvThirdInfo = tvThirdInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same View passed to bind, not infoLayout.
    return rootView;
  }

  @NonNull
  public static InfoLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.info_layout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tv_first_info;
      TextView tvFirstInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_second_info;
      TextView tvSecondInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondInfo == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_third_info;
      TextView tvThirdInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThirdInfo == null) {
        break missingId;
      }

      // rootView is stored uncast, so the binding holds exactly the view given to bind.
      return new InfoLayoutBinding(rootView, infoLayout, tvFirstInfo, tvName, tvSecondInfo,
          tvSubTitle, tvThirdInfo);
    }
    // For a root lacking only tv_third_info, the five earlier lookups succeed and the message
    // names tv_third_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
