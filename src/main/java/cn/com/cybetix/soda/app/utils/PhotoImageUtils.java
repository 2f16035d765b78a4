/*
 * Helpers for photo and video media: Glide options with rounded corners and category placeholders,
 * the pixel size of an image file after EXIF rotation, basic video metadata, and loading a photo
 * into an ImageView at a size bounded by its container. loadPhotoInto picks a URL by size class,
 * builds a centre-cropped Glide request with a fixed override size, lets the caller adjust it and
 * hands it to a DrawableImageTarget.
 */
package cn.com.cybetix.soda.app.utils;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.Pair;
import android.widget.ImageView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo;
import cn.com.cybetix.soda.app.main.feed.video.VideoBaseData;
import cn.com.cybetix.soda.app.widget.DrawableImageTarget;

import app.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.image.ImageSizeType;


public abstract class PhotoImageUtils {

    public static RequestOptions getCenterCropOptions(int radius) {
        // RoundedCornersTransformation(radius, 0) rounds every corner by radius with no margin,
        // applied on top of the shared book placeholder options.
        return MediaImageUtils.bookPlaceholder.apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0)));
    }

    public static RequestOptions getFitCenterOptions(int radius) {
        return MediaImageUtils.gamePlaceholder.apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0)));
    }


    public static Pair<Integer, Integer> getImageSize(String filePath) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating the bitmap.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opt);
            int rotateDegree = ExifUtils.getImageRotation(filePath);
            float w, h;
            // Example: a 4000x3000 file with EXIF rotation 90 reports 3000x4000.
            if (rotateDegree == 90 || rotateDegree == 270) {  //图片顺时针旋转后即发生长宽互换
                w = opt.outHeight;
                h = opt.outWidth;
            } else {
                w = opt.outWidth;
                h = opt.outHeight;
            }
            return new Pair<>((int) w, (int) h);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception yields 100x100.
            return new Pair<>(100, 100);
        }

    }

    public static VideoBaseData getVideoMetadata(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String frameCount = "-1";
            // The frame count key exists only from API 28; earlier, "-1" parses to -1 and, with
            // 5000 ms, fRate = -1000/5000 = -0.2, which truncates to 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                frameCount = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
            }
            float width = parseFloatOr(widthStr, -1);
            float height = parseFloatOr(heightStr, -1);
            float angle = parseFloatOr(rotation, 0);
            float dur = parseFloatOr(duration, -1);
            float bit = parseFloatOr(bitrate, 0);
            float fRate = parseFloatOr(frameCount, 0);
            // Duration is in milliseconds, so 300 frames over 10000 ms gives 300 × 1000 / 10000 =
            // 30 fps.
            if (dur > 0) {
                // 帧数换算为每秒帧数
                fRate = (fRate * 1000) / dur;
            }
            // Bitrate is in bits per second, so dividing by 1000 gives kbit/s.
            bit = bit / 1000;

            // Swaps width and height without a temporary, e.g. 1920 and 1080: width 3000, height
            // 1920, then width 1080.
            if (angle == 90 || angle == 270) {
                width = width + height;
                height = width - height;
                width = width - height;
            }

            return new VideoBaseData((long) dur, (int) width, (int) height, bit, (int) fRate);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns -1 for every field.
            return new VideoBaseData(-1, -1, -1, -1,-1);
        } finally {
            // release() has its own try so a failure there cannot replace the value already being
            // returned.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static float parseFloatOr(String value, float fallback) {
        try {
            // Missing metadata comes back as null, which throws here and is turned into the
            // fallback like unparsable text.
            return Float.valueOf(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    public static RequestOptions getCategoryOptions(String type, int radius) {
        // A switch on a null String throws NullPointerException, so null is mapped to "" and falls
        // to the movie default.
        if (type == null) {
            type = "";
        }
        RequestOptions holder = null;
        switch (type) {
            case "movie":
                holder = MediaImageUtils.moviePlaceholder;
                break;
            case "game":
                holder = MediaImageUtils.gamePlaceholder;
                break;
            case "book":
                holder = MediaImageUtils.bookPlaceholder;
                break;
            case "photo":
                holder = MediaImageUtils.photoPlaceholder;
                break;
            case "music":
                holder = MediaImageUtils.musicPlaceholder;
                break;
            case "tv":
                holder = MediaImageUtils.tvPlaceholder;
                break;
            default:
                holder = MediaImageUtils.moviePlaceholder;
                break;
        }
        // transform() replaces any transformation on the chosen placeholder options with rounded
        // corners of the given radius.
        return holder.transform(new RoundedCornersTransformation(radius, 0));
    }

    //region loadPhoto
    public interface RequestModifier {
        /**
         * Receives the builder after the defaults and size are set; whatever it returns is loaded,
         * and a null return skips the load.
         */
        RequestBuilder<Drawable> modify(RequestBuilder<Drawable> requestBuilder);
    }

    public static void loadPhoto(final ImageView imageView, Photo photo, float containerWidth, float ratio, ImageSizeType sizeType) {
        loadPhotoInto(imageView, photo, containerWidth, ratio, sizeType, null);
    }

    public static final int imageTagKey = R.string.image_tag;

    public static void loadPhotoInto(final ImageView view, Photo photo, float containerWidth, float ratio, ImageSizeType sizeType, final RequestModifier requestModifier) {
        if(view == null) {
            return;
        }

        if(photo == null) {
            view.setImageResource(R.color.photo_placeholder_default_background_color);
            return;
        }

        // A non-positive ratio becomes 1 so the height computed below never divides by zero or
        // goes negative.
        if(ratio <= 0) {
            ratio =  1;
        }

        // Example: containerWidth 0 on a 1080 px screen with bigWidth 800 gives 800; ratio 1.6
        // then makes the override 800x500.
        containerWidth = Math.min(containerWidth <= 0 ? ScreenUtils.screenWidth() : containerWidth, photo.getBigWidth());

        String url = "";
        if(sizeType != null) {
            // Any size other than BIG or MIDDLE uses the small URL; a null size uses the normal
            // one.
            switch (sizeType) {
                case BIG: {
                    url = StatusBarUtils.getPhotoBigUrl(photo);
                    break;
                }
                case MIDDLE: {
                    url = StatusBarUtils.getPhotoNormalUrl(photo);
                    break;
                }
                default: {
                    url = StatusBarUtils.getPhotoSmallUrl(photo);
                    break;
                }
            }
        }
        else {
            url = StatusBarUtils.getPhotoNormalUrl(photo);
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(view)
                .load(url)
                .centerCrop();

        requestBuilder = requestBuilder.apply(MediaImageUtils.photoOptions(photo));

        requestBuilder = requestBuilder.override((int) containerWidth, (int) (containerWidth / ratio));

        // The modifier runs last, so its changes take effect over the defaults set above.
        if(requestModifier != null) {
            requestBuilder = requestModifier.modify(requestBuilder);
        }
        if(requestBuilder != null) {
            DrawableImageTarget drawableImageTarget = new DrawableImageTarget(view, photo) {
                @Override
                public void onResourceReady(Drawable drawable, Object photo) {
                    // The target is handed the photo as a plain Object; the cast restores the
                    // Photo type for the base handler.
                    super.onResourceReady(drawable, (Photo) photo);
                }
            };

            requestBuilder.into(drawableImageTarget);
        }
    }
   //endregion
}
