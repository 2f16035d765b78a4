/*
 * Custom message attachment holding an integer type and optional string content. It can be written
 * to and rebuilt from an Android Parcel, and its JSON form comes from CustomMsgAttachmentParser.
 */
package cn.com.cybetix.soda.app.evolution.nim

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

class CustomMsgAttachment(val type: Int, var content: String? = null) : MsgAttachment, Parcelable, RawEntity {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order matters: createFromParcel reads type, then content, in this same sequence.
        out.writeInt(type)
        out.writeString(content)
    }

    override fun describeContents(): Int {
        // Zero: the parcel carries no special objects such as file descriptors.
        return 0
    }

    override fun toJson(pretty: Boolean) = CustomMsgAttachmentParser.preparePackingAttachment(this)

    class CustomMsgAttachmentCreator : Parcelable.Creator<CustomMsgAttachment> {
        override fun createFromParcel(parcel: Parcel): CustomMsgAttachment {
            val type = parcel.readInt()
            val content = parcel.readString()
            return CustomMsgAttachment(type, content)
        }

        override fun newArray(size: Int): Array<CustomMsgAttachment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomMsgAttachment> = CustomMsgAttachmentCreator()
    }
}
