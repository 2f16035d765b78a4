/*
 * Helpers around one WebView's lifecycle: configure it with clients and settings, snapshot what it
 * draws into a bitmap, and tear it down. setupWebView keeps every navigation inside the view and
 * reports page titles to an optional listener. enableSlowDraw is global, and it must run before
 * any WebView is created for the whole-document drawing to apply.
 */
package cn.com.cybetix.soda.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import app.text2.AppUtils;

/**
 * WebView工具类
 * 提供WebView相关的操作方法，包括截图、配置、销毁等功能
 */
public abstract class WebViewUtils {

    /**
     * 绘制WebView内容生成Bitmap
     *
     * @param webView WebView实例
     * @param maxHeight 最大高度
     * @return 捕获的Bitmap，失败返回null
     */
    public static Bitmap captureWebViewBitmap(WebView webView, int maxHeight) {
        try {
            float webViewScale = webView.getScale();
            int webViewWidth = webView.getWidth();
            // Height is the smaller of the scaled content height and maxHeight scaled the same
            // way, rounded; width is the view's width. Example: content 2000, scale 1.5 and
            // maxHeight 1000 give min(3000, 1500.0) = 1500. A zero width or height makes
            // createBitmap throw, which is caught and yields null.
            int webViewHeight = (int) (Math.min((int) (webView.getContentHeight() * webViewScale),
                    maxHeight * webViewScale) + .5);
            webView.setDrawingCacheEnabled(true);
            webView.buildDrawingCache();
            Bitmap webViewBitmap = Bitmap.createBitmap(webViewWidth, webViewHeight,
                    Bitmap.Config.ARGB_8888);
            // Only content the view can draw lands in the bitmap; beyond the visible area that
            // depends on enableSlowDraw having run.
            webView.draw(new Canvas(webViewBitmap));
            webView.destroyDrawingCache();
            return webViewBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 开启整页绘制，使WebView可绘制完整网页内容
     */
    public static void enableSlowDraw() {
        WebView.enableSlowWholeDocumentDraw();
    }


    /**
     * 销毁WebView
     * @param webView 要销毁的WebView实例
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // Blank content is loaded first through the JSHookAop call and then by the WebView
            // itself. History is then cleared, and the view is detached from its parent before it
            // is destroyed. The view must still have a ViewGroup parent, or the detach step
            // throws.
            JSHookAop.loadDataWithBaseURL(webView, null, "", "text/html", "utf-8", null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }


    /**
     * 设置WebView的基本配置
     * @param webView 要配置的WebView实例
     */
    public static void setupWebView(WebView webView) {
        setupWebView(webView, null);
    }

    /**
     * 设置WebView的基本配置（带标题监听）
     * @param webView 要配置的WebView实例
     * @param listener 页面标题监听器
     */
    public static void setupWebView(WebView webView, PageTitleListener listener) {
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The listener is told the title twice per page, once here and once from
                // onReceivedTitle; both read view.getTitle rather than a passed title.
                if (listener != null && view != null) {
                    listener.onTitleChanged(view.getTitle());
                }
            }

            /**
             * 防止加载网页时调起系统浏览器
             * @param view WebView实例
             * @param request WebResourceRequest实例
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                // Always returns true, so the WebView never hands navigation off; a URL that
                // AppUtils.isUrl rejects is simply not loaded.
                if (AppUtils.isUrl(request.getUrl().toString())) {
                    String url = request.getUrl().toString();
                    JSHookAop.loadUrl(view, url);
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (listener != null && view != null) {
                    listener.onTitleChanged(view.getTitle());
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //默认缓存模式
        // Compatibility mode leaves it to the platform whether a secure page may load some
        // insecure subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//混合内容采用兼容模式加载

        webSettings.setAllowContentAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setLoadsImagesAutomatically(true);
        //支持获取手势焦点
        webSettings.setNeedInitialFocus(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setPluginState(WebSettings.PluginState.ON);  //支持插件
        webSettings.setUseWideViewPort(true);  //使用宽视口
        webSettings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        webSettings.setSupportZoom(false);  //不支持缩放
        webSettings.setDisplayZoomControls(false); //不显示webview缩放按钮
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //支持内容重新布局
        webSettings.supportMultipleWindows();  //多窗口
        webSettings.setSupportMultipleWindows(true);  //设置支持多窗口
    }

    /**
     * 页面标题监听器
     */
    public interface PageTitleListener {
        /**
         * 页面标题改变时的回调
         * @param title 新的页面标题
         */
        void onTitleChanged(String title);
    }
}
