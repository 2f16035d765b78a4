/*
 * Binds an existing MyHeadView that is itself the bound view. There is no inflate method, so the
 * view must be created elsewhere and passed to bind, which rejects null and casts it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.app.evolution.main.group.widgets.MyHeadView;

import androidx.viewbinding.ViewBinding;

public final class MyHeadViewBinding implements ViewBinding {
  @NonNull
  private final MyHeadView rootView;

  @NonNull
  public final MyHeadView head;

  private MyHeadViewBinding(@NonNull MyHeadView rootView, @NonNull MyHeadView head) {
    this.rootView = rootView;
    this.head = head;
  }

  @Override
  @NonNull
  public MyHeadView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHeadViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so null is rejected before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MyHeadView head = (MyHeadView) rootView;

    return new MyHeadViewBinding((MyHeadView) rootView, head);
  }
}
