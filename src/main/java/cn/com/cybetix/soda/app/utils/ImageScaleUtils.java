/*
 * Sizes an ImageView from a fixed table of dp sizes chosen by image aspect ratio and size class,
 * caching the dp-to-pixel result per table entry. computeScaledWidth picks the entry, scales it,
 * optionally narrows the width to match the ratio, writes the size into the view's layout params
 * through setLayoutSize and returns the width. applyImageRatio and applyImageScale call it and
 * drop the result.
 */
package cn.com.cybetix.soda.app.utils;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.cybetix.soda.app.entity.Show;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import app.util.ScreenUtils;

import app.image.ImageSizeType;

import java.util.HashMap;

public abstract class ImageScaleUtils {

    /**
     * Shared by all calls; maps keys such as "89BIG" to a Pair of pixel width and height, computed
     * with the context of the first view that asks for that key.
     */
    private static HashMap pairCache = new HashMap();

    /**
     * 返回的是最终宽度
     * @param ratio w/h
     * @param scale 宽高的缩放系数
     * @param isCertain 为 true 时根据高度反推并压缩宽度
     */
    public static int computeScaledWidth(final ImageSizeType imageSize, final Object tag, final ImageView imageView, final float ratio, float scale, final boolean isCertain) {
        // The negated test also rejects NaN, which fails every comparison; -1 means no size was
        // applied.
        if(imageView == null || !(ratio > 0)) {
            return -1;
        }
        int defaultWidth = 0;
        int defaultHeight = 0;
        int bigDefaultWidth = 89;

        int bigDefaultHeight = 60;
        int middleDefaultWidth = 53;
        int middleDefaultHeight = 36;

        int smallDefaultWidth = 34;
        int smallDefaultHeight = 23;

        // Each threshold is its bucket's BIG width over height, e.g. 89/60 ≈ 1.4833 and 87/80 =
        // 1.0875, so a ratio lands in the first bucket whose shape it is at least as wide as.
        if(ratio >= 1.4833f) {
            bigDefaultWidth = 89;
            bigDefaultHeight = 60;
            middleDefaultWidth = 53;
            middleDefaultHeight = 36;
            smallDefaultWidth =   34;
            smallDefaultHeight = 23;
        }
        else if(ratio >= 1.0875f) {
            bigDefaultWidth = 87;
            bigDefaultHeight = 80;
            middleDefaultWidth = 52;
            middleDefaultHeight = 48;
            smallDefaultWidth =   33;
            smallDefaultHeight = 30;
        }
        else if(ratio >= 0.8673f) {
            bigDefaultWidth = 85;
            bigDefaultHeight = 98;
            middleDefaultWidth = 51;
            middleDefaultHeight = 59;
            smallDefaultWidth =   32;
            smallDefaultHeight = 37;
        }
        else if(ratio >= 0.7757f) {
            bigDefaultWidth = 83;
            bigDefaultHeight = 107;
            middleDefaultWidth = 50;
            middleDefaultHeight = 64;
            smallDefaultWidth =   31;
            smallDefaultHeight = 41;
        }
        else if(ratio >= 0.6929f) {
            bigDefaultWidth = 79;
            bigDefaultHeight = 114;
            middleDefaultWidth = 47;
            middleDefaultHeight = 68;
            smallDefaultWidth =   30;
            smallDefaultHeight = 43;
        }
        else  {
            bigDefaultWidth = 75;
            bigDefaultHeight = 118;
            middleDefaultWidth = 45;
            middleDefaultHeight = 71;
            smallDefaultWidth =   28;
            smallDefaultHeight = 45;
        }

        // For a size value other than BIG, MIDDLE or SMALL, both defaults stay 0.
        switch (imageSize) {
            case BIG: {
                defaultWidth = bigDefaultWidth;
                defaultHeight = bigDefaultHeight;
                break;
            }
            case MIDDLE: {
                defaultWidth = middleDefaultWidth;
                defaultHeight = middleDefaultHeight;
                break;
            }
            case SMALL: {
                defaultWidth = smallDefaultWidth;
                defaultHeight = smallDefaultHeight;
                break;
            }
        }

        // 缓存 dp 转换后的像素宽高
        String key = "" + defaultWidth + imageSize;
        // Within one size class every bucket has its own width, so the width plus the size name
        // tells entries apart without the height.
        if(!pairCache.containsKey(key)) {
            int widthInPx = ScreenUtils.dpToPx(imageView.getContext(), defaultWidth);
            int heightInPx = ScreenUtils.dpToPx(imageView.getContext(), defaultHeight);
            pairCache.put(key, new Pair(widthInPx, heightInPx));
        }
        Pair pair = (Pair) pairCache.get(key);

        if(pair != null) {
            // Scale is applied after the cache lookup, so cached values stay at scale 1; e.g.
            // 150x236 px with scale 0.5 gives 75x118.
            int width = (int) (((Integer) pair.first) * scale);
            int height = (int) (((Integer) pair.second) * scale);

            // Example: ratio 0.5 falls in the last bucket, BIG 75x118 dp; if that is 150x236 px,
            // 236 × 0.5 = 118 is below 150, so width drops to 118 while height stays 236.
            if(isCertain) {
                float newWidth = height * ratio;
                if(newWidth < width) {
                    width = (int) newWidth; //根据高度反推宽度,(压缩宽度)
                }
            }

            // isDp is false because these values are already pixels.
            ViewGroup.LayoutParams layoutParams = setLayoutSize(imageView, width, height, false);
            // A ScaleImageView also receives the final size as its weights.
            if(layoutParams != null && imageView instanceof ScaleImageView) {
                ((ScaleImageView) imageView).setWeights(layoutParams.width, layoutParams.height);
            }
            if(tag != null && tag instanceof Show) {
                Show show = (Show) tag;
                LogUtils.logRecord("图片宽高"+show.getTitle(), show.getCover() + "\n比例:" + ratio + "标准宽:" + bigDefaultWidth + "--宽" + pair.first + "--"
                        + "高:" + pair.second);
            }
            return width;
        }
        return -1;
    }

    public static void applyImageRatio(final ImageSizeType imageSize, final Object tag, final ImageView imageView, final float ratio) {
        applyImageScale(imageSize, tag, imageView, ratio, 1);
    }

    public static void applyImageScale(final ImageSizeType imageSize, final Object tag, final ImageView imageView,
                                       final float ratio, float scale) {
        computeScaledWidth(imageSize, tag, imageView, ratio, scale, false);
    }

    /**
     * @param isDp 为 true 时把大于 0 的宽高从 dp 转换为 px
     */
    public static ViewGroup.LayoutParams setLayoutSize(final View view, int width, int height, boolean isDp) {
        if(view == null) {
            return null;
        }
        // Only positive values are converted, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass
        // through unchanged.
        int widthInPx = isDp && width > 0 ? ScreenUtils.dpToPx(view.getContext(), width) : width;
        int heightInPx = isDp && height > 0 ? ScreenUtils.dpToPx(view.getContext(), height) : height;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(widthInPx, heightInPx);
        }
        else {
            layoutParams.width = widthInPx;
            layoutParams.height = heightInPx;
        }
        // Setting the params back, even when the same object was changed in place, makes the view
        // request a new layout; changing the fields alone does not.
        view.setLayoutParams(layoutParams);
        return layoutParams;
    }
}
