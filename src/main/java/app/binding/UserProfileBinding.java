/*
 * Binds the user profile screen, a coordinator layout holding an app bar, avatar, follow and
 * message controls, info and separator images, tabs and a view pager. Only bind is provided, so
 * callers inflate or obtain the root themselves and pass it in. bind looks up the required
 * children one by one and throws on the first absent one. The constructor stores them and then
 * fills a second group of fields straight from the root. Those fields stay null when their views
 * are not in the layout, and they never fail the bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public final class UserProfileBinding implements ViewBinding {
  /**
   * The root the binding was built from. getRoot returns it, and the coordinator field refers to
   * the same object.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final AvatarWithMoodView avatar;

  public final ImageButton btnBack;

  public final LinearLayout btnFollow;

  public final ImageButton btnOk;

  public final LinearLayout btnSendMessage;

  /**
   * Same instance as rootView, exposed under its own name. It is not a child lookup, so it can
   * never be reported as missing.
   */
  public final CoordinatorLayout coordinator;

  public final TextView followContent;

  public final ImageView followIcon;

  public final FrameLayout followIconView;

  public final ProgressBar followLoading;

  public final ImageView icGender;

  public final ImageView icLgbt;

  public final ImageView icLgbtPoint;

  public final ImageView ivProfileBackground;

  public final ImageView ivSendMessageIcon;

  public final ImageView ivSpecialRelationTip;

  public final ConstraintLayout infoLayout;

  /**
   * Resolved from the id layout2, while infoLayout comes from the id layout. The field names do
   * not match the ids, so search by id when tracing these views in the layout resource.
   */
  public final FrameLayout contentLayout;

  /**
   * Typed as plain View, so only View methods are available on the three bottom button backgrounds
   * without a cast.
   */
  public final View profileBottomLeftButtonBg;

  public final View profileBottomMidButtonBg;

  public final View profileBottomRightButtonBg;

  /**
   * These four fields come from the ids reference, reference_1, reference_3 and reference_5, each
   * with its own view type. bind requires all four.
   */
  public final ImageView reference;

  public final ImageView reference1;

  public final View reference3;

  public final LinearLayout reference5;

  public final ImageView specialAttentionIcon;

  public final ProgressBar specialAttentionLoading;

  public final FrameLayout specialIconView;

  public final TabLayout tabLayout;

  public final View tabLayoutLine;

  public final LinearLayout titleBar;

  public final TextView tvAge;

  public final TextView tvCity;

  public final TextView tvFollowCount;

  /**
   * The only AppCompatTextView among the text fields; the rest are typed as TextView.
   * AppCompat-specific text methods are reachable without a cast only through this one.
   */
  public final AppCompatTextView tvName;

  public final TextView tvOfficial;

  public final TextView tvQuestion;

  public final TextView tvSendMessage;

  public final TextView tvSummary;

  public final TextView tvTitle;

  public final HackyViewPager viewPager;

  /** Views added to the layout later; looked up from the root, so they are null when absent. */
  public final ProgressBar progress;

  public final ImageView ivAgeSeparator;

  public final ImageView ivCitySeparator;

  public final View infoDivider;

  public final View followDivider;

  public final View followSpace;

  public final View specialSpace;

  /**
   * Takes the 41 required children plus the root twice, once as rootView and once as coordinator.
   * It only stores them, and its only lookups are the optional ones at the end.
   */
  private UserProfileBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, AvatarWithMoodView avatar,
      ImageButton btnBack, LinearLayout btnFollow, ImageButton btnOk,
      LinearLayout btnSendMessage, CoordinatorLayout coordinator,
      TextView followContent, ImageView followIcon,
      FrameLayout followIconView, ProgressBar followLoading,
      ImageView icGender, ImageView icLgbt, ImageView icLgbtPoint,
      ImageView ivProfileBackground, ImageView ivSendMessageIcon,
      ImageView ivSpecialRelationTip, ConstraintLayout infoLayout,
      FrameLayout contentLayout, View profileBottomLeftButtonBg,
      View profileBottomMidButtonBg, View profileBottomRightButtonBg,
      ImageView reference, ImageView reference1, View reference3,
      LinearLayout reference5, ImageView specialAttentionIcon,
      ProgressBar specialAttentionLoading, FrameLayout specialIconView,
      TabLayout tabLayout, View tabLayoutLine, LinearLayout titleBar,
      TextView tvAge, TextView tvCity, TextView tvFollowCount,
      AppCompatTextView tvName, TextView tvOfficial, TextView tvQuestion,
      TextView tvSendMessage, TextView tvSummary, TextView tvTitle,
      HackyViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatar = avatar;
    this.btnBack = btnBack;
    this.btnFollow = btnFollow;
    this.btnOk = btnOk;
    this.btnSendMessage = btnSendMessage;
    this.coordinator = coordinator;
    this.followContent = followContent;
    this.followIcon = followIcon;
    this.followIconView = followIconView;
    this.followLoading = followLoading;
    this.icGender = icGender;
    this.icLgbt = icLgbt;
    this.icLgbtPoint = icLgbtPoint;
    this.ivProfileBackground = ivProfileBackground;
    this.ivSendMessageIcon = ivSendMessageIcon;
    this.ivSpecialRelationTip = ivSpecialRelationTip;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.profileBottomLeftButtonBg = profileBottomLeftButtonBg;
    this.profileBottomMidButtonBg = profileBottomMidButtonBg;
    this.profileBottomRightButtonBg = profileBottomRightButtonBg;
    this.reference = reference;
    this.reference1 = reference1;
    this.reference3 = reference3;
    this.reference5 = reference5;
    this.specialAttentionIcon = specialAttentionIcon;
    this.specialAttentionLoading = specialAttentionLoading;
    this.specialIconView = specialIconView;
    this.tabLayout = tabLayout;
    this.tabLayoutLine = tabLayoutLine;
    this.titleBar = titleBar;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvFollowCount = tvFollowCount;
    this.tvName = tvName;
    this.tvOfficial = tvOfficial;
    this.tvQuestion = tvQuestion;
    this.tvSendMessage = tvSendMessage;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    // Unlike the lookups in bind, View.findViewById checks the root itself and then its whole
    // subtree, and a miss just leaves the field null. These calls run inside the constructor after
    // the required fields are set, so every binding instance has them assigned, null or not.
    this.progress = rootView.findViewById(R.id.progress);
    this.ivAgeSeparator = rootView.findViewById(R.id.iv_age_separator);
    this.ivCitySeparator = rootView.findViewById(R.id.iv_city_separator);
    this.infoDivider = rootView.findViewById(R.id.info_divider);
    this.followDivider = rootView.findViewById(R.id.follow_divider);
    this.followSpace = rootView.findViewById(R.id.follow_space);
    this.specialSpace = rootView.findViewById(R.id.special_space);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a CoordinatorLayout whose descendants, below the root, contain all 41
   * required ids. On success the constructor then fills the optional views.
   */
  public static UserProfileBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order written and stop at the first null. A layout lacking both
      // app_bar_layout and view_pager therefore reports app_bar_layout. Reordering these blocks
      // changes which id a failure names, not whether it fails.
      id = R.id.app_bar_layout;
      // findChildViewById is generic, so its result is cast to AppBarLayout on assignment. A view
      // with this id but of another class throws ClassCastException instead of the missing-view
      // error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      // Matched purely by id. Its inner views are not bound here, unlike the tag bar in the brand
      // item binding.
      AvatarWithMoodView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      LinearLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_send_message;
      LinearLayout btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      // The coordinator is the root itself, so it is taken by a cast. findChildViewById searches
      // only the root's children and would never find it. A root that is not a CoordinatorLayout
      // throws ClassCastException here, after the first six lookups succeed and before the rest
      // run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.follow_content;
      TextView followContent = ViewBindings.findChildViewById(rootView, id);
      if (followContent == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_icon_view;
      FrameLayout followIconView = ViewBindings.findChildViewById(rootView, id);
      if (followIconView == null) {
        break missingId;
      }

      id = R.id.follow_loading;
      ProgressBar followLoading = ViewBindings.findChildViewById(rootView, id);
      if (followLoading == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView icGender = ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.ic_lgbt;
      ImageView icLgbt = ViewBindings.findChildViewById(rootView, id);
      if (icLgbt == null) {
        break missingId;
      }

      id = R.id.ic_lgbt_point;
      ImageView icLgbtPoint = ViewBindings.findChildViewById(rootView, id);
      if (icLgbtPoint == null) {
        break missingId;
      }

      id = R.id.iv_profile_background;
      ImageView ivProfileBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBackground == null) {
        break missingId;
      }

      id = R.id.iv_send_message_icon;
      ImageView ivSendMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessageIcon == null) {
        break missingId;
      }

      id = R.id.iv_special_relation_tip;
      ImageView ivSpecialRelationTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialRelationTip == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // layout2 feeds the contentLayout field. The position in the constructor's parameter list,
      // not the id, decides which field each view lands in, so keep the argument list at the
      // return in step with the constructor.
      id = R.id.layout2;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.profile_bottom_left_button_bg;
      View profileBottomLeftButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomLeftButtonBg == null) {
        break missingId;
      }

      id = R.id.profile_bottom_mid_button_bg;
      View profileBottomMidButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomMidButtonBg == null) {
        break missingId;
      }

      id = R.id.profile_bottom_right_button_bg;
      View profileBottomRightButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomRightButtonBg == null) {
        break missingId;
      }

      id = R.id.reference;
      ImageView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_1;
      ImageView reference1 = ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.reference_3;
      View reference3 = ViewBindings.findChildViewById(rootView, id);
      if (reference3 == null) {
        break missingId;
      }

      id = R.id.reference_5;
      LinearLayout reference5 = ViewBindings.findChildViewById(rootView, id);
      if (reference5 == null) {
        break missingId;
      }

      // The special attention icon, its loading bar and its container are three separate required
      // ids. follow_icon, follow_loading and follow_icon_view above have the same shape.
      id = R.id.special_attention_icon;
      ImageView specialAttentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (specialAttentionIcon == null) {
        break missingId;
      }

      id = R.id.special_attention_loading;
      ProgressBar specialAttentionLoading = ViewBindings.findChildViewById(rootView, id);
      if (specialAttentionLoading == null) {
        break missingId;
      }

      id = R.id.special_icon_view;
      FrameLayout specialIconView = ViewBindings.findChildViewById(rootView, id);
      if (specialIconView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_line;
      View tabLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLine == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_official;
      TextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_send_message;
      TextView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMessage == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Last required lookup. Reaching the return below means every one of the 41 ids was found
      // among the root's descendants.
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share a type, such
      // as the TextView and ImageView ones, so a swapped pair still compiles and binds the wrong
      // view.
      return new UserProfileBinding((CoordinatorLayout) rootView, appBarLayout, avatar, btnBack,
          btnFollow, btnOk, btnSendMessage, coordinator, followContent, followIcon, followIconView,
          followLoading, icGender, icLgbt, icLgbtPoint, ivProfileBackground, ivSendMessageIcon,
          ivSpecialRelationTip, infoLayout, contentLayout, profileBottomLeftButtonBg,
          profileBottomMidButtonBg, profileBottomRightButtonBg, reference, reference1, reference3,
          reference5, specialAttentionIcon, specialAttentionLoading, specialIconView, tabLayout,
          tabLayoutLine, titleBar, tvAge, tvCity, tvFollowCount, tvName, tvOfficial, tvQuestion,
          tvSendMessage, tvSummary, tvTitle, viewPager);
    }
    // Reached only through a break, with id holding the failing lookup. getResourceName turns it
    // into a package:id/entry string for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
