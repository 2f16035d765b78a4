/*
 * Prepares a picture for upload. compressImage decodes it, shrinks it so the shorter side is at
 * most 1080 and the longer at most 14400 pixels, and bakes in the EXIF orientation. It then saves
 * the result to the disk cache under an MD5 of the path and, when it redrew the pixels, copies
 * EXIF tags across. readExifJson and buildCompressedParts start from that cached copy, while
 * buildParts uses the given file as is. The part builders pair the image with a CRC-64 of its
 * bytes and, when tags exist, a JSON map of them. DRAW_LOCK serializes drawing only on the listed
 * device models.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;

import androidx.exifinterface.media.ExifInterface;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import appdata.AppPaths;
import app.text2.BitmapDiskCache;
import cn.com.cybetix.soda.app.gson.GsonProvider;

public abstract class ImageCompressor {
    private static final Paint PAINT = new Paint(6);
    /**
     * A real ReentrantLock on the listed models, so only one drawWithMatrix runs at a time there;
     * elsewhere a NoOpLock, so draws may run concurrently.
     */
    private static final Lock DRAW_LOCK;
    private static final Set SINGLE_THREAD_MODELS;

    static {
        // Matched exactly against Build.MODEL, so an entry must equal the device's reported model
        // string, including case.
        SINGLE_THREAD_MODELS = new HashSet(Arrays.asList(new String[]{"XT1085", "XT1092", "XT1093", "XT1094", "XT1095", "XT1096", "XT1097", "XT1098", "XT1031", "XT1028", "XT937C", "XT1032", "XT1008", "XT1033", "XT1035", "XT1034", "XT939G", "XT1039", "XT1040", "XT1042", "XT1045", "XT1063", "XT1064", "XT1068", "XT1069", "XT1072", "XT1077", "XT1078", "XT1079"}));
        DRAW_LOCK = SINGLE_THREAD_MODELS.contains(Build.MODEL) ? new ReentrantLock() : new ImageCompressor.NoOpLock();
    }

    /**
     * Draws source into target through matrix with the shared PAINT while holding DRAW_LOCK. The
     * lock is released after success and also before rethrowing any Throwable, the same effect as
     * a finally block.
     */
    private static void drawWithMatrix(Bitmap source, Bitmap target, Matrix matrix) {
        DRAW_LOCK.lock();

        try {
            Canvas canvas = new Canvas(target);
            canvas.drawBitmap(source, matrix, PAINT);
            recycleCanvas(canvas);
        } catch (Throwable t) {
            DRAW_LOCK.unlock();
            throw t;
        }

        DRAW_LOCK.unlock();
    }

    private static void recycleCanvas(Canvas canvas) {
        canvas.setBitmap(null);
    }

    /**
     * Returns the cached compressed file, or null when the image cannot be decoded or saved; EXIF
     * read failures only skip rotation or tag copying. For example, a 4000x3000 photo has shorter
     * side 3000, so scale 0.36 gives 1440x1080. No sample-size step applies, so it is decoded at
     * full size and redrawn scaled.
     */
    public static File compressImage(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header to fill outWidth and outHeight without allocating pixels. If the
        // file is not a decodable image, the full decode below returns null and so does this
        // method.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int srcW = options.outWidth;
        int srcH = options.outHeight;
        int minSide = Math.min(srcW, srcH);
        int dstW;
        int dstH;
        if (minSide > 1080) {
            // Scales so the shorter side becomes 1080, up to rounding, keeping the aspect ratio.
            float scale = 1080.0F / minSide;
            dstW = Math.round(srcW * scale);
            dstH = Math.round(srcH * scale);
        } else {
            dstW = srcW;
            dstH = srcH;
        }

        int maxSide = Math.max(dstW, dstH);
        // Works from the size above, so this scale adds to the one above. For example,
        // 1000x20000 becomes 720x14400.
        if (maxSide > 14400) {
            float scale = 14400.0F / maxSide;
            dstW = Math.round(dstW * scale);
            dstH = Math.round(dstH * scale);
        }

        // halve the decode size while width stays >= 1080 and height >= 14400
        int sampleSize = 1;
        int halfW = srcW;
        int halfH = srcH;
        // Width and height are halved together but checked against different limits. For example,
        // 8000x40000 passes once (4000x20000, sample 2), then 2000x10000 fails the height check,
        // so sampleSize stays 2. Typical photos fail the height check at once and keep 1.
        while (true) {
            halfW >>= 1;
            if (halfW < 1080) {
                break;
            }
            halfH >>= 1;
            if (halfH < 14400) {
                break;
            }
            sampleSize <<= 1;
        }

        // inSampleSize only cuts decode memory; the exact output size comes from the matrix, which
        // scales from the decoded bitmap's real dimensions.
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;

        Bitmap bmp;
        // Only an Exception triggers the single retry with identical options; a second failure
        // returns null.
        try {
            bmp = BitmapFactory.decodeFile(pathName, options);
        } catch (Exception e) {
            e.printStackTrace();

            try {
                bmp = BitmapFactory.decodeFile(pathName, options);
            } catch (Exception _e) {
                return null;
            }
        }
        if (bmp == null) {
            return null;
        }

        Matrix matrix;
        boolean redraw;
        // Compares the target with the header size, not the decoded bitmap; any shrink step,
        // including any sample size above 1, makes these differ and forces a redraw.
        if (srcW == dstW && srcH == dstH) {
            redraw = false;
            matrix = null;
        } else {
            matrix = new Matrix();
            matrix.setScale((float) dstW / bmp.getWidth(), (float) dstH / bmp.getHeight());
            redraw = true;
        }

        try {
            // A missing Orientation tag reads as 1, meaning no change. An IOException here is
            // printed, and the image keeps its stored orientation.
            int rotate = new ExifInterface(pathName).getAttributeInt("Orientation", 1);
            if (needsRotation(rotate)) {
                if (matrix == null) {
                    matrix = new Matrix();
                }

                applyOrientation(rotate, matrix);
                // Maps the decoded rectangle through the whole matrix, scale plus orientation,
                // then shifts the result so its top-left lands at the origin. With orientation 6,
                // a 4000x3000 decode scaled to 1440x1080 turns into 1080x1440, which becomes dstW
                // by dstH.
                RectF bounds = new RectF(0.0F, 0.0F, bmp.getWidth(), bmp.getHeight());
                matrix.mapRect(bounds);
                matrix.postTranslate(-bounds.left, -bounds.top);
                dstW = Math.round(bounds.width());
                dstH = Math.round(bounds.height());
                redraw = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap;
        if (redraw) {
            // After drawing into the new ARGB_8888 bitmap the decoded one is recycled; without a
            // redraw the decoded bitmap itself is saved.
            bitmap = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
            drawWithMatrix(bmp, bitmap, matrix);
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        } else {
            bitmap = bmp;
        }

        // The key depends only on the source path, so compressing the same path again uses the
        // same cache key.
        String compressImagePath = HashUtil.md5(pathName);

        try {
            if (!BitmapDiskCache.INSTANCE.saveBitmap(AppPaths.CacheDir.get(), compressImagePath, bitmap)) {
                return null;
            }
        } catch (Exception e) {
            // An exception while saving is treated as a failed save.
            e.printStackTrace();
            return null;
        }

        File compressedFile = BitmapDiskCache.INSTANCE.getCacheFile(AppPaths.CacheDir.get(), compressImagePath);

        if (redraw) {
            // copy all EXIF tags to the re-encoded file, then fix size and orientation
            try {
                ExifInterface exif = new ExifInterface(pathName);
                ExifInterface compressedExif = new ExifInterface(compressedFile.getAbsolutePath());
                // Walks ExifInterface's public fields. Those named TAG... are static tag-name
                // constants, so get ignores its argument and yields the tag name to copy.
                Field[] fields = ExifInterface.class.getFields();
                for (int i = 0; i < fields.length; i++) {
                    String name = fields[i].getName();
                    if (!StringUtils.isEmpty(name) && name.startsWith("TAG")) {
                        String field = fields[i].get(ExifInterface.class).toString();
                        String value = exif.getAttribute(field);
                        // Only tags present in the original are copied; width, length and
                        // orientation copied here are overwritten just below.
                        if (value != null) {
                            compressedExif.setAttribute(field, value);
                        }
                    }
                }
                // The pixels are already scaled and rotated, so the stored size becomes the final
                // dstW by dstH and orientation resets to 1.
                compressedExif.setAttribute("ImageWidth", String.valueOf(dstW));
                compressedExif.setAttribute("ImageLength", String.valueOf(dstH));
                compressedExif.setAttribute("Orientation", String.valueOf(1));
                compressedExif.saveAttributes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return compressedFile;
    }

    /**
     * Returns pretty-printed JSON of the compressed copy's EXIF tags, or null if the file is null,
     * missing or empty, compression fails, no listed tag has a value, or reading fails.
     */
    public static String readExifJson(File imageFile) {
        if (imageFile != null && imageFile.exists() && imageFile.length() != 0L) {
            File compressedFile = compressImage(imageFile.getAbsolutePath());
            if (compressedFile == null) {
                return null;
            }

            String localExif = null;
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(compressedFile.getAbsolutePath()));
                Crc64 crc64 = new Crc64();
                byte[] buffer = new byte[1024];
                int readCount = 0;
                while ((readCount = inputStream.read(buffer)) != -1) {
                    crc64.update(buffer, 0, readCount);
                }
                Map stringMap = ExifReader.readExifTags(compressedFile);
                if (!stringMap.isEmpty()) {
                    Gson gson = GsonProvider.getPrettyGson();
                    localExif = gson.toJson(stringMap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return localExif;

        } else {
            return null;
        }
    }

    /**
     * Builds upload parts from the compressed copy. The image goes under "images", named by the
     * MD5 of the original file name plus .jpg, with its CRC-64 under "localCrcs". The EXIF JSON
     * goes under "localExifs" only when tags were found. Returns null for a null, missing or empty
     * file or a failed compression.
     */
    public static List<MultipartBody.Part> buildCompressedParts(File imageFile) {
        if (imageFile != null && imageFile.exists() && imageFile.length() != 0L) {
            File compressedFile = compressImage(imageFile.getAbsolutePath());
            if (compressedFile == null) {
                return null;
            }

            // Stays -1 if reading throws, and that value is still sent; String.valueOf prints the
            // long as signed decimal, so real CRCs may appear negative too.
            long crc = -1;
            String localExif = null;
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(compressedFile.getAbsolutePath()));
                Crc64 crc64 = new Crc64();
                byte[] buffer = new byte[1024];
                int readCount = 0;
                while ((readCount = inputStream.read(buffer)) != -1) {
                    crc64.update(buffer, 0, readCount);
                }
                crc = crc64.getValue();
                Map stringMap = ExifReader.readExifTags(compressedFile);
                if (!stringMap.isEmpty()) {
                    Gson gson = GsonProvider.getPrettyGson();
                    localExif = gson.toJson(stringMap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            RequestBody reqBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);

            MultipartBody.Part fileBody = MultipartBody.Part.createFormData("images", HashUtil.md5(imageFile.getName()) + ".jpg", reqBody);
            List<MultipartBody.Part> parts;
            if (!StringUtils.isEmpty(localExif)) {
                parts = new ArrayList<>(3);
                parts.add(fileBody);
                parts.add(MultipartBody.Part.createFormData("localCrcs", String.valueOf(crc)));
                parts.add(MultipartBody.Part.createFormData("localExifs", String.valueOf(localExif)));
            } else {
                parts = new ArrayList<>(2);
                parts.add(fileBody);
                parts.add(MultipartBody.Part.createFormData("localCrcs", String.valueOf(crc)));
            }
            return parts;

        } else {
            return null;
        }
    }

    /**
     * Produces the same parts as buildCompressedParts, but the CRC, EXIF and body all come from
     * the given file with no resizing or rotation.
     */
    public static List buildParts(File imageFile) {
        if (imageFile != null && imageFile.exists() && imageFile.length() != 0L) {
            long crc = -1;
            String localExif = null;
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(imageFile.getAbsolutePath()));
                Crc64 crc64 = new Crc64();
                byte[] buffer = new byte[1024];
                int readCount = 0;
                while ((readCount = inputStream.read(buffer)) != -1) {
                    crc64.update(buffer, 0, readCount);
                }
                crc = crc64.getValue();
                Map stringMap = ExifReader.readExifTags(imageFile);
                if (!stringMap.isEmpty()) {
                    Gson gson = GsonProvider.getPrettyGson();
                    localExif = gson.toJson(stringMap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            RequestBody reqBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);

            MultipartBody.Part fileBody = MultipartBody.Part.createFormData("images", HashUtil.md5(imageFile.getName()) + ".jpg", reqBody);
            List parts;
            if (!StringUtils.isEmpty(localExif)) {
                parts = new ArrayList(3);
                parts.add(fileBody);
                parts.add(MultipartBody.Part.createFormData("localCrcs", String.valueOf(crc)));
                parts.add(MultipartBody.Part.createFormData("localExifs", String.valueOf(localExif)));
            } else {
                parts = new ArrayList(2);
                parts.add(fileBody);
                parts.add(MultipartBody.Part.createFormData("localCrcs", String.valueOf(crc)));
            }
            return parts;

        } else {
            return null;
        }
    }

    /**
     * True only for EXIF orientation values 2 to 8; 1 and any other value leave the image as
     * stored.
     */
    private static boolean needsRotation(int orientation) {
        switch (orientation) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return true;
            default:
                return false;
        }
    }

    /**
     * Each case appends its steps after the scale the matrix already holds. On the y-down canvas
     * positive angles turn clockwise, so 6 turns the image a quarter clockwise and 8
     * counter-clockwise, while 5 and 7 add a horizontal mirror to a quarter turn. Other values add
     * nothing.
     */
    private static void applyOrientation(int orientation, Matrix matrix) {
        switch (orientation) {
            case 2:
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 3:
                matrix.postRotate(180.0F);
                break;
            case 4:
                matrix.postRotate(180.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 5:
                matrix.postRotate(90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 6:
                matrix.postRotate(90.0F);
                break;
            case 7:
                matrix.postRotate(-90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 8:
                matrix.postRotate(-90.0F);
        }

    }

    /**
     * Lock used off the listed models. Lock and unlock do nothing and tryLock always succeeds, so
     * drawWithMatrix never blocks; newCondition is unsupported.
     */
    private static final class NoOpLock implements Lock {
        NoOpLock() {
        }

        @Override
        public void lock() {
        }

        @Override
        public void lockInterruptibly() {
        }

        @Override
        public boolean tryLock() {
            return true;
        }

        @Override
        public boolean tryLock(long time, TimeUnit unit) {
            return true;
        }

        @Override
        public void unlock() {
        }

        @Override
        public Condition newCondition() {
            throw new UnsupportedOperationException("Should not be called");
        }
    }
}
