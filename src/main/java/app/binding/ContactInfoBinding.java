/*
 * Holds typed references to seven named child views of a layout whose root is a LinearLayout, so
 * callers read fields instead of looking views up by id. Only the static bind method builds an
 * instance. It looks each id up under a view the caller already has. It either returns a binding
 * with every field set or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout layoutWechat;
  @NonNull
  public final LinearLayout reference;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvMobile;
  @NonNull
  public final TextView tvTag;
  @NonNull
  public final TextView tvWechat;
  @NonNull
  public final TextView tvWechatStatus;
  /**
   * The same view passed to bind and returned by getRoot; it is cast rather than searched for, so
   * it is never one of the looked-up children.
   */
  private final LinearLayout rootView;
  private ContactInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutWechat,
      @NonNull LinearLayout reference, @NonNull TextView tvContent, @NonNull TextView tvMobile,
      @NonNull TextView tvTag, @NonNull TextView tvWechat, @NonNull TextView tvWechatStatus) {
    this.rootView = rootView;
    this.layoutWechat = layoutWechat;
    this.reference = reference;
    this.tvContent = tvContent;
    this.tvMobile = tvMobile;
    this.tvTag = tvTag;
    this.tvWechat = tvWechat;
    this.tvWechatStatus = tvWechatStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and the block is
    // left early, id still holds the id that failed. Lookups run in field order and stop at the
    // first gap, so only one missing view is reported. For example, tv_content is reported when
    // layout_wechat and reference exist but tv_content does not.
    missingId: {
      id = R.id.layout_wechat;
      LinearLayout layoutWechat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.reference;
      LinearLayout reference = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_status;
      TextView tvWechatStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWechatStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout, even when all
      // seven children were found.
      return new ContactInfoBinding((LinearLayout) rootView, layoutWechat, reference, tvContent,
          tvMobile, tvTag, tvWechat, tvWechatStatus);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name of the
    // form package:id/tv_content for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
