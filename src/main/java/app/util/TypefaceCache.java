/*
 * Loads font files from the app's assets by name and keeps each loaded Typeface in a static map,
 * so later calls reuse it. The map is a plain HashMap without locking.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public abstract class TypefaceCache {
    private static HashMap cache = new HashMap();

    public static Typeface loadDefaultTypeface(Context ctx) {
        return loadTypeface("SODA_V7-Black.otf", ctx);
    }

    /**
     * On a load failure returns null and caches nothing, so the next call with that name tries the
     * asset again.
     */
    public static Typeface loadTypeface(String name, Context ctx) {
        Typeface tf = (Typeface) cache.get(name);
        if (tf != null) {
            return tf;
        }
        try {
            tf = Typeface.createFromAsset(ctx.getAssets(), name);
            cache.put(name, tf);
            return tf;
        } catch (Exception e) {
            return null;
        }
    }

}
