/*
 * Resolves colors, view ids and strings through the app context from Utils.getContext();
 * getContextColor takes a caller's context instead. getResourceId looks up an id resource by name
 * in the app's own package and returns 0 when no such id exists.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public abstract class ResourceUtils {
    public static int getColor(@ColorRes int colorResId) {
        return getContextColor(Utils.getContext(), colorResId);
    }

    public static int getContextColor(Context context, @ColorRes int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static int getResourceId(String name) {
        return Utils.getContext().getResources().getIdentifier(name, "id", Utils.getContext().getPackageName());
    }

    public static String getStringById (int id) {
        return Utils.getContext().getString(id);
    }
}
