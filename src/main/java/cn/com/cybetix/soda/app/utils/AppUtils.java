package cn.com.cybetix.soda.app.utils;

import android.content.Intent;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class AppUtils {

    /**
     * Today's date, so a value saved with it tells whether something already happened today.
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * The parental-mode dialog's link (ParentalDialogActivity): opens the system settings, where
     * the phone's parental mode is switched.
     */
    public static void openParentalModeSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
