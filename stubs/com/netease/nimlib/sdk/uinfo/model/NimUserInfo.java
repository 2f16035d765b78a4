// Stand-in for the NetEase NIM SDK: profile of an IM account.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
