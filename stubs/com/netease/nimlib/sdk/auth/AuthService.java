// Stand-in for the NetEase NIM SDK: log-in service (answered by LocalIMServer).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();

    boolean openLocalCache(String account);
}
