/*
 * Turns an image file's EXIF orientation tag into a clockwise rotation in degrees, so callers can
 * tell when width and height are swapped on display.
 */
package cn.com.cybetix.soda.app.utils;

import android.media.ExifInterface;

import java.io.IOException;

public abstract class ExifUtils {

    /**
     * Mirrored orientations map to the rotation they contain, e.g. TRANSPOSE gives 90;
     * FLIP_HORIZONTAL, UNDEFINED and any other value fall through to 0.
     */
    public static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                return 0;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
        }
        return  0;
    }
    public static int getImageRotation(String file) {

        int orientation = 0;
        try {
            ExifInterface ei = new ExifInterface(file);

             // A file with no orientation tag reads as NORMAL and so yields 0.
             orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            return exifToDegrees(orientation);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
