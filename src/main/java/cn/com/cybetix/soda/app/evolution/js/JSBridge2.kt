/*
 * Routes calls from a web page to native handler objects and sends results back as JavaScript
 * callbacks. bindTarget keeps weak references to handlers and exposes this bridge to the page as
 * "Native". call passes the action name to callMethod, which moves to the main thread and invokes
 * the first bound target with a public annotated method of that name taking two strings. loadJS
 * goes the other way: it escapes the data and evaluates JSBridge.getCallBack with the callback id,
 * also on the main thread.
 */
package cn.com.cybetix.soda.app.evolution.js

import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import java.lang.ref.WeakReference
import io.reactivex.android.schedulers.AndroidSchedulers

class JSBridge2(private val webView: WebView) : RawEntity {
    /**
     * Weak references let a bound target be collected; cleared entries are skipped during dispatch
     * but stay in the set.
     */
    private val set = HashSet<WeakReference<Any?>>()

    fun bindTarget(target: Any) {
        set.add(WeakReference(target))
        webView.addJavascriptInterface(this, "Native")
    }

    @JavascriptInterface
    fun on(action: String?, data: String?, target: Any?, message: String?) {
    }

    @JavascriptInterface
    fun call(action: String?, data: String?, target: Any?, message: String?) {
        action?.let {
            callMethod(it, data, target, message)
        }
    }

    fun loadJS(id: String?, data: String?) {
        // escape the data so it stays inside the single-quoted JS string literal
        val escapedData = data?.replace("\\", "\\\\")?.replace("'", "\\'")
            ?.replace("\n", "\\n")?.replace("\r", "\\r")
            ?.replace("\u2028", "\\u2028")?.replace("\u2029", "\\u2029")
        // Example: id cb1 and data a'b give JSBridge.getCallBack("cb1",'a\'b'); a null data is
        // written as the text null.
        val js = "javascript:JSBridge.getCallBack(\"$id\",'$escapedData')"
        // WebView must be used on the main thread, and calls arriving from the JavaScript binder
        // thread are posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadJS(js)
        } else {
            AndroidSchedulers.mainThread().scheduleDirect { loadJS(js) }
        }
    }

    private fun callMethod(action: String, data: String?, target: Any?, msg: String?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // target and msg are not passed on; only the action name and data reach the handlers.
            callMethod(action, data)
        } else {
            AndroidSchedulers.mainThread().scheduleDirect { callMethod(action, data) }
        }
    }

    private fun callMethod(action: String, data: String?) {
        val iterator = set.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            try {
                // A cleared reference skips to the next target.
                val target = reference.get() ?: continue
                val method = target.javaClass.getMethod(
                    action,
                    String::class.java,
                    String::class.java
                )
                // Only methods marked @JavascriptInterface are meant for the page; another one counts
                // as not found.
                if (method != null && method.isAnnotationPresent(JavascriptInterface::class.java)) {
                    method.invoke(target, action, data)
                    // Dispatch stops at the first target that handles the action, so when two
                    // targets share a method name, the HashSet iteration order (not bind order)
                    // decides which one runs.
                    return
                }
            } catch (ex: Exception) {
                // lookup or call failed, try the next target.
            }
        }
    }

    /**
     * The evaluation result is ignored.
     */
    private fun loadJS(js: String) {
        webView.evaluateJavascript(js) {
        }
    }
}
