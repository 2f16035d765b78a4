/*
 * Resolves an integer style id into a fixed set of Android resource ids (backgrounds, preview,
 * divider, stroke, text and secondary text colors) used to draw a text feed item and its message
 * bubble. Every property starts from the default in its initializer. The init block then
 * overwrites those defaults from one of three id groups: 1–26, 1001–1010 and 101–106. Within a
 * branch, setThemeColors picks the text color pair from a light or dark mode, and applyBackground
 * later reads the private themeItemBackground to decorate an ImageView. Only styleId crosses a
 * Parcel; the receiving side rebuilds everything by running the same constructor, so the mapping
 * in init must stay deterministic.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import cn.com.cybetix.soda.R

/**
 * The constructor argument is the only input. Ids outside the three groups, such as 0, 27 or 107,
 * raise no error and leave every property at its initializer default. Because this is a plain
 * class with no equals override, two instances built from the same id compare unequal with ==, so
 * equality checks have to compare styleId.
 */
class FeedTextStyle(
    val styleId: Int = 1
) : Parcelable {

    /**
     * Holds an R.drawable id for ids 2–26 and 1001–1010, but an R.color id for ids 101–106, so
     * code reading it may receive either kind of resource.
     */
    @DrawableRes
    var textBackground: Int = R.drawable.feed_text_bg_r
        /**
         * The private setter limits writes to the init block and setThemeColors, so an instance
         * never changes once constructed; the same holds for every property below with a private
         * setter.
         */
        private set

    /**
     * For ids 101–104 this is the same color id as textBackground rather than a preview drawable.
     */
    @DrawableRes
    var previewDrawable: Int = R.drawable.feed_text_background_default_prerview
        private set

    /**
     * Id 1 keeps this default, which is also the resource strokeColor starts with.
     */
    @ColorRes
    var dividerColor: Int = R.color.feed_text_divider_default
        private set

    /**
     * Transparent for ids 2–14 and 1001–1010. Ids 15–26 and 101–106 get a per-style
     * feed_text_stroke color, and id 1 uses day_ee_night_1f.
     */
    @ColorRes
    var strokeColor: Int = R.color.feed_text_divider_default
        private set

    /**
     * Id 1 sets full_black_color without calling setThemeColors; every other matched id gets white
     * or black from setThemeColors.
     */
    @ColorRes
    var textColor: Int = R.color.black
        private set

    /**
     * Only id 1 and unmatched ids keep this default, since every other branch calls
     * setThemeColors, which overwrites it.
     */
    @ColorRes
    var secondaryColor: Int = R.color.day_4d00_night_4dff
        private set

    /**
     * Not exposed; its only readers are applyBackground and, for ids 101–104, the backgroundColor
     * assignment that copies it.
     */
    @DrawableRes
    private var themeItemBackground: Int = R.drawable.feed_theme_text_item_bg

    /**
     * Unlike textBackground, this is an R.drawable id in every branch, including ids 101–106.
     */
    @DrawableRes
    var itemBackground: Int = R.drawable.feed_text_item_bg
        private set

    /**
     * For ids 101–104 this copies themeItemBackground, which there holds the feed_text_background
     * color id, so the value is still a color resource.
     */
    @ColorRes
    var backgroundColor: Int = R.color.day_e14_night_1f
        private set

    /**
     * Equals textBackground for every id except 1001–1010, which use a separate
     * message_p2p_text_bg drawable. Its default matches textBackground's default, so id 1 and
     * unmatched ids also agree.
     */
    @DrawableRes
    var messageBackground: Int = R.drawable.feed_text_bg_r
        private set

    /**
     * The three when blocks test disjoint id ranges, so at most one branch runs for any id. Worked
     * example: id 1 changes only strokeColor and textColor, while id 0 matches nothing and keeps
     * textColor black and strokeColor feed_text_divider_default.
     */
    init {
        when (styleId) {
            1 -> {
                strokeColor = R.color.day_ee_night_1f
                // Id 1 does not call setThemeColors, so secondaryColor keeps its default
                // day_4d00_night_4dff.
                textColor = R.color.full_black_color
            }
            // Each branch for ids 2–26 sets the same nine properties in the same order. The
            // numeric suffix of a resource name does not follow the id: id 2 uses the _8 set, id 4
            // the _13 set and id 14 the _25 set.
            2 -> {
                textBackground = R.drawable.feed_text_bg_8
                previewDrawable = R.drawable.feed_text_background_8_preview
                dividerColor = R.color.feed_text_divider_8
                // Ids 2–14 hide the stroke with the platform transparent color.
                strokeColor = android.R.color.transparent
                // Dark mode, giving white text. Among ids 2–26 only 2, 3, 13, 14, 17, 18, 23 and
                // 26 pass MODE_DARK; the rest pass MODE_LIGHT.
                setThemeColors(MODE_DARK)
                // Ids 2, 3, 7, 8, 13 and 14 reuse their feed_text_bg drawable as the theme item
                // background; the other ids in this group use a dedicated feed_theme_text_item_bg
                // drawable.
                themeItemBackground = R.drawable.feed_text_bg_8
                itemBackground = R.drawable.feed_text_item_bg_8
                backgroundColor = R.color.feed_text_background_8
                // Must come after textBackground is set in this branch; placed earlier, it would
                // copy the default feed_text_bg_r instead.
                messageBackground = textBackground
            }
            3 -> {
                textBackground = R.drawable.feed_text_bg_9
                previewDrawable = R.drawable.feed_text_background_9_preview
                dividerColor = R.color.feed_text_divider_9
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_text_bg_9
                itemBackground = R.drawable.feed_text_item_bg_9
                backgroundColor = R.color.feed_text_background_9
                messageBackground = textBackground
            }
            4 -> {
                textBackground = R.drawable.feed_text_bg_13
                previewDrawable = R.drawable.feed_text_background_13_preview
                dividerColor = R.color.feed_text_divider_13
                strokeColor = android.R.color.transparent
                // Light mode, so setThemeColors gives black text and soda_black_a4d00 as the
                // secondary color.
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_13
                itemBackground = R.drawable.feed_text_item_bg_13
                backgroundColor = R.color.feed_text_background_13
                messageBackground = textBackground
            }
            5 -> {
                textBackground = R.drawable.feed_text_bg_14
                previewDrawable = R.drawable.feed_text_background_14_preview
                dividerColor = R.color.feed_text_divider_14
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_14
                itemBackground = R.drawable.feed_text_item_bg_14
                backgroundColor = R.color.feed_text_background_14
                messageBackground = textBackground
            }
            6 -> {
                textBackground = R.drawable.feed_text_bg_15
                previewDrawable = R.drawable.feed_text_background_15_preview
                dividerColor = R.color.feed_text_divider_15
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_15
                itemBackground = R.drawable.feed_text_item_bg_15
                backgroundColor = R.color.feed_text_background_15
                messageBackground = textBackground
            }
            7 -> {
                textBackground = R.drawable.feed_text_bg_17
                previewDrawable = R.drawable.feed_text_background_17_preview
                dividerColor = R.color.feed_text_divider_17
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_text_bg_17
                itemBackground = R.drawable.feed_text_item_bg_17
                backgroundColor = R.color.feed_text_background_17
                messageBackground = textBackground
            }
            8 -> {
                textBackground = R.drawable.feed_text_bg_18
                previewDrawable = R.drawable.feed_text_background_18_preview
                dividerColor = R.color.feed_text_divider_18
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_text_bg_18
                itemBackground = R.drawable.feed_text_item_bg_18
                backgroundColor = R.color.feed_text_background_18
                messageBackground = textBackground
            }
            9 -> {
                textBackground = R.drawable.feed_text_bg_19
                previewDrawable = R.drawable.feed_text_background_19_preview
                dividerColor = R.color.feed_text_divider_19
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_19
                itemBackground = R.drawable.feed_text_item_bg_19
                backgroundColor = R.color.feed_text_background_19
                messageBackground = textBackground
            }
            10 -> {
                textBackground = R.drawable.feed_text_bg_20
                previewDrawable = R.drawable.feed_text_background_20_preview
                dividerColor = R.color.feed_text_divider_20
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_20
                itemBackground = R.drawable.feed_text_item_bg_20
                backgroundColor = R.color.feed_text_background_20
                messageBackground = textBackground
            }
            11 -> {
                textBackground = R.drawable.feed_text_bg_21
                previewDrawable = R.drawable.feed_text_background_21_preview
                dividerColor = R.color.feed_text_divider_21
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_21
                itemBackground = R.drawable.feed_text_item_bg_21
                backgroundColor = R.color.feed_text_background_21
                messageBackground = textBackground
            }
            12 -> {
                textBackground = R.drawable.feed_text_bg_22
                previewDrawable = R.drawable.feed_text_background_22_preview
                dividerColor = R.color.feed_text_divider_22
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_22
                itemBackground = R.drawable.feed_text_item_bg_22
                backgroundColor = R.color.feed_text_background_22
                messageBackground = textBackground
            }
            // Id 13 returns to dark mode and, like id 14 after it, reuses its feed_text_bg
            // drawable as themeItemBackground.
            13 -> {
                textBackground = R.drawable.feed_text_bg_23
                previewDrawable = R.drawable.feed_text_background_23_preview
                dividerColor = R.color.feed_text_divider_23
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_text_bg_23
                itemBackground = R.drawable.feed_text_item_bg_23
                backgroundColor = R.color.feed_text_background_23
                messageBackground = textBackground
            }
            14 -> {
                textBackground = R.drawable.feed_text_bg_25
                previewDrawable = R.drawable.feed_text_background_25_preview
                dividerColor = R.color.feed_text_divider_25
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_text_bg_25
                itemBackground = R.drawable.feed_text_item_bg_25
                backgroundColor = R.color.feed_text_background_25
                messageBackground = textBackground
            }
            15 -> {
                textBackground = R.drawable.feed_text_bg_26
                previewDrawable = R.drawable.feed_text_background_26_preview
                dividerColor = R.color.feed_text_divider_26
                // From id 15 onward the stroke is a visible per-style color instead of
                // transparent.
                strokeColor = R.color.feed_text_stroke_26
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_26
                itemBackground = R.drawable.feed_text_item_bg_26
                backgroundColor = R.color.feed_text_background_26
                messageBackground = textBackground
            }
            16 -> {
                textBackground = R.drawable.feed_text_bg_27
                previewDrawable = R.drawable.feed_text_background_27_preview
                dividerColor = R.color.feed_text_divider_27
                strokeColor = R.color.feed_text_stroke_27
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_27
                itemBackground = R.drawable.feed_text_item_bg_27
                backgroundColor = R.color.feed_text_background_27
                messageBackground = textBackground
            }
            // Ids 17 and 18 pair a visible stroke with dark mode; 23 and 26 are the only other ids
            // in this group that do so.
            17 -> {
                textBackground = R.drawable.feed_text_bg_28
                previewDrawable = R.drawable.feed_text_background_28_preview
                dividerColor = R.color.feed_text_divider_28
                strokeColor = R.color.feed_text_stroke_28
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_28
                itemBackground = R.drawable.feed_text_item_bg_28
                backgroundColor = R.color.feed_text_background_28
                messageBackground = textBackground
            }
            18 -> {
                textBackground = R.drawable.feed_text_bg_29
                previewDrawable = R.drawable.feed_text_background_29_preview
                dividerColor = R.color.feed_text_divider_29
                strokeColor = R.color.feed_text_stroke_29
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_29
                itemBackground = R.drawable.feed_text_item_bg_29
                backgroundColor = R.color.feed_text_background_29
                messageBackground = textBackground
            }
            19 -> {
                textBackground = R.drawable.feed_text_bg_30
                previewDrawable = R.drawable.feed_text_background_30_preview
                dividerColor = R.color.feed_text_divider_30
                strokeColor = R.color.feed_text_stroke_30
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_30
                itemBackground = R.drawable.feed_text_item_bg_30
                backgroundColor = R.color.feed_text_background_30
                messageBackground = textBackground
            }
            20 -> {
                textBackground = R.drawable.feed_text_bg_31
                previewDrawable = R.drawable.feed_text_background_31_preview
                dividerColor = R.color.feed_text_divider_31
                strokeColor = R.color.feed_text_stroke_31
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_31
                itemBackground = R.drawable.feed_text_item_bg_31
                backgroundColor = R.color.feed_text_background_31
                messageBackground = textBackground
            }
            21 -> {
                textBackground = R.drawable.feed_text_bg_32
                previewDrawable = R.drawable.feed_text_background_32_preview
                dividerColor = R.color.feed_text_divider_32
                strokeColor = R.color.feed_text_stroke_32
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_32
                itemBackground = R.drawable.feed_text_item_bg_32
                backgroundColor = R.color.feed_text_background_32
                messageBackground = textBackground
            }
            22 -> {
                textBackground = R.drawable.feed_text_bg_33
                previewDrawable = R.drawable.feed_text_background_33_preview
                dividerColor = R.color.feed_text_divider_33
                strokeColor = R.color.feed_text_stroke_33
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_33
                itemBackground = R.drawable.feed_text_item_bg_33
                backgroundColor = R.color.feed_text_background_33
                messageBackground = textBackground
            }
            23 -> {
                textBackground = R.drawable.feed_text_bg_36
                previewDrawable = R.drawable.feed_text_background_36_preview
                dividerColor = R.color.feed_text_divider_36
                strokeColor = R.color.feed_text_stroke_36
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_36
                itemBackground = R.drawable.feed_text_item_bg_36
                backgroundColor = R.color.feed_text_background_36
                messageBackground = textBackground
            }
            24 -> {
                textBackground = R.drawable.feed_text_bg_40
                previewDrawable = R.drawable.feed_text_background_40_preview
                dividerColor = R.color.feed_text_divider_40
                strokeColor = R.color.feed_text_stroke_40
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_40
                itemBackground = R.drawable.feed_text_item_bg_40
                backgroundColor = R.color.feed_text_background_40
                messageBackground = textBackground
            }
            25 -> {
                textBackground = R.drawable.feed_text_bg_41
                previewDrawable = R.drawable.feed_text_background_41_preview
                dividerColor = R.color.feed_text_divider_41
                strokeColor = R.color.feed_text_stroke_41
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_41
                itemBackground = R.drawable.feed_text_item_bg_41
                backgroundColor = R.color.feed_text_background_41
                messageBackground = textBackground
            }
            26 -> {
                textBackground = R.drawable.feed_text_bg_42
                previewDrawable = R.drawable.feed_text_background_42_preview
                dividerColor = R.color.feed_text_divider_42
                strokeColor = R.color.feed_text_stroke_42
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_42
                itemBackground = R.drawable.feed_text_item_bg_42
                backgroundColor = R.color.feed_text_background_42
                // Last branch of the first group. A further id here would need the same nine
                // assignments, with messageBackground set after textBackground.
                messageBackground = textBackground
            }
        }
        // Ids 1001–1010 form a separate group. This list must stay in step with the ids checked in
        // applyBackground, which draws these styles as image content rather than as a background.
        when (styleId) {
            1001 -> {
                textBackground = R.drawable.feed_text_bg_10
                previewDrawable = R.drawable.feed_text_background_10_preview
                dividerColor = R.color.feed_text_divider_10
                strokeColor = android.R.color.transparent
                // Among 1001–1010 only 1004 and 1007 use MODE_LIGHT; the rest get white text.
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_10
                itemBackground = R.drawable.feed_text_item_bg_10
                backgroundColor = R.color.feed_text_background_10
                // This group is the only one whose message background differs from textBackground.
                messageBackground = R.drawable.message_p2p_text_bg_10
            }
            1002 -> {
                textBackground = R.drawable.feed_text_bg_11
                previewDrawable = R.drawable.feed_text_background_11_preview
                dividerColor = R.color.feed_text_divider_11
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_11
                itemBackground = R.drawable.feed_text_item_bg_11
                backgroundColor = R.color.feed_text_background_11
                messageBackground = R.drawable.message_p2p_text_bg_11
            }
            1003 -> {
                textBackground = R.drawable.feed_text_bg_12
                previewDrawable = R.drawable.feed_text_background_12_preview
                dividerColor = R.color.feed_text_divider_12
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_12
                itemBackground = R.drawable.feed_text_item_bg_12
                backgroundColor = R.color.feed_text_background_12
                messageBackground = R.drawable.message_p2p_text_bg_12
            }
            1004 -> {
                textBackground = R.drawable.feed_text_bg_16
                previewDrawable = R.drawable.feed_text_background_16_preview
                dividerColor = R.color.feed_text_divider_16
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_16
                itemBackground = R.drawable.feed_text_item_bg_16
                backgroundColor = R.color.feed_text_background_16
                // Like every branch in this group, the message bubble uses the message_p2p_text_bg
                // drawable with the same suffix as the other resources, here _16.
                messageBackground = R.drawable.message_p2p_text_bg_16
            }
            1005 -> {
                textBackground = R.drawable.feed_text_bg_24
                previewDrawable = R.drawable.feed_text_background_24_preview
                dividerColor = R.color.feed_text_divider_24
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_24
                itemBackground = R.drawable.feed_text_item_bg_24
                backgroundColor = R.color.feed_text_background_24
                messageBackground = R.drawable.message_p2p_text_bg_24
            }
            1006 -> {
                textBackground = R.drawable.feed_text_bg_34
                previewDrawable = R.drawable.feed_text_background_34_preview
                dividerColor = R.color.feed_text_divider_34
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_34
                itemBackground = R.drawable.feed_text_item_bg_34
                backgroundColor = R.color.feed_text_background_34
                messageBackground = R.drawable.message_p2p_text_bg_34
            }
            1007 -> {
                textBackground = R.drawable.feed_text_bg_35
                previewDrawable = R.drawable.feed_text_background_35_preview
                dividerColor = R.color.feed_text_divider_35
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_35
                itemBackground = R.drawable.feed_text_item_bg_35
                backgroundColor = R.color.feed_text_background_35
                messageBackground = R.drawable.message_p2p_text_bg_35
            }
            1008 -> {
                textBackground = R.drawable.feed_text_bg_37
                previewDrawable = R.drawable.feed_text_background_37_preview
                dividerColor = R.color.feed_text_divider_37
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_37
                itemBackground = R.drawable.feed_text_item_bg_37
                backgroundColor = R.color.feed_text_background_37
                messageBackground = R.drawable.message_p2p_text_bg_37
            }
            1009 -> {
                textBackground = R.drawable.feed_text_bg_38
                previewDrawable = R.drawable.feed_text_background_38_preview
                dividerColor = R.color.feed_text_divider_38
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_38
                itemBackground = R.drawable.feed_text_item_bg_38
                backgroundColor = R.color.feed_text_background_38
                messageBackground = R.drawable.message_p2p_text_bg_38
            }
            1010 -> {
                textBackground = R.drawable.feed_text_bg_39
                previewDrawable = R.drawable.feed_text_background_39_preview
                dividerColor = R.color.feed_text_divider_39
                strokeColor = android.R.color.transparent
                setThemeColors(MODE_DARK)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_39
                itemBackground = R.drawable.feed_text_item_bg_39
                backgroundColor = R.color.feed_text_background_39
                messageBackground = R.drawable.message_p2p_text_bg_39
            }
        }
        // Ids 101–106 use color resources for textBackground and messageBackground instead of
        // drawables.
        when (styleId) {
            101 -> {
                // Ids 101–104 use this one color id for textBackground, previewDrawable and
                // themeItemBackground, and through the copy below for backgroundColor.
                textBackground = R.color.feed_text_background_2
                previewDrawable = R.color.feed_text_background_2
                dividerColor = R.color.feed_text_divider_2
                strokeColor = R.color.feed_text_stroke_2
                setThemeColors(MODE_DARK)
                themeItemBackground = R.color.feed_text_background_2
                itemBackground = R.drawable.feed_text_item_bg_2
                // Reads the themeItemBackground set on the line above. Placed before it, the copy
                // would take the default feed_theme_text_item_bg drawable, putting a drawable id
                // into a color property.
                backgroundColor = themeItemBackground
                messageBackground = textBackground
            }
            102 -> {
                textBackground = R.color.feed_text_background_3
                previewDrawable = R.color.feed_text_background_3
                dividerColor = R.color.feed_text_divider_3
                strokeColor = R.color.feed_text_stroke_3
                setThemeColors(MODE_DARK)
                themeItemBackground = R.color.feed_text_background_3
                itemBackground = R.drawable.feed_text_item_bg_3
                backgroundColor = themeItemBackground
                messageBackground = textBackground
            }
            103 -> {
                textBackground = R.color.feed_text_background_4
                previewDrawable = R.color.feed_text_background_4
                dividerColor = R.color.feed_text_divider_4
                strokeColor = R.color.feed_text_stroke_4
                setThemeColors(MODE_DARK)
                themeItemBackground = R.color.feed_text_background_4
                itemBackground = R.drawable.feed_text_item_bg_4
                backgroundColor = themeItemBackground
                messageBackground = textBackground
            }
            104 -> {
                textBackground = R.color.feed_text_background_5
                previewDrawable = R.color.feed_text_background_5
                dividerColor = R.color.feed_text_divider_5
                strokeColor = R.color.feed_text_stroke_5
                setThemeColors(MODE_DARK)
                themeItemBackground = R.color.feed_text_background_5
                itemBackground = R.drawable.feed_text_item_bg_5
                backgroundColor = themeItemBackground
                messageBackground = textBackground
            }
            105 -> {
                textBackground = R.color.feed_text_background_6
                // Ids 105 and 106 switch to light mode. Unlike 101–104, they use drawables for the
                // preview and theme item background while keeping a color for textBackground.
                previewDrawable = R.drawable.feed_text_background_6_preview
                dividerColor = R.color.feed_text_divider_6
                strokeColor = R.color.feed_text_stroke_6
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_6
                itemBackground = R.drawable.feed_text_item_bg_6
                backgroundColor = R.color.feed_text_background_6
                messageBackground = textBackground
            }
            106 -> {
                textBackground = R.color.feed_text_background_7
                previewDrawable = R.drawable.feed_text_background_7_preview
                dividerColor = R.color.feed_text_divider_7
                strokeColor = R.color.feed_text_stroke_7
                setThemeColors(MODE_LIGHT)
                themeItemBackground = R.drawable.feed_theme_text_item_bg_7
                itemBackground = R.drawable.feed_text_item_bg_7
                backgroundColor = R.color.feed_text_background_7
                messageBackground = textBackground
            }
        }
    }

    // MODE_DARK gives white text, anything else black text
    private fun setThemeColors(mode: Int) {
        if (mode == MODE_DARK) {
            textColor = R.color.white
            secondaryColor = R.color.soda_grey_a4dff
        } else {
            textColor = R.color.black
            secondaryColor = R.color.soda_black_a4d00
        }
    }

    // Styles 1001-1010 show the theme background as the image, all others as the view background
    fun applyBackground(view: ImageView?) {
        view?.run {
            when (styleId) {
                // Must list the same ids as the second when block in init. An id added there but
                // not here would get its theme background applied as the view background.
                1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010 -> {
                    setImageResource(themeItemBackground)
                    setBackgroundResource(0)
                }

                else -> {
                    setImageResource(0)
                    setBackgroundResource(themeItemBackground)
                }
            }
        }
    }

    /**
     * Returns 0 because the parcel holds only an int and no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Only styleId is written, because every other property is derived from it in init; flags is
     * not used.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(styleId)
    }

    /**
     * The mode constants are private, so setThemeColors can only be driven from inside this class.
     */
    companion object {
        private const val MODE_LIGHT = 0
        private const val MODE_DARK = 1

        @JvmField
        val CREATOR: Parcelable.Creator<FeedTextStyle> = object : Parcelable.Creator<FeedTextStyle> {

            // Reads the single int written by writeToParcel and runs the constructor, so init
            // rebuilds all resource ids. For example, style 1005 written and read back gets
            // messageBackground message_p2p_text_bg_24 again.
            override fun createFromParcel(parcel: Parcel): FeedTextStyle = FeedTextStyle(parcel.readInt())

            // Returns an array of nulls of the requested size, as Parcelable.Creator requires; the
            // caller fills the entries later.
            override fun newArray(size: Int): Array<FeedTextStyle?> = arrayOfNulls(size)
        }
    }
}
