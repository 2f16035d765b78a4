/*
 * Phone helpers built on libphonenumber and RxJava. isValidPhone builds a PhoneNumber from a
 * numeric country code and national number and asks the shared PhoneNumberUtil; any exception
 * along the way means false. loadCountryCodes reads two asset text files on the io scheduler,
 * splits each into lines and zips them into a (frequent, all) pair delivered on the main thread.
 */
package app.braderex;

import android.util.Pair;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.Okio;
import okio.Source;

import appdata.AppPaths;
import app.util.StringUtils;

public abstract class PhoneUtils {
    private static PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    private static final Charset utf8Charset = Charset.forName("utf-8");

    static Charset getCharset() {
        return utf8Charset;
    }


    /**
     * Both strings must be plain digits: a "+", space or dash makes Integer.valueOf or
     * Long.valueOf throw, which is caught and gives false. E.g. areaCode "+86" returns false while
     * "86" is parsed to 86; leading zeros in phone are lost by Long.valueOf.
     */
    public static boolean isValidPhone(String phone, String areaCode) {
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(areaCode)) {
            return false;
        }

        try {
            Phonenumber.PhoneNumber p = new Phonenumber.PhoneNumber();
            p.setCountryCode(Integer.valueOf(areaCode));
            p.setNationalNumber(Long.valueOf(phone));
            return PhoneUtils.phoneUtil.isValidNumber(p);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }


    public static Observable<Pair<String[], String[]>> loadCountryCodes() {
        return Observable.zip(
                readAssetLines("country/country_often.txt"),
                readAssetLines("country/country_all.txt"),
                Pair::new
        ).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Reads the whole asset as UTF-8 through AppPaths.CacheDir.get()'s assets, closes the source
     * in finally and emits one string; an IOException goes to onError, which fails the zip in
     * loadCountryCodes. Carriage returns are removed before splitting, so CRLF and LF files give
     * the same lines.
     */
    private static Observable<String[]> readAssetLines(String path) {
        return Observable.<String>create(emitter -> {
                    Source s = null;
                    try {
                        s = Okio.source(AppPaths.CacheDir.get().getAssets().open(path));
                        String str = Okio.buffer(s).readString(PhoneUtils.getCharset());
                        emitter.onNext(str);
                        emitter.onComplete();
                    } catch (IOException e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    } finally {
                        try {
                            if (s != null) {
                                s.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(text -> text.replace("\r", "").split("\n"));


    }
}
