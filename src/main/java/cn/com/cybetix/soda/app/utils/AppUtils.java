package cn.com.cybetix.soda.app.utils;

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
}
