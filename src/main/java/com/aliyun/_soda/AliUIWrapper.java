/*
 * Builds parts of the recording and text-to-picture screens in code and attaches them to
 * caller-supplied RelativeLayout containers: a clickable full-size image, a top nav bar, a bottom
 * background panel, the text-to-picture editor and a bottom picker. Views created here through
 * Anko use the application context from AppContexts and are given RelativeLayout params before
 * being added. Nav and editor callbacks are the small Lambda classes in this package, which close
 * an Activity, do nothing, or save the edited picture to a temporary file. The methods keep no
 * shared state and can be called in any order.
 */
package com.aliyun._soda;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import cn.com.cybetix.soda.app.widget.story.StoryNavBar;
import cn.com.cybetix.soda.app.widget.story.Text2PicEditView;
import cn.com.cybetix.soda.app.widget.story.ViewPicker;
import cn.com.cybetix.soda.framework.evolution.extensions.ViewExtensionsKt;
import cn.com.cybetix.soda.framework.evolution.context.AppContexts;
import cn.com.cybetix.soda.framework.evolution.view.GradientViewHelper;

import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.ViewFactories;

public final class AliUIWrapper {
    /**
     * Single shared instance; the constructor is private and the class holds no fields, so every
     * caller uses this stateless object.
     */
    public static final AliUIWrapper INSTANCE = new AliUIWrapper();

    private AliUIWrapper() {
    }

    /**
     * 录制页中间 可点击的 ImageView
     *
     * @param container view 的容器
     */
    public final ImageView addFakePreviewImageView(RelativeLayout container) {
        // The view is built from the application context, not the container's, and when that
        // context is null the method returns null before anything is added.
        Context context = AppContexts.Companion.getContext();
        if (context == null) {
            return null;
        }
        AnkoInternals anko = AnkoInternals.INSTANCE;
        // A fresh AnkoContextImpl with setContentView false serves only as a throwaway ViewManager
        // for creating the view, so nothing is set as an Activity's content.
        ViewManager manager = new AnkoContextImpl<>(context, context, false);
        // The factory gets the manager's context with theme argument 0 and returns a plain
        // ImageView.
        View view = (View) ViewFactories.IMAGE_VIEW.invoke(
                AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
        ImageView imageView = (ImageView) view;

        // Both dimensions are match_parent, so the image covers the whole container.
        int width = CustomLayoutPropertiesKt.getMatchParent();
        int height = CustomLayoutPropertiesKt.getMatchParent();
        GradientViewHelper.GradientDrawableBuilder builder = GradientViewHelper.builder;
        if (imageView != null) {
            // 按布局参数类型创建对应的 LayoutParams
            KClass type = Reflection.getOrCreateKotlinClass(RelativeLayout.LayoutParams.class);
            ViewGroup.MarginLayoutParams layoutParams;
            if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(LinearLayout.LayoutParams.class))) {
                layoutParams = new LinearLayout.LayoutParams(width, height);
            } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(FrameLayout.LayoutParams.class))) {
                layoutParams = new FrameLayout.LayoutParams(width, height);
            } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(RelativeLayout.LayoutParams.class))) {
                layoutParams = new RelativeLayout.LayoutParams(width, height);
            } else {
                // Unmatched types leave layoutParams null and the view keeps whatever params it
                // already had.
                Log.d("soda", "params type not support now, add new types in EZUI if need");
                layoutParams = null;
            }
            if (layoutParams != null) {
                // Params are set before container.addView(view), which keeps a child's existing
                // params instead of generating defaults.
                imageView.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams relativeParams =
                        layoutParams instanceof RelativeLayout.LayoutParams ? layoutParams : null;
            }
        }

        imageView.setClickable(true);
        // Each call makes a new manager, so it receives only this one view.
        AnkoInternals.INSTANCE.addView(manager, view);
        container.addView(imageView);
        // Callers attach their own click handling to the returned view; null is returned only when
        // no application context is available.
        return imageView;
    }

    /**
     * 录制页顶部 nav
     *
     * @param container nav 的容器
     * @param nav       导航栏
     */
    public final void addNavBarInRecorderActivity(RelativeLayout container, StoryNavBar nav) {
        // When the nav has no rendered view nothing is added, but the close listener below is
        // still installed.
        View renderedView = nav.getRenderedView();
        if (renderedView != null) {
            // Full width and 70 dp tall with no alignment rule, so it sits at the top of the
            // RelativeLayout.
            container.addView(renderedView,
                    new RelativeLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(),
                            ViewExtensionsKt.dp(70)));
        }
        Context context = container.getContext();
        // Only an Activity context gets a close listener, because FinishActivityAction casts its
        // context to Activity; any other context leaves the close button without a handler.
        if (context instanceof Activity) {
            nav.setOnCloseListener(new FinishActivityAction(context));
        }
    }

    /**
     * 录制页底部背景
     *
     * @param container 作为底部控制面板的容器
     */
    public final void addControllerPanelBg(RelativeLayout container) {
        // With no application context the method returns without adding anything.
        Context context = AppContexts.Companion.getContext();
        if (context != null) {
            AnkoInternals anko = AnkoInternals.INSTANCE;
            ViewManager manager = new AnkoContextImpl<>(context, context, false);
            View view = (View) ViewFactories.VIEW.invoke(
                    AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
            int width = CustomLayoutPropertiesKt.getMatchParent();
            // Example: the panel is match_parent wide and 270 dp tall.
            int height = ViewExtensionsKt.dp(270);
            // This callback adds the bottom-alignment rule to the panel's params.
            Function1 init = BottomRuleAction.INSTANCE;
            GradientViewHelper.GradientDrawableBuilder builder = GradientViewHelper.builder;
            // Stays null unless RelativeLayout params were chosen, so the callback only ever
            // receives the RelativeLayout.LayoutParams it casts to.
            ViewGroup.LayoutParams params = null;
            if (view != null) {
                // 按布局参数类型创建对应的 LayoutParams
                KClass type = Reflection.getOrCreateKotlinClass(RelativeLayout.LayoutParams.class);
                ViewGroup.MarginLayoutParams layoutParams;
                if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(LinearLayout.LayoutParams.class))) {
                    layoutParams = new LinearLayout.LayoutParams(width, height);
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(FrameLayout.LayoutParams.class))) {
                    layoutParams = new FrameLayout.LayoutParams(width, height);
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(RelativeLayout.LayoutParams.class))) {
                    layoutParams = new RelativeLayout.LayoutParams(width, height);
                } else {
                    Log.d("soda", "params type not support now, add new types in EZUI if need");
                    layoutParams = null;
                }
                if (layoutParams != null) {
                    view.setLayoutParams(layoutParams);
                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        params = layoutParams;
                    }
                }
            }

            // The rule is added to the same params object already set on the view, so the 270 dp
            // panel is aligned to the container bottom without calling setLayoutParams again.
            if (init != null && params != null) {
                init.invoke(params);
            }

            // The background is a gradient drawable made by the shared GradientViewHelper builder.
            Sdk27PropertiesKt.setBackgroundDrawable(view,
                    GradientViewHelper.builder.createDrawable("", ""));
            AnkoInternals.INSTANCE.addView(manager, view);
            // Added with no explicit params, so the bottom-aligned params set above are kept.
            container.addView(view);

        }
    }

    /**
     * 添加文字转图片的编辑页
     *
     * @param from      打开文字转图片编辑页的页面 用来在回调中关闭页面
     * @param container 编辑页的容器
     */
    public final Text2PicEditView addText2PicEditView(Activity from, RelativeLayout container) {
        // Each call creates a new editor, whose rendered view fills the container when present.
        Text2PicEditView editView = new Text2PicEditView();
        View renderedView = editView.getRenderedView();
        if (renderedView != null) {
            container.addView(renderedView, new RelativeLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        }
        // Close finishes the Activity that opened the editor, confirm is a no-op, and done writes
        // the edited picture to a temporary file.
        editView.getToolbar().setOnCloseListener(new FinishFromAction(from));
        editView.getToolbar().setOnConfirmListener(EmptyAction.INSTANCE);
        editView.setOnDoneListener(new SaveTempTextPicAction(editView));
        return editView;
    }

    /**
     * 选图/视频 贴在容器底部
     *
     * @param container 选择器的容器
     */
    public final ViewPicker addViewPicker(View recordView,
                                          View textView,
                                          RelativeLayout container) {
        ViewPicker picker = new ViewPicker();
        // The picker gets a list of two titles.
        picker.setTitles(ArraysKt.asList(new String[]{"", ""}));
        View renderedView = picker.getRenderedView();
        if (renderedView != null) {
            // Full width and 106 dp tall.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), ViewExtensionsKt.dp(106));
            // Adds rule 12, the same rule BottomRuleAction applies, so the picker sits at the
            // container bottom as the method comment describes.
            params.addRule(12);
            container.addView(renderedView, params);
        }

        // The picker is returned even when it has no rendered view and nothing was added.
        return picker;
    }

    /**
     * 添加标题部分
     */
    public final void addCaptionView(FrameLayout parent,
                                     Function0<Unit> onCancel,
                                     Function0<Unit> onConfirm,
                                     Function0<Unit> onAddCaption) {
    }

    public final void saveImageThenJump2Editor() {

    }
}
