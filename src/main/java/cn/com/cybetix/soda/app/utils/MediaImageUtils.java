/*
 * Builds Glide RequestOptions for placeholder and error images. These are fixed drawables per
 * media type, solid-color drawables from a color or SDColor, and photo placeholders sized to the
 * photo. applyMediaOptions puts a media item's own color over applyTypeDefault's type drawable for
 * photo and video items. The class also maps type strings to labels and type checks, and answers
 * theme questions about a user and a feed. All static fields are built when the class loads, and
 * placeholderColor reads a color through Utils.getContext(), so that context must be usable at
 * first use.
 */
package cn.com.cybetix.soda.app.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.entity.MediaInfoBean;
import cn.com.cybetix.soda.app.entity.Theme;
import cn.com.cybetix.soda.app.evolution.entity.SDColor;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;

import app.account.AccountPrefs;
import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.regex.Pattern;


public abstract class MediaImageUtils {
    /**
     * Each of these type constants uses one drawable both while loading and on failure.
     */
    public static final RequestOptions musicPlaceholder = new RequestOptions()
            .placeholder(R.drawable.default_music)
            .error(R.drawable.default_music);
    public static final RequestOptions gamePlaceholder = new RequestOptions()
            .placeholder(R.drawable.default_game)
            .error(R.drawable.default_game);
    public static final RequestOptions moviePlaceholder = new RequestOptions()
            .placeholder(R.drawable.default_movie)
            .error(R.drawable.default_movie);
    public static final RequestOptions bookPlaceholder = new RequestOptions()
            .placeholder(R.drawable.default_book)
            .error(R.drawable.default_book);
    public static final RequestOptions tvPlaceholder = new RequestOptions()
            .placeholder(R.drawable.default_tv)
            .error(R.drawable.default_tv);

    public static final RequestOptions photoPlaceholder = new RequestOptions()
            .placeholder(R.drawable.default_photo)
            .error(R.drawable.default_photo);

    public static final RequestOptions photoLeftPlaceholder = new RequestOptions()
            .placeholder(R.drawable.default_photo_l)
            .error(R.drawable.default_photo_l);
    public static final RequestOptions photoRightPlaceholder = new RequestOptions()
            .placeholder(R.drawable.default_photo_r)
            .error(R.drawable.default_photo_r);
    public static final RequestOptions photoMiddlePlaceholder = new RequestOptions()
            .placeholder(R.drawable.default_photo_m)
            .error(R.drawable.default_photo_m);

    /**
     * centerInside scales an image down to fit inside the target without cropping, and leaves
     * smaller images at their own size.
     */
    public static final RequestOptions circleOptions = new RequestOptions()
            .centerInside()
            .placeholder(R.drawable.circle_round)
            .error(R.drawable.circle_round);

    // Thumbnail options: rounded corners, sized 300x150
    public static final RequestOptions thumbnailOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
            .apply(RequestOptions.bitmapTransform(new BlurTransformation(30, 5)))
            .override(300, 150);

    /**
     * Read once when the class loads, so a later theme or configuration change does not update it.
     */
    public static final int placeholderColor = ContextCompat.getColor(Utils.getContext(),
            R.color.photo_placeholder_default_background_color);

    /**
     * A null mediaInfo is treated as type "", which leaves options as given, or a new RequestOptions when
     * options is null.
     */
    public static RequestOptions applyMediaOptions(RequestOptions options, MediaInfoBean mediaInfo) {
        String mediaType = mediaInfo != null ? mediaInfo.getMediaType() : "";

        options = applyTypeDefault(options, mediaType);
        // For photo and video items, a nonzero media color replaces the type drawable: a photo
        // with color 0xFF336699 gets that color, while 0 keeps default_photo. Video has no type
        // drawable, so with color 0 its options come back as applyTypeDefault returned them.
        if (mediaInfo != null && ("photo".equals(mediaType) || "video".equals(mediaType))) {
            if (mediaInfo.getMediaColor() != 0) {
                ColorDrawable colorDrawable = new ColorDrawable(mediaInfo.getMediaColor());
                options = options.placeholder(colorDrawable).error(colorDrawable);
            }
        }

        return options;
    }

    public static RequestOptions applyTypeDefault(RequestOptions options, String mediaType) {
        // -1 marks no default. Null, unknown and "video" types return options unchanged, apart
        // from replacing null with a new RequestOptions.
        @DrawableRes int resId = -1;
        if (options == null) {
            options = new RequestOptions();
        }
        if (mediaType != null) {
            // A String switch throws on null, hence the check above. For example, "movie" sets
            // default_movie as both the placeholder and the error image.
            switch (mediaType) {
                case "book":
                    resId = R.drawable.default_book;
                    break;
                case "game":
                    resId = R.drawable.default_game;
                    break;
                case "movie":
                    resId = R.drawable.default_movie;
                    break;
                case "music":
                    resId = R.drawable.default_music;
                    break;
                case "photo":
                    resId = R.drawable.default_photo;
                    break;
                case "tv":
                    resId = R.drawable.default_tv;
                    break;
            }
            if (resId != -1) {
                options = options.placeholder(resId).error(resId);
            }
        }

        return options;
    }

    public static final RequestOptions colorOptions(@ColorInt int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        // dontAnimate turns off Glide's transition for the load, so the image replaces the color
        // block at once.
        return new RequestOptions().placeholder(colorDrawable).error(colorDrawable).dontAnimate();
    }

    public static final RequestOptions sdColorOptions(SDColor sdColor) {
        return colorOptionsOrDefault(sdColor, Color.WHITE);
    }

    public static final RequestOptions colorOptionsOrDefault(SDColor sdColor, int defaultColor) {
        int color = sdColor != null ? sdColor.getColor() : defaultColor;
        return colorOptions(color);
    }

    public static final RequestOptions avatarOptions(UserInfo userInfo) {
        SDColor avatarBackgroundColor = null;
        if (userInfo != null) {
            avatarBackgroundColor = userInfo.getAvatarBackgroundColor();
        }
        // White when the user or their avatar background color is null; otherwise the same as
        // sdColorOptions.
        if (avatarBackgroundColor != null) {
            return sdColorOptions(avatarBackgroundColor);
        }
        return colorOptions(Color.WHITE);
    }

    public static final RequestOptions defaultColorOptions() {
        return colorOptions(Color.WHITE);
    }

    public static @StringRes int typeToStringRes(String type) {
        // Covers the five types book, game, movie, music and tv. "photo", "video" and any other
        // string throw IllegalArgumentException, and a null type throws NullPointerException from
        // the String switch.
        switch (type) {
            case "book":
                return R.string.book;
            case "game":
                return R.string.game;
            case "movie":
                return R.string.movie;
            case "music":
                return R.string.music;
            case "tv":
                return R.string.tv;
            default:
                throw new IllegalArgumentException("No find the type = " + type);
        }
    }

    /**
     * Matches runs of 4 to 10 ASCII digits. With matches() the whole string must be such a run;
     * with find() a run inside longer text also matches.
     */
    public static final Pattern numericPattern = Pattern.compile("[0-9]{4,10}");

    public static final RequestOptions photoOptions(Photo photo) {
        RequestOptions options = new RequestOptions();

        if (photo != null) {
            int color = placeholderColor;
            // A missing or zero big color falls back to placeholderColor. A null photo returns a
            // bare RequestOptions.
            if (photo.getBigColor() != null && photo.getBigColor().getColor() != 0) {
                color = photo.getBigColor().getColor();
            }
            options = colorOptions(color);

            // Size the placeholder to the photo's dimensions.
            Drawable drawable = options.getPlaceholderDrawable();
            if (drawable != null) {
                // A ColorDrawable has no intrinsic size, so the bounds give it the photo's big
                // dimensions; for example, 1080 by 720 gives bounds (0, 0, 1080, 720).
                drawable.setBounds(0, 0, photo.getBigWidth(), photo.getBigHeight());
            }
        }

        return options;
    }

    public static boolean isBookType(@Nullable String type) {
        return "book".equals(type);
    }

    public static boolean isGameType(@Nullable String type) {
        return "game".equals(type);
    }

    public static boolean isGameOrBookType(@Nullable String type) {
        return "game".equals(type) || "book".equals(type);
    }

    public static boolean isMusicType(@Nullable String type) {
        return "music".equals(type);
    }

    public static boolean isPhotoType(@Nullable String type) {
        return "photo".equals(type);
    }

    public static boolean isOwnDefaultTheme(Theme theme, UserInfo userInfo) {
         if (theme != null && userInfo != null) {
             long  userId = userInfo.getId();
             int type = theme.type;
             // True only when the user is the signed-in account from AccountPrefs and the theme
             // type is at most 1.
             if (userId == AccountPrefs.INSTANCE.getUserId(Utils.getContext()) && type <= 1) {
                 return true;
             }
         }
         return false;
    }

    public static boolean hasPhotoOrTextTheme(Feed feed) {
        // False for a null feed or null feed info; otherwise true for a photo theme or a text
        // theme.
        return feed != null && feed.getFeedInfo() != null &&
                (feed.getFeedInfo().isPhotoTheme() || feed.getFeedInfo().isTextTheme());
    }
}
