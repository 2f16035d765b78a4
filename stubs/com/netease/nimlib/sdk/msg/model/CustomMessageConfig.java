// Stand-in for the NetEase NIM SDK: per-message switches.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** When false, receiving the message does not raise the session's unread count. */
    public boolean enableUnreadCount = true;
    /** Kept for the callers; there is no push channel in this process. */
    public boolean enablePush = true;
}
