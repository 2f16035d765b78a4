/*
 * Wraps the media_rank_text_view layout: a RelativeLayout root with one ImageView and one
 * TextView. inflate inflates the layout and hands its root to bind, which finds both children by
 * id and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaRankTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from id reference rather than an id matching the field name; other bindings in this
   * package cast the same id to different view types, each following its own layout.
   */
  @NonNull
  public final ImageView referenceImage;

  @NonNull
  public final TextView tvContent;

  private MediaRankTextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView referenceImage, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.referenceImage = referenceImage;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here; parent must be non-null when attachToParent is
   * true, because the root is added to it after inflation.
   */
  @NonNull
  public static MediaRankTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_rank_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaRankTextViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The two lookups run in order, so if both views are missing, the error names reference.
    missingId: {
      id = R.id.reference;
      ImageView referenceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (referenceImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new MediaRankTextViewBinding((RelativeLayout) rootView, referenceImage, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
