/*
 * Exposes itself to page JavaScript as the object "Native" and forwards call(method, arg) to the
 * same-named method on a target object by reflection, always on the main thread. The target is
 * held weakly, so the bridge does not keep it alive.
 */
package cn.com.cybetix.soda.app.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public final class JsBridge {

    private final WeakReference targetRef;
    private WebView webView;

    public JsBridge(Object target, WebView webView) {
        this.targetRef = new WeakReference(target);
        this.webView = webView;
        // Pages see the "Native" object only after their next load.
        webView.addJavascriptInterface(this, "Native");
    }

    @JavascriptInterface
    public void on(final String method, final String arg, Object object, String callback) {
    }

    @JavascriptInterface
    public void call(final String method, final String arg, Object object, String callback) {
        this.dispatch(method, arg, object, callback);
    }

    // 在主线程上调用目标对象的方法
    private void dispatch(final String method, final String arg, Object object, String callback) {
        // WebView runs interface methods on a background thread, so calls from there are posted to
        // the main thread through RxAndroid's scheduler.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            this.invokeTarget(method, arg);
        }
        else {
            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    JsBridge.this.invokeTarget(method, arg);
                }
            });
        }
    }

    // 反射调用目标对象中名为 method、参数为 (String, String) 的方法；只调用标有 @JavascriptInterface 的方法，即给页面用的那些
    private void invokeTarget(String method, String arg) {
        try {
            Method target = targetRef.get().getClass().getMethod(method, String.class, String.class);
            if (target.isAnnotationPresent(JavascriptInterface.class)) {
                // The target receives the method name and arg as its two String arguments; if the
                // target is gone or has no such method, the exception is caught and printed.
                target.invoke(targetRef.get(), method, arg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
