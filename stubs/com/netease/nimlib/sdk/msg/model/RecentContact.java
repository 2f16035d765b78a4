// Stand-in for the NetEase NIM SDK: one entry of the recent-conversations list.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

public interface RecentContact {
    String getContactId();

    String getFromAccount();

    String getFromNick();

    String getRecentMessageId();

    SessionTypeEnum getSessionType();

    MsgStatusEnum getMsgStatus();

    void setMsgStatus(MsgStatusEnum msgStatus);

    int getUnreadCount();

    String getContent();

    long getTime();

    MsgTypeEnum getMsgType();

    MsgAttachment getAttachment();

    Map<String, Object> getExtension();

    void setExtension(Map<String, Object> extension);

    long getTag();

    void setTag(long tag);

    /** Makes the message the entry's latest one; false when it belongs to another session. */
    boolean setLastMsg(IMMessage message);
}
