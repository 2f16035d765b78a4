/*
 * Binds a header view tree rooted at a MyHeadView and exposes fourteen typed fields, one of which,
 * headView, is the root itself. The set holds the plain topic title and description views as well
 * as their NewStyle counterparts, together with both the ll_old_style and rl_new_style layouts.
 * bind requires all of them, so a layout that omits either set fails to bind. bind resolves ids in
 * name order and throws, naming the first one absent. There is no inflate method, so callers
 * supply an already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.group.widgets.MyHeadView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupHeadBinding implements ViewBinding {
  @NonNull
  private final MyHeadView rootView;

  @NonNull
  public final TextView addGroup;

  @NonNull
  public final FrameLayout addGroupLayout;

  @NonNull
  public final TextView endDateNewStyle;

  @NonNull
  public final MyHeadView headView;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final RelativeLayout memberCountLayout;

  @NonNull
  public final LinearLayout oldStyleLayout;

  @NonNull
  public final RelativeLayout newStyleLayout;

  @NonNull
  public final ImageView smallCover;

  @NonNull
  public final ImageView titleBar;

  @NonNull
  public final TextView topicDesc;

  @NonNull
  public final TextView topicDescNewStyle;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final AppCompatTextView topicTitleNewStyle;

  /**
   * The constructor is private, so instances exist only through bind, which passes each argument
   * only after its lookup or cast has succeeded.
   */
  private GroupHeadBinding(@NonNull MyHeadView rootView, @NonNull TextView addGroup,
      @NonNull FrameLayout addGroupLayout, @NonNull TextView endDateNewStyle,
      @NonNull MyHeadView headView, @NonNull TextView memberCount,
      @NonNull RelativeLayout memberCountLayout, @NonNull LinearLayout oldStyleLayout,
      @NonNull RelativeLayout newStyleLayout, @NonNull ImageView smallCover,
      @NonNull ImageView titleBar, @NonNull TextView topicDesc,
      @NonNull TextView topicDescNewStyle, @NonNull TextView topicTitle,
      @NonNull AppCompatTextView topicTitleNewStyle) {
    this.rootView = rootView;
    this.addGroup = addGroup;
    this.addGroupLayout = addGroupLayout;
    this.endDateNewStyle = endDateNewStyle;
    this.headView = headView;
    this.memberCount = memberCount;
    this.memberCountLayout = memberCountLayout;
    this.oldStyleLayout = oldStyleLayout;
    this.newStyleLayout = newStyleLayout;
    this.smallCover = smallCover;
    this.titleBar = titleBar;
    this.topicDesc = topicDesc;
    this.topicDescNewStyle = topicDescNewStyle;
    this.topicTitle = topicTitle;
    this.topicTitleNewStyle = topicTitleNewStyle;
  }

  @Override
  @NonNull
  public MyHeadView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in id-name order, from fl_add_group to tv_topic_title_new_style, not in field
   * order. For example, if both fl_add_group and tv_member_count are absent, the message names
   * fl_add_group.
   */
  @NonNull
  public static GroupHeadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      FrameLayout addGroupLayout = ViewBindings.findChildViewById(rootView, R.id.fl_add_group);
      if (addGroupLayout == null) {
        id = R.id.fl_add_group;
        break missingId;
      }

      ImageView smallCover = ViewBindings.findChildViewById(rootView, R.id.iv_small_cover);
      if (smallCover == null) {
        id = R.id.iv_small_cover;
        break missingId;
      }

      ImageView titleBar = ViewBindings.findChildViewById(rootView, R.id.iv_title_bar);
      if (titleBar == null) {
        id = R.id.iv_title_bar;
        break missingId;
      }

      LinearLayout oldStyleLayout = ViewBindings.findChildViewById(rootView, R.id.ll_old_style);
      if (oldStyleLayout == null) {
        id = R.id.ll_old_style;
        break missingId;
      }

      RelativeLayout memberCountLayout = ViewBindings.findChildViewById(rootView, R.id.re_member_count);
      if (memberCountLayout == null) {
        id = R.id.re_member_count;
        break missingId;
      }

      // Assigned from the cast root between the re_ and rl_ checks, because findChildViewById
      // searches only children and cannot return rootView. A root that is not a MyHeadView throws
      // ClassCastException here, after five successful lookups.
      MyHeadView headView = (MyHeadView) rootView;

      RelativeLayout newStyleLayout = ViewBindings.findChildViewById(rootView, R.id.rl_new_style);
      if (newStyleLayout == null) {
        id = R.id.rl_new_style;
        break missingId;
      }

      TextView addGroup = ViewBindings.findChildViewById(rootView, R.id.tv_add_group);
      if (addGroup == null) {
        id = R.id.tv_add_group;
        break missingId;
      }

      TextView endDateNewStyle = ViewBindings.findChildViewById(rootView, R.id.tv_end_date_new_style);
      if (endDateNewStyle == null) {
        id = R.id.tv_end_date_new_style;
        break missingId;
      }

      TextView memberCount = ViewBindings.findChildViewById(rootView, R.id.tv_member_count);
      if (memberCount == null) {
        id = R.id.tv_member_count;
        break missingId;
      }

      TextView topicDesc = ViewBindings.findChildViewById(rootView, R.id.tv_topic_desc);
      if (topicDesc == null) {
        id = R.id.tv_topic_desc;
        break missingId;
      }

      TextView topicDescNewStyle = ViewBindings.findChildViewById(rootView, R.id.tv_topic_desc_new_style);
      if (topicDescNewStyle == null) {
        id = R.id.tv_topic_desc_new_style;
        break missingId;
      }

      TextView topicTitle = ViewBindings.findChildViewById(rootView, R.id.tv_topic_title);
      if (topicTitle == null) {
        id = R.id.tv_topic_title;
        break missingId;
      }

      // If the view found under this id is not an AppCompatTextView at runtime, the assignment
      // throws ClassCastException instead of reaching the missing-id message.
      AppCompatTextView topicTitleNewStyle = ViewBindings.findChildViewById(rootView, R.id.tv_topic_title_new_style);
      if (topicTitleNewStyle == null) {
        id = R.id.tv_topic_title_new_style;
        break missingId;
      }

      // headView and the first argument are the same object, so getRoot and headView return one
      // view.
      return new GroupHeadBinding((MyHeadView) rootView, addGroup, addGroupLayout, endDateNewStyle,
          headView, memberCount, memberCountLayout, oldStyleLayout, newStyleLayout, smallCover,
          titleBar, topicDesc, topicDescNewStyle, topicTitle, topicTitleNewStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
