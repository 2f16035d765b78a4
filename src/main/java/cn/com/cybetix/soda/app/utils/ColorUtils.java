package cn.com.cybetix.soda.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;

import androidx.palette.graphics.Palette;

/**
 * 颜色工具类
 */
public abstract class ColorUtils {

    /**
     * 检查颜色是否为深色
     *
     * @param color 颜色值
     * @return 如果颜色是深色返回true，否则返回false
     */
    public static boolean isColorDark(int color) {
        // Luminance runs from 0 to 1, and below 0.5 counts as dark. It is gamma-linearized, so mid
        // grey 0x808080 gives about 0.216 and counts as dark.
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5;
    }

    /**
     * 检查位图是否整体为深色
     *
     * @param bitmap 输入位图
     * @return 如果位图整体是深色返回true，否则返回false
     */
    public static boolean isBitmapDark(Bitmap bitmap) {
        // 无法提取调色板时以中心点颜色判断
        int centerX = bitmap.getWidth() / 2;
        int centerY = bitmap.getHeight() / 2;
        return isBitmapRegionDark(bitmap, centerX, centerY);
    }

    /**
     * 通过调色板检查位图是否为深色，无法提取时以指定像素判断
     *
     * @param bitmap 输入位图
     * @param x      备用像素X坐标
     * @param y      备用像素Y坐标
     * @return 如果判断为深色返回true，否则返回false
     */
    public static boolean isBitmapRegionDark(Bitmap bitmap, int x, int y) {
        // 提取最多3种颜色的调色板
        Palette palette = Palette.from(bitmap).maximumColorCount(3).generate();
        // The pixel at (x, y) is used only when the builder returns null or g() is empty. The
        // coordinates must lie inside the bitmap.
        if (palette != null) {
            if (palette.getSwatches().size() > 0) {
                return getPaletteTheme(palette) == 1;
            }
        }
        // 获取指定像素颜色
        int pixel = bitmap.getPixel(x, y);
        return isColorDark(pixel);
    }

    /**
     * 获取调色板主题
     *
     * @param palette 调色板对象
     * @return 主题值 (0:浅色, 1:深色, 2:无主题)
     */
    public static int getPaletteTheme(Palette palette) {
        // Returns 2 only when there is no swatch. isBitmapRegionDark calls this only when swatches
        // exist, so there the result is 0 or 1.
        Palette.Swatch dominant = findDominantSwatch(palette);
        if (dominant == null) {
            return 2;
        }
        boolean dark = isColorDark(dominant.getRgb());
        return dark ? 1 : 0;
    }

    /**
     * 从调色板中找到占主导地位的颜色样本
     *
     * @param palette 调色板对象
     * @return 占主导地位的颜色样本，如果调色板为空则返回null
     */
    public static Palette.Swatch findDominantSwatch(Palette palette) {
        Palette.Swatch dominantSwatch = null;
        if (palette != null) {
            List<Palette.Swatch> swatches = palette.getSwatches();
            for (Palette.Swatch candidateSwatch : swatches) {
                // The strict comparison keeps the first swatch when populations are equal.
                if (dominantSwatch == null || candidateSwatch.getPopulation() > dominantSwatch.getPopulation()) {
                    dominantSwatch = candidateSwatch;
                }
            }
        }
        return dominantSwatch;
    }

    /**
     * 为颜色设置透明度
     *
     * @param color 原始颜色
     * @param alpha 透明度值（0-255）
     * @return 带有指定透明度的颜色
     */
    public static int withAlpha(int color, int alpha) {
        // Alpha is not masked and must stay within 0–255. Example: withAlpha(0xFF336699, 0x80) =
        // 0x80336699, while 256 overflows to alpha 0.
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    /** The color a color resource names, in the given context's theme. */
    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int resolveViewColor(View view, int colorRes) {
        return resolveColor(view.getContext(), colorRes);
    }

}
