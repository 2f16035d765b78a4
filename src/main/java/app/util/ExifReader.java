/*
 * Reads a fixed list of EXIF tag names from an image file with AndroidX ExifInterface. It collects
 * the results into a map from tag name to string value, which the upload code turns into JSON.
 */
package app.util;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class ExifReader {

    /**
     * Tag names looked up by readExifTags; a tag absent from the file simply produces no map
     * entry.
     */
    private static final String[] EXIF_TAGS;

    static {
        EXIF_TAGS = new String[] {
                "Make",
                "Model",
                "Orientation",
                "XResolution",
                "YResolution",
                "ResolutionUnit",
                "Software",
                "ExposureTime",
                "FNumber",
                "ExposureProgram",
                "ISOSpeed",
                "ExifVersion",
                "DateTimeOriginal",
                "DateTimeDigitized",
                "ComponentsConfiguration",
                "ShutterSpeedValue",
                "ApertureValue",
                "BrightnessValue",
                "MeteringMode",
                "Flash",
                "FocalLength",
                "SubjectArea",
                "SubSecTimeOriginal",
                "SubSecTimeDigitized",
                "FlashpixVersion",
                "ColorSpace",
                "PixelXDimension",
                "PixelYDimension",
                "SensingMethod",
                "SceneType",
                "CustomRendered",
                "ExposureMode",
                "WhiteBalance",
                "FocalLengthIn35mmFilm",
                "SceneCaptureType",
                "LensSpecification",
                "LensMake",
                "LensModel",
                "GPSLatitudeRef",
                "GPSLongitudeRef",
                "GPSAltitudeRef",
                "GPSTimeStamp",
                "GPSSpeedRef",
                "GPSSpeed",
                "GPSImgDirectionRef",
                "GPSImgDirection",
                "GPSDestBearingRef",
                "GPSDestBearing",
                "GPSDateStamp",
                "GPSHPositioningError",
                "GPSAltitude",
                "GPSLatitude",
                "GPSLongitude"
        };
    }

    /**
     * Never returns null. Tags whose value is null or empty are left out. If opening or reading
     * throws, the stack trace is printed and whatever was collected so far is returned, often an
     * empty map. The map is a HashMap, so callers get no particular key order.
     */
    public static Map readExifTags(File jpegFile) {
        Map map = new HashMap();
        try {
            // A null jpegFile throws NullPointerException here, which the Exception handler below
            // catches like any read failure, giving an empty map.
            ExifInterface exif = new ExifInterface(jpegFile.getAbsolutePath());
            for (String s : EXIF_TAGS) {
                String v = exif.getAttribute(s);
                if (!StringUtils.isEmpty(v)) {
                    map.put(s, v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

}
