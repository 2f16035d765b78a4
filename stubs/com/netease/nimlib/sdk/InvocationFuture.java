// Stand-in for the NetEase NIM SDK: pending result of a service call.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    /** Takes any callback: one caller sets it on a future held as AbortableFuture<*>. */
    void setCallback(RequestCallback<?> callback);
}
