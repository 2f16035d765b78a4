package w7;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.com.cybetix.soda.app.utils.Utils;

/**
 * The phone's IMEI, sent with each request once READ_PHONE_STATE is granted (SignedRequestInterceptor). Empty
 * when the device has no telephony service.
 */
public abstract class PhoneInfo {

    public static String getImei() {
        TelephonyManager telephony = (TelephonyManager) Utils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? "" : telephony.getImei();
    }
}
