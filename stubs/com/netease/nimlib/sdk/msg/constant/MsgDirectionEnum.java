// Stand-in for the NetEase NIM SDK: direction of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
