// Stand-in for the NetEase NIM SDK (not served by the registry): observer of SDK events.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
