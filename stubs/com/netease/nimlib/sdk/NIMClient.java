// Stand-in for the NetEase NIM SDK entry point. Every service is answered by the in-process
// LocalIMServer (see stubs/README.md); nothing goes over the network.
package com.netease.nimlib.sdk;

public final class NIMClient {
    private NIMClient() {
    }

    public static void initSDK() {
        LocalIMServer.get().init();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (!service.isInstance(LocalIMServer.get())) {
            throw new IllegalArgumentException("no such NIM service: " + service.getName());
        }
        return (T) LocalIMServer.get();
    }
}
