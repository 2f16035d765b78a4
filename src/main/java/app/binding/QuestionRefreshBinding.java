/*
 * Binds a refresh layout whose root is a SmartRefreshLayout wrapping a MySmartContentLayout and a
 * RecyclerView, loaded from my_question_refresh_layout. The root doubles as the refreshLayout
 * field, so rootView and refreshLayout are the same object. Only the recycler and content views
 * are looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.MySmartContentLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class QuestionRefreshBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView questionRecycleView;

  /**
   * The same object as rootView, so both getRoot and this field reach it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MySmartContentLayout sctContent;

  private QuestionRefreshBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView questionRecycleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MySmartContentLayout sctContent) {
    this.rootView = rootView;
    this.questionRecycleView = questionRecycleView;
    this.refreshLayout = refreshLayout;
    this.sctContent = sctContent;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_question_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionRefreshBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.question_recycle_view;
      RecyclerView questionRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (questionRecycleView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, not a child, and findChildViewById only searches
      // below the root. So the root is cast directly, which can throw ClassCastException but never
      // leads to the missing-view path.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.sct_content;
      MySmartContentLayout sctContent = ViewBindings.findChildViewById(rootView, id);
      if (sctContent == null) {
        break missingId;
      }

      return new QuestionRefreshBinding(refreshLayout, questionRecycleView,
          refreshLayout, sctContent);
    }
    // Only question_recycle_view or sct_content can appear in this message, because the root needs
    // no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
