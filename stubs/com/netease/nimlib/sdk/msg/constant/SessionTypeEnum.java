// Stand-in for the NetEase NIM SDK: kind of a chat session.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, None
}
