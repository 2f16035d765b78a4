/*
 * Wraps an existing frame layout that holds two Lottie animation views, giving typed access to
 * both after one checked lookup pass. There is no inflate method here, so callers must already
 * have an inflated root to pass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimViewsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LottieAnimationView negativeAnim;

  public final LottieAnimationView positiveAnim;

  private AnimViewsBinding(FrameLayout rootView, LottieAnimationView negativeAnim,
      LottieAnimationView positiveAnim) {
    this.rootView = rootView;
    this.negativeAnim = negativeAnim;
    this.positiveAnim = positiveAnim;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the negative view first and then the positive one. If both exist, the root is cast to
   * FrameLayout, so a root of any other type raises ClassCastException.
   */
  public static AnimViewsBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.negative_anim_view;
      LottieAnimationView negativeAnim = ViewBindings.findChildViewById(rootView, id);
      if (negativeAnim == null) {
        break missingId;
      }

      id = R.id.positive_anim_view;
      LottieAnimationView positiveAnim = ViewBindings.findChildViewById(rootView, id);
      if (positiveAnim == null) {
        break missingId;
      }

      return new AnimViewsBinding((FrameLayout) rootView, negativeAnim, positiveAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
