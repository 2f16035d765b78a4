/*
 * Styles an activity's system bars and bundles assorted view and data helpers. For the bars, a
 * color's luminance from ColorUtils.isColorDark decides whether the light-status or
 * light-navigation flag is cleared or set. The icon helpers also try two reflection-based window
 * hooks whose failures are swallowed. Below Android O the navigation bar is always painted black,
 * since the light-navigation flag only exists from API 26. The other helpers cover scrolling,
 * collapsing and inflating views, locating a view inside a root, picking image URLs with size
 * fallbacks, and a screen size cached in the one static field.
 */
package cn.com.cybetix.soda.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.util.StringUtils;

public abstract class StatusBarUtils {

    /**
     * Filled by the first getScreenSize call that finds a WindowManager, then returned as the same
     * instance to every caller, whatever context they pass.
     */
    private static Point screenSize;

    /**
     * 设置导航栏颜色(Android 8 以下固定为黑色)
     *
     * @param fragmentActivity FragmentActivity
     * @param colorNav         导航栏颜色
     */
    public static void setNavBarColor(FragmentActivity fragmentActivity, int colorNav) {
        // Below O the colorNav argument is ignored and the bar is always black; from O on, the
        // color also decides the light-navigation flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (fragmentActivity == null) return;
            Window window = fragmentActivity.getWindow();
            if (window != null)
                window.setNavigationBarColor(Color.BLACK);
        } else {
            if (fragmentActivity == null) return;
            setNavigationBarColorAdaptive(fragmentActivity.getWindow(), colorNav);
        }
    }

    /**
     * 按颜色资源设置导航栏颜色(Android 8 以下固定为黑色)
     *
     * @param fragmentActivity FragmentActivity
     * @param colorNav         导航栏颜色资源ID
     */
    public static void setNavBarColorById(FragmentActivity fragmentActivity, int colorNav) {
        setNavBarColor(fragmentActivity, ContextCompat.getColor(fragmentActivity, colorNav));
    }

    /**
     * 根据当前背景更新状态栏颜色和图标样式
     */
    public static void updateStatusBarTheme(FragmentActivity activity) {
        if (activity == null) return;

        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // 确保状态栏背景是透明的
        window.setStatusBarColor(Color.TRANSPARENT);

        // A null background, or one that is neither a color nor a bitmap, falls through to the
        // boolean theme resource. A dark result calls setDarkStatusBarIcons, which clears the
        // light-status flag so the icons are light.
        Drawable background = decorView.getBackground();
        // 使用工具类判断背景明暗
        if (background instanceof ColorDrawable) {
            int color = ((ColorDrawable) background).getColor();
            if (ColorUtils.isColorDark(color)) {
                setDarkStatusBarIcons(activity);
            } else {
                setLightStatusBarIcons(activity);
            }
        } else if (background instanceof BitmapDrawable) {
            // 使用工具类判断位图明暗
            Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
            // Judged by a palette of up to three colors, falling back to the center pixel when the
            // palette has no swatches.
            if (ColorUtils.isBitmapDark(bitmap)) {
                setDarkStatusBarIcons(activity);
            } else {
                setLightStatusBarIcons(activity);
            }
        } else {
            // 根据主题设置
            boolean isDark = activity.getResources().getBoolean(R.bool.isDark);
            if (isDark) {
                setDarkStatusBarIcons(activity);
            } else {
                setLightStatusBarIcons(activity);
            }
        }

    }

    /**
     * 设置状态栏颜色并自动适配文本颜色
     */
    public static void setStatusBarColorAdaptive(FragmentActivity activity, int color) {
        if (activity == null) return;
        Window window = activity.getWindow();
        window.setStatusBarColor(color);

        // Example: applyDefaultStatusBar passes Color.TRANSPARENT, whose RGB is black, so the
        // luminance is 0 and the bar gets light icons; alpha plays no part in the test.
        if (ColorUtils.isColorDark(color)) {
            setDarkStatusBarIcons(activity);
        } else {
            setLightStatusBarIcons(activity);
        }
    }

    /**
     * 直接设置状态栏颜色
     */
    public static void setWindowStatusBarColor(Window window, int color) {
        if (window == null) {
            return;
        }
        window.setStatusBarColor(color);
    }

    /**
     * 直接设置状态栏颜色
     */
    public static void setStatusBarColor(FragmentActivity activity, int color) {
        if (activity == null) {
            return;
        }
        setWindowStatusBarColor(activity.getWindow(), color);
    }

    /**
     * 根据颜色自动应用状态栏样式
     */
    public static void applyStatusBarStyle(Window window, int color) {
        // A null window passes through, since both icon helpers return early on null.
        boolean isDark = ColorUtils.isColorDark(color);
        if (isDark) {
            setLightStatusBarIcons(window); // 深色：开启浅色状态栏模式，图标为深色
        } else {
            setDarkStatusBarIcons(window); // 浅色：清除浅色状态栏模式，图标为浅色
        }
    }

    /**
     * 根据颜色自动应用状态栏样式
     */
    public static void applyStatusBarStyle(FragmentActivity activity, int color) {
        if (activity == null) {
            return;
        }
        applyStatusBarStyle(activity.getWindow(), color);
    }

    /**
     * 使状态栏透明，内容延伸到状态栏下方
     */
    public static void makeStatusBarTransparent(Activity activity) {
        // Replaces every system UI flag with the two layout flags, so a light-status or
        // light-navigation bit set earlier is lost; callers that need one must set it again
        // afterwards. The activity must not be null.
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }


    /**
     * 滚动到顶部，超过阈值时直接跳转，否则平滑滚动
     */
    public static void scrollToTopWithThreshold(RecyclerView recycler, int threshold) {
        // The layout manager must be a LinearLayoutManager or a subclass, or the cast throws.
        // Example with threshold 10: first visible position 25 jumps straight to 0, position 6
        // animates there.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItem > threshold) {
            recycler.scrollToPosition(0);
        } else {
            recycler.smoothScrollToPosition(0);
        }
    }

    /**
     * 按比例加深颜色，结果不透明
     */
    private static int darkenColor(int color, 
                            @IntRange(from = 0, to = 255) int progress) {
        // Scales each RGB channel by 1 - progress/255 with rounding and forces full alpha.
        // Example: 0xFF808080 with progress 64 gives a rate of about 0.749, and 128 * 0.749 + 0.5
        // truncates to 96, giving 0xFF606060. Progress 0 returns the color untouched, including
        // its alpha.
        if (progress == 0) {
            return color;
        }
        float rate = 1 - progress / 255f;
        int r = (int) (((color & 0xff0000) >> 16) * rate + 0.5);
        int g = (int) (((color & 0x00ff00) >> 8) * rate + 0.5);
        int b = (int) ((color & 0x0000ff) * rate + 0.5);
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * view折叠显示
     */
    public static boolean toggleViewCollapse(View view, Object show) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Any non-null show value, even Boolean.FALSE, counts as show. The return value is true
        // when the view was collapsed to 0 by 0 and gone, false when it was set to full width and
        // wrapped height.
        if (show == null) {
            layoutParams.width = 0;
            layoutParams.height = 0;
            view.setVisibility(View.GONE);
            return true;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * view折叠显示
     */
    public static boolean toggleItemCollapse(RecyclerView.ViewHolder item, Object show) {
        return toggleViewCollapse(item.itemView, show);
    }

    /**
     * 获取用户头像地址
     */
    public static String getAvatarUrl(UserInfo data) {
        if (data == null) return "";
        return !StringUtils.isEmpty(data.getAvatar()) ? data.getAvatar() : "";
    }

    /**
     * 获取用户中头像地址
     */
    public static String getAvatarMiddleUrlOrFallback(UserInfo data) {
        if (data == null) return "";
        // Order tried: the middle URL, then the main avatar, then getAvatarUrl (the main avatar
        // again), then the small URL. When StringUtils.isEmpty judges every candidate empty, the
        // result is an empty string.
        String url = StringUtils.isEmpty(data.getAvatarMiddleUrl()) ?
                data.getAvatar()
                : data.getAvatarMiddleUrl();
        if (StringUtils.isEmpty(url)) {
            url = getAvatarUrl(data);
        }
        if (StringUtils.isEmpty(url)) {
            url = data.getAvatarSmallUrl();
        }
        return !StringUtils.isEmpty(url) ? url : "";
    }

    /**
     * 获取用户小头像地址
     */
    public static String getAvatarSmallUrlOrFallback(UserInfo data) {
        if (data == null) return "";
        // Tries the small URL, then the middle URL, then the whole middle-avatar chain, so the
        // main avatar is reached only through that chain.
        String url = StringUtils.isEmpty(data.getAvatarSmallUrl()) ?
                data.getAvatarMiddleUrl()
                : data.getAvatarSmallUrl();
        if (StringUtils.isEmpty(url)) {
            url = getAvatarMiddleUrlOrFallback(data);
        }
        return !StringUtils.isEmpty(url) ? url : "";
    }

    /**
     * 计算srcView相对于rootView的位置
     */
    @NonNull
    public static Rect getViewRect(View rootView, View srcView) {
        // Any exception in the walk yields an empty Rect, so the method keeps its NonNull promise.
        try {
            Context context = srcView.getContext();
            View decorView = null;
            // decorView stays null when the view's context is not an Activity, so the walk then
            // stops at rootView or where getParent returns null.
            if (context instanceof Activity) {
                decorView = ((Activity) context).getWindow().getDecorView();
            }

            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
            );
            Rect bounds = new Rect();
            Rect rect = new Rect();

            // When srcView is the root itself, its hit rectangle in its own parent's coordinates
            // is returned.
            if (srcView == rootView) {
                srcView.getHitRect(bounds);

                return bounds;
            }

            View parentView = srcView;

            // Sums the hit-rect left and top of srcView and each ancestor below rootView, giving
            // srcView's offset in rootView's coordinates. When the next parent sits directly in a
            // ViewPager, the walk steps up to the pager itself, so that page container's offset is
            // not added.
            while (parentView != decorView && parentView != rootView) {
                parentView.getHitRect(rect);
                if (!parentView.getClass().equals("NoSaveStateFrameLayout")) {
                    bounds.left += rect.left;
                    bounds.top += rect.top;
                }
                parentView = (View) parentView.getParent();
                if (parentView != null && parentView.getParent() != null && parentView.getParent() instanceof ViewPager) {
                    parentView = (View) parentView.getParent();
                }
            }
            // Width and height come from the measured size, so a view not yet measured gives a
            // rectangle of zero size.
            bounds.right = bounds.left + srcView.getMeasuredWidth();
            bounds.bottom = bounds.top + srcView.getMeasuredHeight();
            return bounds;
        } catch (Exception ignore) {

        }
        return new Rect();
    }

    /***
     * 获取大图
     */
    public static String getPhotoBigUrl(Photo data) {
        if (data == null) {
            return "";
        }
        return !StringUtils.isEmpty(data.getBigUrl())
                ? data.getBigUrl() : "";
    }

    /***
     * 获取中图
     */
    public static String getPhotoNormalUrl(Photo data) {
        if (data == null) {
            return "";
        }
        // Normal URL, else the big URL, then getPhotoBigUrl as a further fallback; an all-empty
        // result becomes an empty string.
        String url = StringUtils.isEmpty(data.getNormalUrl())
                ? data.getBigUrl() : data.getNormalUrl();
        if (StringUtils.isEmpty(url)) {
            url = getPhotoBigUrl(data);
        }
        return !StringUtils.isEmpty(url) ? url : "";
    }

    /***
     * 获取小图
     */
    public static String getPhotoSmallUrl(Photo data) {
        if (data == null) {
            return "";
        }
        // Small URL, else the normal URL, then the whole normal-photo chain, which ends at the big
        // URL.
        String url = StringUtils.isEmpty(data.getSmallUrl())
                ? data.getNormalUrl() : data.getSmallUrl();
        if (StringUtils.isEmpty(url)) {
            url = getPhotoNormalUrl(data);
        }
        return !StringUtils.isEmpty(url) ? url : "";
    }

    /**
     * 获取屏幕尺寸
     *
     * @param context 上下文
     */
    public static Point getScreenSize(Context context) {
        // The size is read once. A missing WindowManager returns a fresh 0 by 0 Point without
        // caching, so a later call tries again. Callers share the cached Point, so changing it
        // changes what later callers get.
        if (screenSize == null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return new Point(0, 0);
            }
            Display display = wm.getDefaultDisplay();
            screenSize = new Point();
            display.getSize(screenSize);
        }
        return screenSize;
    }

/**
 * 获取状态栏高度
 *
 * @param context 上下文
 */
    private static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system dimension is absent, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

/**
 * 应用默认状态栏样式
 *
 * @param act 目标Activity
 */
    public static void applyDefaultStatusBar(FragmentActivity act) {
        setStatusBarColorAdaptive(act, Color.TRANSPARENT);
    }

    /**
     * 快速创建View实例
     *
     * @param resId  布局资源ID
     * @param parent 父容器
     * @return 填充后的View
     */
    public static View inflateView(int resId, ViewGroup parent) {
        return inflateView(resId, parent, false);
    }

/**
 * 完整方式创建View实例
 *
 * @param resId      布局资源ID
 * @param parent     父容器
 * @param attachNow  是否立即附加到父容器
 * @return 填充后的View
 */
    public static View inflateView(int resId, ViewGroup parent, boolean attachNow) {
        // With attachNow false, the parent only supplies layout parameters and the inflated view
        // is returned. With true, the view is added to the parent and the parent is returned, as
        // LayoutInflater.inflate does. The parent must be non-null, since its context is used.
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, attachNow);
    }

/**
 * 应用带指定颜色的状态栏(不加深)
 *
 * @param act Activity实例
 * @param color 状态栏颜色
 */
    public static void applyStatusBarBackground(FragmentActivity act, int color) {
        // Progress 0 means no darkening, so the color is drawn as given, alpha included.
        applyStatusBarBackgroundAlpha(act, color, 0);
    }

/**
 * 应用带指定颜色和加深程度的状态栏
 *
 * @param act Activity实例
 * @param color 状态栏颜色
 * @param alpha 加深程度（0-255）
 */
    public static void applyStatusBarBackgroundAlpha(FragmentActivity act, int color, int alpha) {
        if (act == null) {
            return;
        }
        // Takes the first child of the content frame. A CoordinatorLayout draws the status bar
        // strip itself. Otherwise the frame is padded by the status bar height and filled with the
        // darkened color, so that strip shows under the transparent bar. setPadding replaces the
        // padding, so repeated calls do not stack.
        ViewGroup decorGroup = act.findViewById(android.R.id.content);
        View contentView = decorGroup.getChildAt(0);
        int paddingTop = getStatusBarHeight(act);
        if (contentView instanceof CoordinatorLayout) {
            ((CoordinatorLayout) contentView).setStatusBarBackgroundColor(darkenColor(color, alpha));
        } else {
            decorGroup.setPadding(0, paddingTop, 0, 0);
            decorGroup.setBackgroundColor(darkenColor(color, alpha));
        }
        // The light-navigation bit is saved before makeStatusBarTransparent, which overwrites all
        // flags, and is ORed back below.
        int navFlag = act.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        makeStatusBarTransparent(act);
        View decorView = act.getWindow().getDecorView();
        // Only the light-status bit is changed on top of the layout flags just set and the kept
        // light-navigation bit. Brightness is judged from the undarkened color, not the darkened
        // color that is drawn.
        int uiFlags = decorView.getSystemUiVisibility() | navFlag;
        // 根据颜色亮度设置文字颜色
        if (ColorUtils.isColorDark(color)) {
            // 深色背景(白色文字)
            uiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // 浅色背景(黑色文字)
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // The icon choice here works on flags alone and does not run the reflection hooks used by
        // setDarkStatusBarIcons and setLightStatusBarIcons.
        decorView.setSystemUiVisibility(uiFlags);
    }

/**
 * 清除浅色状态栏模式，状态栏图标显示为浅色(适用于深色背景)
 *
 * @param act Activity实例
 */
    public static void setDarkStatusBarIcons(Activity act) {
        if (act == null) {
            return;
        }
        setDarkStatusBarIcons(act.getWindow());
    }

/**
 * 清除浅色状态栏模式，状态栏图标显示为浅色(适用于深色背景)
 *
 * @param win Window实例
 */
    public static void setDarkStatusBarIcons(Window win) {
        if (win == null) {
            return;
        }
        // Both hooks run before the standard flag is changed. Each swallows its own failure, so on
        // windows lacking them only the flag takes effect.
        setMiuiStatusBarDarkMode(win, false);
        setMeizuStatusBarDarkMode(win, false);
        View decorView = win.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Clearing only this bit keeps the layout and navigation flags already set.
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 开启浅色状态栏模式，状态栏图标显示为深色(适用于浅色背景)
     *
     * @param act Activity实例
     */
    public static void setLightStatusBarIcons(Activity act) {
        if (act == null) {
            return;
        }
        setLightStatusBarIcons(act.getWindow());
    }

    /**
     * 开启浅色状态栏模式，状态栏图标显示为深色(适用于浅色背景)
     *
     * @param win Window实例
     */
    public static void setLightStatusBarIcons(Window win) {
        if (win == null) {
            return;
        }
        // Same order as setDarkStatusBarIcons with the hooks told true; only the light-status bit
        // is added.
        setMiuiStatusBarDarkMode(win, true);
        setMeizuStatusBarDarkMode(win, true);
        View decorView = win.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

/**
 * 设置Miui状态栏暗黑模式
 *
 * @param win Window实例
 * @param dark 是否暗黑模式
 */
    private static void setMiuiStatusBarDarkMode(Window win, boolean dark) {
        // Reads a static int flag from a class loaded by name and passes it to a
        // setExtraFlags(int, int) method found on the window's runtime class. The flag doubles as
        // the mask, so only that bit changes: set when dark is true, cleared when false. Any
        // missing class, field or method throws and is ignored.
        Class<? extends Window> clazz = win.getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParamsClass);

            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(win, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception ignore) {
            // 忽略异常
        }
    }

/**
 * 设置Meizu状态栏暗黑模式
 *
 * @param win Window实例
 * @param dark 是否暗黑模式
 */
    private static void setMeizuStatusBarDarkMode(Window win, boolean dark) {
        try {
            // Reads a static bit constant and an instance int field declared on
            // WindowManager.LayoutParams, and sets or clears the bit in the window's attributes.
            // It then writes them back with setAttributes, which is what applies the change. A
            // missing field throws and leaves the window unchanged.
            WindowManager.LayoutParams lp = win.getAttributes();
            Field darkFlag =
                    WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            win.setAttributes(lp);
        } catch (Exception ignore) {
            // 忽略异常
        }
    }

    /**
     * 设置默认导航栏颜色
     *
     * @param window Window实例
     */
    public static void setDefaultNavigationBarColor(Window window) {
        if (window == null) return;
        // Uses the theme background color, so the icon style follows whether that color is dark.
        setNavigationBarColorAdaptive(window, ContextCompat.getColor(window.getContext(), R.color.day_night_theme_bg));
    }

    /**
     * 自动设置导航栏颜色和图标样式
     *
     * @param window Window实例
     * @param color  导航栏颜色
     */
    public static void setNavigationBarColorAdaptive(Window window, int color) {
        // Android O 及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The null check sits inside each branch, so a null window does nothing on any
            // version.
            if (window == null) return;

            window.setNavigationBarColor(color);
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();

            // 根据颜色亮度自动设置图标颜色
            if (ColorUtils.isColorDark(color)) {
                // 深色背景 → 浅色图标
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; // 清除浅色导航栏标志
            } else {
                // 浅色背景 → 深色图标
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; // 添加浅色导航栏标志
            }
            decorView.setSystemUiVisibility(flags);
        } else {
            // 低版本处理 (保持黑色导航栏)
            if (window != null) {
                window.setNavigationBarColor(Color.BLACK);
            }
        }
    }

    /**
     * 重置导航栏颜色为默认值
     */
    public static void resetNavigationBarColor(FragmentActivity activity) {
        // Same version split as setNavBarColor: black below O, and from O on the theme background
        // with matching icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (activity == null) return;
            Window window = activity.getWindow();
            if (window != null)
                window.setNavigationBarColor(Color.BLACK);
        } else {
            if (activity == null) return;
            setNavBarColor(activity, ContextCompat.getColor(activity, R.color.day_night_theme_bg));
        }
    }
}
