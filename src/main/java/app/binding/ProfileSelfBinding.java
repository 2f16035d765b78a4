/*
 * Holds typed references to the views of the profile_self_fragment layout, whose root is a
 * CoordinatorLayout. The inflate methods build the tree from that layout, optionally add it to a
 * parent, and pass its root to bind; bind can also be called on its own with a tree inflated
 * elsewhere. bind makes 44 id lookups in a fixed order, casting each result to the field's class.
 * The first id that comes back null ends the lookups, and bind throws a NullPointerException
 * naming it. The root itself becomes both the value of getRoot and the coordinatorLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.HackyViewPager;
import cn.com.cybetix.soda.app.widget.story.AvatarWithMoodView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields, constructor parameters and the lookups in bind follow the same order, so adding or
 * removing a view means editing all three places in step.
 */
public final class ProfileSelfBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the given root to that class; the root itself is
   * not among the ids that are looked up.
   */
  private final CoordinatorLayout rootView;

  public final FrameLayout allTabLayout;

  public final AppBarLayout appBarLayout;

  public final AvatarWithMoodView avatar;

  public final LinearLayout behaviorReferenceLayout;

  public final ImageButton btnBack;

  public final Button btnEdit;

  public final Button btnEdit2;

  public final ImageButton btnOk;

  public final ImageButton btnSetting;

  public final ImageButton btnSetting2;

  public final FrameLayout btnSettingBadge;

  public final TextView btnSort;

  public final CoordinatorLayout coordinatorLayout;

  public final ImageView icGender;

  public final ImageView icLgbt;

  public final ImageView icLgbtPoint;

  public final ImageView ivProfileBackground;

  public final ConstraintLayout layout;

  public final FrameLayout layout2;

  public final LinearLayout linearLayout;

  public final ImageView reference;

  public final ImageView reference1;

  public final TextView reference2;

  public final TextView reference3;

  public final TextView reference4;

  public final LinearLayout reference5;

  public final FrameLayout reference6;

  public final ConstraintLayout sortGuide;

  public final TabLayout tabLayout;

  public final LinearLayout titleBar;

  public final TextView tvAge;

  public final TextView tvCity;

  public final TextView tvFollowCount;

  public final TextView tvFollowedCount;

  public final AppCompatTextView tvName;

  public final TextView tvQuestion;

  public final TextView tvSummary;

  public final TextView tvTitle;

  public final HackyViewPager viewPager;

  /**
   * These six views are declared only as View, so bind casts none of them and any view class with
   * these ids is accepted; code that needs a subtype method must cast them itself.
   */
  public final View followingLayout;
  public final View followerLayout;
  public final View topBarContent;
  public final View toolbarLayout;
  public final View contentLayout;
  public final View sortGuideBubble;

  /**
   * Private, and it only stores its arguments; several neighbouring parameters share a type, so a
   * swapped argument in the call at the end of bind would still compile and bind the wrong view.
   */
  private ProfileSelfBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout allTabLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull AvatarWithMoodView avatar, @NonNull LinearLayout behaviorReferenceLayout,
      @NonNull ImageButton btnBack, @NonNull Button btnEdit, @NonNull Button btnEdit2,
      @NonNull ImageButton btnOk, @NonNull ImageButton btnSetting,
      @NonNull ImageButton btnSetting2, @NonNull FrameLayout btnSettingBadge,
      @NonNull TextView btnSort, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView icGender, @NonNull ImageView icLgbt, @NonNull ImageView icLgbtPoint,
      @NonNull ImageView ivProfileBackground, @NonNull ConstraintLayout layout,
      @NonNull FrameLayout layout2, @NonNull LinearLayout linearLayout,
      @NonNull ImageView reference, @NonNull ImageView reference1, @NonNull TextView reference2,
      @NonNull TextView reference3, @NonNull TextView reference4,
      @NonNull LinearLayout reference5, @NonNull FrameLayout reference6,
      @NonNull ConstraintLayout sortGuide, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout titleBar, @NonNull TextView tvAge, @NonNull TextView tvCity,
      @NonNull TextView tvFollowCount, @NonNull TextView tvFollowedCount,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvQuestion,
      @NonNull TextView tvSummary, @NonNull TextView tvTitle,
      @NonNull HackyViewPager viewPager, @NonNull View followingLayout, @NonNull View followerLayout, @NonNull View topBarContent, @NonNull View toolbarLayout, @NonNull View contentLayout, @NonNull View sortGuideBubble) {
    this.rootView = rootView;
    this.allTabLayout = allTabLayout;
    this.appBarLayout = appBarLayout;
    this.avatar = avatar;
    this.behaviorReferenceLayout = behaviorReferenceLayout;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnEdit2 = btnEdit2;
    this.btnOk = btnOk;
    this.btnSetting = btnSetting;
    this.btnSetting2 = btnSetting2;
    this.btnSettingBadge = btnSettingBadge;
    this.btnSort = btnSort;
    this.coordinatorLayout = coordinatorLayout;
    this.icGender = icGender;
    this.icLgbt = icLgbt;
    this.icLgbtPoint = icLgbtPoint;
    this.ivProfileBackground = ivProfileBackground;
    this.layout = layout;
    this.layout2 = layout2;
    this.linearLayout = linearLayout;
    this.reference = reference;
    this.reference1 = reference1;
    this.reference2 = reference2;
    this.reference3 = reference3;
    this.reference4 = reference4;
    this.reference5 = reference5;
    this.reference6 = reference6;
    this.sortGuide = sortGuide;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvFollowCount = tvFollowCount;
    this.tvFollowedCount = tvFollowedCount;
    this.tvName = tvName;
    this.tvQuestion = tvQuestion;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.followingLayout = followingLayout;
    this.followerLayout = followerLayout;
    this.topBarContent = topBarContent;
    this.toolbarLayout = toolbarLayout;
    this.contentLayout = contentLayout;
    this.sortGuideBubble = sortGuideBubble;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that was passed to bind, typed as CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static ProfileSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.profile_self_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id still throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one that findChildViewById returns null for. A view
   * with the right id but a different class fails the cast with ClassCastException instead.
   */
  @NonNull
  public static ProfileSelfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The first lookup that returns null ends the block, so later ids go unchecked and each call
    // reports at most one missing view.
    missingId: {
      id = R.id.all_tab_layout;
      FrameLayout allTabLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (allTabLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // avatar is cast to the app's own AvatarWithMoodView; a view of another class with this id
      // fails with ClassCastException rather than the missing-view message.
      id = R.id.avatar;
      AvatarWithMoodView avatar = (AvatarWithMoodView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.behavior_reference_layout;
      LinearLayout behaviorReferenceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (behaviorReferenceLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // btn_edit_2 and btn_setting_2 are looked up separately from btn_edit and btn_setting; both
      // ids of each pair must be present, or bind fails.
      id = R.id.btn_edit_2;
      Button btnEdit2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEdit2 == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageButton btnOk = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageButton btnSetting = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_setting_2;
      ImageButton btnSetting2 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSetting2 == null) {
        break missingId;
      }

      // The cast is to FrameLayout although the id starts with btn; casts follow the view class
      // declared in the layout, not the id.
      id = R.id.btn_setting_badge;
      FrameLayout btnSettingBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSettingBadge == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      TextView btnSort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      // The root itself is cast here without a lookup. id still holds R.id.btn_sort, but a root of
      // the wrong class throws ClassCastException at once instead of breaking, so that id is never
      // reported for it.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.ic_gender;
      ImageView icGender = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.ic_lgbt;
      ImageView icLgbt = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icLgbt == null) {
        break missingId;
      }

      id = R.id.ic_lgbt_point;
      ImageView icLgbtPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icLgbtPoint == null) {
        break missingId;
      }

      id = R.id.iv_profile_background;
      ImageView ivProfileBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBackground == null) {
        break missingId;
      }

      // The id layout is also used by another binding with a different class, a LinearLayout in
      // DayNightSwitchBinding; this cast holds only because this layout's view under that id is
      // cast as ConstraintLayout.
      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout2;
      FrameLayout layout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // reference and the numbered reference ids map to mixed classes here (ImageView, TextView,
      // LinearLayout, FrameLayout), so each cast must be kept in step with the layout.
      id = R.id.reference;
      ImageView reference = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_1;
      ImageView reference1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.reference_2;
      TextView reference2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference2 == null) {
        break missingId;
      }

      id = R.id.reference_3;
      TextView reference3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference3 == null) {
        break missingId;
      }

      id = R.id.reference_4;
      TextView reference4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference4 == null) {
        break missingId;
      }

      id = R.id.reference_5;
      LinearLayout reference5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reference5 == null) {
        break missingId;
      }

      id = R.id.reference_6;
      FrameLayout reference6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (reference6 == null) {
        break missingId;
      }

      id = R.id.sort_guide;
      ConstraintLayout sortGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortGuide == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_followed_count;
      TextView tvFollowedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowedCount == null) {
        break missingId;
      }

      // tvName is cast to AppCompatTextView, a narrower type than the other text fields, so a
      // plain TextView with this id fails the cast.
      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewPager is cast to HackyViewPager, so a plain ViewPager under this id fails the cast.
      id = R.id.view_pager;
      HackyViewPager viewPager = (HackyViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The last six lookups have no cast, so only a missing view can stop them, never a class
      // mismatch.
      id = R.id.following_layout;
      View followingLayout = ViewBindings.findChildViewById(rootView, id);
      if (followingLayout == null) {
        break missingId;
      }

      id = R.id.follower_layout;
      View followerLayout = ViewBindings.findChildViewById(rootView, id);
      if (followerLayout == null) {
        break missingId;
      }

      id = R.id.top_bar_content;
      View topBarContent = ViewBindings.findChildViewById(rootView, id);
      if (topBarContent == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.sort_guide_bubble;
      View sortGuideBubble = ViewBindings.findChildViewById(rootView, id);
      if (sortGuideBubble == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as coordinatorLayout, so both fields refer to
      // the same CoordinatorLayout.
      return new ProfileSelfBinding((CoordinatorLayout) rootView, allTabLayout, appBarLayout,
          avatar, behaviorReferenceLayout, btnBack, btnEdit, btnEdit2, btnOk, btnSetting,
          btnSetting2, btnSettingBadge, btnSort, coordinatorLayout, icGender, icLgbt, icLgbtPoint,
          ivProfileBackground, layout, layout2, linearLayout, reference, reference1, reference2,
          reference3, reference4, reference5, reference6, sortGuide, tabLayout, titleBar, tvAge,
          tvCity, tvFollowCount, tvFollowedCount, tvName, tvQuestion, tvSummary, tvTitle,
          viewPager, followingLayout, followerLayout, topBarContent, toolbarLayout, contentLayout, sortGuideBubble);
    }
    // Example: if tv_city is absent while every id before it is found, id still holds R.id.tv_city
    // and the message ends with a resource name in the form package:id/tv_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
