// Stand-in for the NetEase NIM SDK: how a friend request is handled.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD
}
