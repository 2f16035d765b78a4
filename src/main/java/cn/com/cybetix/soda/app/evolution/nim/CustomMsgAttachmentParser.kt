package cn.com.cybetix.soda.app.evolution.nim

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

abstract class CustomMsgAttachmentParser : MsgAttachmentParser {
    companion object {
        fun extractContent(
            customMsgAttachment: CustomMsgAttachment
        ): String {
            // A null content comes back as an empty string, so callers never handle null.
            return customMsgAttachment.content ?: ""
        }
    }
}
