package cn.com.cybetix.soda.app.evolution.nim

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import org.json.JSONObject

abstract class CustomMsgAttachmentParser : MsgAttachmentParser {
    companion object {
        fun extractContent(
            customMsgAttachment: CustomMsgAttachment
        ): String {
            // A null content comes back as an empty string, so callers never handle null.
            return customMsgAttachment.content ?: ""
        }

        /** The attachment as the SDK stores it: its type and its content under "data". */
        fun preparePackingAttachment(customMsgAttachment: CustomMsgAttachment): String {
            return JSONObject()
                .put("type", customMsgAttachment.type)
                .put("data", extractContent(customMsgAttachment))
                .toString()
        }
    }
}
