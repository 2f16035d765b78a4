/*
 * Hands back the request together with its response in one callback.
 */
package app.callback;

import net.Request2;

/**
 * 异步调用返回结果
 */

public interface ResultCallback {
    public void onResult(Request2 request, Response2 response);
}
