/*
 * Rewrites each outgoing GET or POST request so it carries a fixed set of client fields (platform,
 * OS level, model, app and signature versions, timestamp, plus device IDs when known), placing
 * them in the query string, form body or multipart body according to the request's shape. When a
 * token has been stored through setAccessToken, intercept also builds a list of name=value strings
 * from the request's own fields and the client fields, sorts and joins them with joinSortedParams,
 * and signs the result with hmacSha1 keyed by the MD5 of the token. The digest goes out as a "sig"
 * field and the token as an "accessToken" header. The token is the only state callers set; the two
 * device IDs are cached on the instance once found. Requests with any other method pass through
 * untouched.
 */
package cn.com.cybetix.soda.framework.network;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import cn.com.cybetix.soda.app.utils.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import app.util.DeviceIds;
import app.util.HashUtil;
import app.util.StringUtils;

import w7.PhoneInfo;

/**
 * Adds the common client parameters to every GET and POST request and, once an access token is set,
 * signs them with an HMAC-SHA1 of the sorted, URL-encoded parameter list.
 */
public class SignedRequestInterceptor implements Interceptor {
    /**
     * Orders whole "name=value" entries by String.compareTo, which compares UTF-16 code units, so
     * uppercase sorts before lowercase. For example, "ts=9" comes before "ts_x=1" because '='
     * (0x3D) is less than '_' (0x5F). It is a raw Comparator, so any element that is not a String
     * fails with ClassCastException.
     */
    private static final Comparator keyComparator = new Comparator() {
        public int compareStrings(String first, String second) {
            return first.compareTo(second);
        }

         @Override
         public int compare(Object a, Object b) {
            return compareStrings ((String)a,(String)b);
        }
    };

    /**
     * Volatile so a token set on one thread is seen by the threads running intercept; while it is
     * null, requests get the client fields but are not signed.
     */
    private volatile String accessToken;

    /**
     * Computed once at class load and reused for every request.
     */
    private static final String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
    private static final String deviceModel = DeviceIds.getDeviceModel();

    /**
     * Empty until looked up in intercept, and each request retries the lookup while the value is
     * still empty, so a permission granted later is picked up.
     */
    private String imei = "";
    private String androidId = "";

    /**
     * Reads a multipart part's body fully as UTF-8 text for signing. A null body or an IOException
     * while writing both give the empty string, which is then signed as "name=".
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "";
        }
    }

    /**
     * Sorts the list in place, so the caller's list is reordered, then joins the entries with '&'.
     * For example, ["ts=5", "app_ver=1.7.0"] becomes "app_ver=1.7.0&ts=5", and an empty list gives
     * "".
     */
    private static String joinSortedParams(List<String> params) {
        Collections.sort(params, keyComparator);
        String collectedParams = "";
        for (int i = 0; i < params.size(); i += 1) {
            collectedParams += params.get(i);
            if (i != params.size() - 1) {
                collectedParams += "&";
            }
        }
        return collectedParams;
    }

    /**
     * Returns the MAC as lowercase hex with two digits per byte, so a 20-byte HMAC-SHA1 yields 40
     * characters; "%02x" prints a byte as unsigned, so -1 becomes "ff". The key and text are
     * converted to bytes with the platform default charset. Any failure is printed and the empty
     * string is returned instead of an exception, so callers then send an empty sig.
     */
    private static synchronized String hmacSha1(String plainKey, String text) {
        String result = "";
        try {
            SecretKeySpec key = new SecretKeySpec((plainKey).getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);
            byte[] rawHmac = mac.doFinal(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : rawHmac) {
                 sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            try {
                throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
            } catch (SignatureException e1) {
                e1.printStackTrace();
            }
        }
        return result;
    }

    // Multipart fields that are never part of the signature
    private static boolean isExcludedField(String fieldName) {
        return "sig".equals(fieldName) || "localCrcs".equals(fieldName) || "localCrc".equals(fieldName)
                || "localExif".equals(fieldName) || "localExifs".equals(fieldName);
    }

    // RFC 3986 style encoding: spaces as %20, '*' escaped, '~' left as is
    private static String urlEncode(String content) {
        try {
            // URLEncoder emits '+' for spaces, leaves '*' as is and encodes '~' as "%7E". The
            // replacements turn "a b*~" into "a%20b%2A~" rather than "a+b*%7E". If UTF-8 is
            // unsupported, the input is returned unencoded.
            return URLEncoder.encode(content, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return content;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String method = request.method();
        // Read once so the whole request uses the same token.
        String accessToken = this.accessToken;

        // Adds 10 ms to the current wall-clock time; the same value goes into the sent "ts" field
        // and into the signed string, so the two always agree.
        long timestamp = System.currentTimeMillis() + 0b1010;

        // Failures while reading device IDs are printed and ignored, and the request then goes out
        // without the missing ID.
        try {
            if (StringUtils.isEmpty(androidId)) {
                androidId = DeviceIds.getAndroidId(Utils.getAppContext());
            }

            if (StringUtils.isEmpty(imei)) {
                // The IMEI is read only when READ_PHONE_STATE is granted; otherwise imei stays
                // empty and is neither sent nor signed.
                if (ContextCompat.checkSelfPermission(Utils.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    imei = PhoneInfo.getImei();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("GET".equals(method)) {
            HttpUrl originalUrl = request.url();
            // setQueryParameter replaces any existing values with the same name, so the URL
            // carries exactly one copy of each client field.
            HttpUrl.Builder newBuilder = originalUrl.newBuilder()
                    .setQueryParameter("platform", "android")
                    .setQueryParameter("os_ver", sdkVersion)
                    .setQueryParameter("device_model", deviceModel)
                    .setQueryParameter("app_ver", "1.7.0")
                    .setQueryParameter("sig_ver", "1.0")
                    .setQueryParameter("ts", String.valueOf(timestamp));

            if (!StringUtils.isEmpty(imei)) {
                newBuilder.setQueryParameter("imei", imei);
            }

            if (!StringUtils.isEmpty(androidId)) {
                newBuilder.setQueryParameter("android_id", androidId);
            }

            if (accessToken == null) {
                request = request.newBuilder().url(newBuilder.build()).build();
            } else {
                // The signed list starts from the original query, re-encoding each name and value
                // (as decoded by HttpUrl) with urlEncode, and then adds the client fields the same
                // way.
                List<String> parameters = new ArrayList<>(originalUrl.querySize());
                for (int i = 0; i < originalUrl.querySize(); i += 1) {
                    parameters.add(urlEncode(originalUrl.queryParameterName(i)) + "=" + urlEncode(originalUrl.queryParameterValue(i)));
                }
                parameters.add(urlEncode("platform") + "=" + urlEncode("android"));
                parameters.add(urlEncode("os_ver") + "=" + urlEncode(sdkVersion));
                parameters.add(urlEncode("device_model") + "=" + urlEncode(deviceModel));
                parameters.add(urlEncode("app_ver") + "=" + urlEncode("1.7.0"));
                parameters.add(urlEncode("sig_ver") + "=" + urlEncode("1.0"));
                parameters.add(urlEncode("ts") + "=" + urlEncode(String.valueOf(timestamp)));

                if (!StringUtils.isEmpty(imei)) {
                    parameters.add(urlEncode("imei") + "=" + urlEncode(imei));
                }

                if (!StringUtils.isEmpty(androidId)) {
                    parameters.add(urlEncode("android_id") + "=" + urlEncode(androidId));
                }

                // The key is the MD5 of the token rather than the token itself. The sig parameter
                // is added only after signing, so it is never part of its own input.
                String sig = hmacSha1(HashUtil.md5(accessToken), joinSortedParams(parameters));

                request = request.newBuilder().addHeader("accessToken", accessToken)
                        .url(newBuilder.setQueryParameter("sig", sig).build()).build();

            }
        } else if ("POST".equals(method)) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                FormBody form = (FormBody) request.body();
                List<String> parameters = new ArrayList<>(form.size());
                FormBody.Builder builder = new FormBody.Builder();
                for (int i = 0; i < form.size(); i += 1) {
                    String key = form.name(i);
                    String value = form.value(i);
                    // FormBody returns decoded names and values. The name is encoded twice and the
                    // value once, so a key "a b" appears in the signed string as "a%2520b" while
                    // the sent form keeps "a b". The client field names contain no characters that
                    // need escaping, so single encoding gives the same result for them.
                    parameters.add(urlEncode(urlEncode(key)) + "=" + urlEncode(value));
                    // The original fields are copied into a new builder, and the client fields are
                    // appended after them.
                    builder.add(key, value);
                }
                builder.add("platform", "android");
                builder.add("os_ver", sdkVersion);
                builder.add("device_model", deviceModel);
                builder.add("app_ver", "1.7.0");
                builder.add("sig_ver", "1.0");
                builder.add("ts", String.valueOf(timestamp));

                if (!StringUtils.isEmpty(imei)) {
                    builder.add("imei", imei);
                }

                if (!StringUtils.isEmpty(androidId)) {
                    builder.add("android_id", androidId);
                }

                if (accessToken == null) {
                    parameters.clear();
                    request = request.newBuilder().post(builder.build()).build();
                } else {
                    parameters.add(urlEncode("platform") + "=" + urlEncode("android"));
                    parameters.add(urlEncode("os_ver") + "=" + urlEncode(sdkVersion));
                    parameters.add(urlEncode("device_model") + "=" + urlEncode(deviceModel));
                    parameters.add(urlEncode("app_ver") + "=" + urlEncode("1.7.0"));
                    parameters.add(urlEncode("sig_ver") + "=" + urlEncode("1.0"));
                    parameters.add(urlEncode("ts") + "=" + urlEncode(String.valueOf(timestamp)));

                    if (!StringUtils.isEmpty(imei)) {
                        parameters.add(urlEncode("imei") + "=" + urlEncode(imei));
                    }

                    if (!StringUtils.isEmpty(androidId)) {
                        parameters.add(urlEncode("android_id") + "=" + urlEncode(androidId));
                    }

                    String sig = hmacSha1(HashUtil.md5(accessToken), joinSortedParams(parameters));
                    builder.add("sig", sig);

                    request = request.newBuilder().addHeader("accessToken", accessToken).post(builder.build()).build();
                }
            } else if (requestBody instanceof MultipartBody) {
                MultipartBody multipartBody = (MultipartBody) request.body();
                // Keeps the original multipart type and every original part, including file parts,
                // then appends the client fields.
                MultipartBody.Builder newBuilder = new MultipartBody.Builder().setType(multipartBody.type());

                for (int i = 0; i < multipartBody.size(); i += 1) {
                    newBuilder.addPart(multipartBody.part(i));
                }
                newBuilder.addFormDataPart("platform", "android");
                newBuilder.addFormDataPart("os_ver", sdkVersion);
                newBuilder.addFormDataPart("device_model", deviceModel);
                newBuilder.addFormDataPart("app_ver", "1.7.0");
                newBuilder.addFormDataPart("sig_ver", "1.0");
                newBuilder.addFormDataPart("ts", String.valueOf(timestamp));

                if (!StringUtils.isEmpty(imei)) {
                    newBuilder.addFormDataPart("imei", imei);
                }

                if (!StringUtils.isEmpty(androidId)) {
                    newBuilder.addFormDataPart("android_id", androidId);
                }

                if (accessToken == null) {
                    request = request.newBuilder().post(newBuilder.build()).build();
                } else {
                    List<String> parameters = new ArrayList<>(multipartBody.size() + 0b0110);

                    for (int i = 0; i < multipartBody.size(); i += 1) {
                        MultipartBody.Part part = multipartBody.part(i);
                        if (part.headers() != null) {

                            // File parts are not signed
                            String header = part.headers().value(0);
                            if (header.contains("; filename=")) {
                                continue;
                            }

                            // Strips the prefix and the quotes, so form-data; name="title" yields
                            // title; the value is the part body read as UTF-8 text.
                            String fieldName = header.replace("form-data; name=", "").replace("\"", "");
                            if (isExcludedField(fieldName)) continue;
                            String paramValue = bodyToString(part.body());
                            parameters.add(urlEncode(urlEncode(fieldName)) + "=" + urlEncode(paramValue));
                        }
                    }

                    parameters.add(urlEncode("platform") + "=" + urlEncode("android"));
                    parameters.add(urlEncode("os_ver") + "=" + urlEncode(sdkVersion));
                    parameters.add(urlEncode("device_model") + "=" + urlEncode(deviceModel));
                    parameters.add(urlEncode("app_ver") + "=" + urlEncode("1.7.0"));
                    parameters.add(urlEncode("sig_ver") + "=" + urlEncode("1.0"));
                    parameters.add(urlEncode("ts") + "=" + urlEncode(String.valueOf(timestamp)));

                    if (!StringUtils.isEmpty(imei)) {
                        parameters.add(urlEncode("imei") + "=" + urlEncode(imei));
                    }

                    if (!StringUtils.isEmpty(androidId)) {
                        parameters.add(urlEncode("android_id") + "=" + urlEncode(androidId));
                    }

                    String sig = hmacSha1(HashUtil.md5(accessToken), joinSortedParams(parameters));
                    newBuilder.addFormDataPart("sig", sig);
                    request = request.newBuilder().addHeader("accessToken", accessToken).post(newBuilder.build()).build();

                }
            } else {
                // A POST with any other body, including none, has that body replaced by a new
                // multipart form that holds only the client fields, so its original content is not
                // sent.
                MultipartBody.Builder newBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                newBuilder.addFormDataPart("platform", "android");
                newBuilder.addFormDataPart("os_ver", sdkVersion);
                newBuilder.addFormDataPart("device_model", deviceModel);
                newBuilder.addFormDataPart("app_ver", "1.7.0");
                newBuilder.addFormDataPart("sig_ver", "1.0");
                newBuilder.addFormDataPart("ts", String.valueOf(timestamp));

                if (!StringUtils.isEmpty(imei)) {
                    newBuilder.addFormDataPart("imei", imei);
                }

                if (!StringUtils.isEmpty(androidId)) {
                    newBuilder.addFormDataPart("android_id", androidId);
                }

                if (accessToken == null) {
                    request = request.newBuilder().post(newBuilder.build()).build();
                } else {
                    // Only the client fields are signed here, since the new body holds nothing
                    // else.
                    List<String> parameters = new ArrayList<>(0b0110);

                    parameters.add(urlEncode("platform") + "=" + urlEncode("android"));
                    parameters.add(urlEncode("os_ver") + "=" + urlEncode(sdkVersion));
                    parameters.add(urlEncode("device_model") + "=" + urlEncode(deviceModel));
                    parameters.add(urlEncode("app_ver") + "=" + urlEncode("1.7.0"));
                    parameters.add(urlEncode("sig_ver") + "=" + urlEncode("1.0"));
                    parameters.add(urlEncode("ts") + "=" + urlEncode(String.valueOf(timestamp)));

                    if (!StringUtils.isEmpty(imei)) {
                        parameters.add(urlEncode("imei") + "=" + urlEncode(imei));
                    }

                    if (!StringUtils.isEmpty(androidId)) {
                        parameters.add(urlEncode("android_id") + "=" + urlEncode(androidId));
                    }

                    String sig = hmacSha1(HashUtil.md5(accessToken), joinSortedParams(parameters));
                    newBuilder.addFormDataPart("sig", sig);

                    request = request.newBuilder().addHeader("accessToken", accessToken).post(newBuilder.build()).build();
                }
            }
        }
        // Requests with other methods reach this point unchanged.
        return chain.proceed(request);
    }
}
