/*
 * Holds typed references to thirteen child views of the main screen under a ConstraintLayout root,
 * among them buttons, a tab layout, a view pager and a player container. Callers either inflate
 * main_activity, with or without a parent, or bind a tree they already have; both routes end in
 * bind. bind resolves each child by id in a fixed order and throws a NullPointerException that
 * names the first absent one. No state is shared beyond the final fields, which the constructor
 * sets once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.HackyViewPager;
import cn.com.cybetix.soda.app.widget.HomePageTabLayout;
import cn.com.cybetix.soda.app.widget.RoundFrameLayout;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;
import cn.com.cybetix.soda.app.widget.ScaleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton action;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final ScaleImageView coverImage;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundLinearLayout flMeetTabGuide;

  @NonNull
  public final HomePageTabLayout mainTab;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout player;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundFrameLayout flRedPoint;

  @NonNull
  public final View tempView;

  @NonNull
  public final ImageView publishIcon;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * The parameters follow lookup order, not field declaration order, so the call in bind must
   * match this signature position by position. divider and tempView are both plain View, so
   * swapping them in that call would still compile and would silently bind the wrong views.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton action,
      @NonNull ImageButton cancelButton, @NonNull View divider,
      @NonNull RoundLinearLayout flMeetTabGuide, @NonNull RoundFrameLayout flRedPoint,
      @NonNull ScaleImageView coverImage, @NonNull ImageView publishIcon,
      @NonNull HomePageTabLayout mainTab, @NonNull FrameLayout player,
      @NonNull ProgressBar progressBar, @NonNull TextView nameText, @NonNull View tempView,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.action = action;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.flMeetTabGuide = flMeetTabGuide;
    this.flRedPoint = flRedPoint;
    this.coverImage = coverImage;
    this.publishIcon = publishIcon;
    this.mainTab = mainTab;
    this.player = player;
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.tempView = tempView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // unattached; the false flag keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only for layout params; attaching is a separate step, so both
    // paths build the binding the same way.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.action;
      ImageButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // Lookups stop at the first absence; if both btn_cancel and v_temp were missing, the block
      // would break here and only btn_cancel's name would appear in the message.
      id = R.id.btn_cancel;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider and tempView are kept as plain View, so any widget type under those ids binds.
      // Each typed lookup casts to its local's type and throws ClassCastException if the layout
      // declares a different type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_meet_tab_guide;
      RoundLinearLayout flMeetTabGuide = ViewBindings.findChildViewById(rootView, id);
      if (flMeetTabGuide == null) {
        break missingId;
      }

      id = R.id.fl_red_point;
      RoundFrameLayout flRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (flRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ScaleImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      ImageView publishIcon = ViewBindings.findChildViewById(rootView, id);
      if (publishIcon == null) {
        break missingId;
      }

      id = R.id.main_tab;
      // HomePageTabLayout and HackyViewPager come from the app's own widget package, so changing
      // those classes' type hierarchy can make these typed lookups fail at the cast.
      HomePageTabLayout mainTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.player;
      FrameLayout player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.v_temp;
      View tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException, and the
      // argument order here must track the constructor parameters rather than the field list.
      return new MainActivityBinding((ConstraintLayout) rootView, action, cancelButton, divider,
          flMeetTabGuide, flRedPoint, coverImage, publishIcon, mainTab, player, progressBar,
          nameText, tempView, viewPager);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
