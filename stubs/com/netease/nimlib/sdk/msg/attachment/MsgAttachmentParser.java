// Stand-in for the NetEase NIM SDK: parser of custom attachments. Messages never leave this
// process, so attachments are kept as objects and no parser is ever asked for one.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
}
