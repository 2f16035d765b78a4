/*
 * Holds one row of a recent-conversation list: peer id, avatar, display name, last content,
 * timestamp and unread count. It crosses process boundaries through its Parcel overrides and
 * CREATOR. A userId of "-1" marks the stranger row that createStranger builds and isStranger
 * recognises. Although every property is a val, clearUnreadCount and update overwrite backing
 * fields through reflection. All holders of the same instance see that change, and equals and
 * hashCode results shift with it.
 */
package cn.com.cybetix.soda.app.evolution.main.message.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

import java.lang.reflect.Field

data class RecentMessage(
    val userId: String?,
    val avatar: String,
    val name: String,
    val content: String?,
    val time: Long,
    val unreadCount: Int
) : Entity {
    companion object {
        private const val STRANGER_ID = "-1"
        //创建stranger消息
        fun createStranger(content: String, time: Long, unreadCount: Int): RecentMessage {
            return RecentMessage(STRANGER_ID, "", "", content, time, unreadCount)
        }
        //判断是否为stranger
        fun isStranger(message:RecentMessage):Boolean{
            // Compares by string value, so a null userId gives false.
            return STRANGER_ID== message.userId
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RecentMessage> = RecentMessageCreator()

    }

    /**
     * Leaves avatar and name empty so that update can fill them in later.
     */
    constructor(
        id :String,content: String, time: Long, unreadCount: Int):this(id,"","",content,time,unreadCount)

    fun clearUnreadCount() {
        try {
            // Reflection is used because unreadCount is a val with no setter.
            val field :Field  = this::class.java.getDeclaredField("unreadCount")
            field.isAccessible = true
            field.set(this, 0)
        } catch (e: NoSuchFieldException) {
            // A failed lookup or write only prints the trace, and the count keeps its old value.
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    fun update(avatar: String, name: String) {
        if (avatar != this.avatar) {
            try {
                val field = this::class.java.getDeclaredField("avatar")
                field.isAccessible = true
                field.set(this, avatar)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
        if (name != this.name) {
            try {
                val field = this::class.java.getDeclaredField("name")
                field.isAccessible = true
                field.set(this, name)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order userId, avatar, name, content, time, unreadCount must match the read order
     * in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.userId)
        out.writeString(this.avatar)
        out.writeString(this.name)
        out.writeString(this.content)
        out.writeLong(this.time)
        out.writeInt(this.unreadCount)
    }


    class RecentMessageCreator : Parcelable.Creator<RecentMessage> {
        /**
         * avatar and name are read with !!, so a parcel holding null in those slots throws.
         * writeToParcel never writes null there, because both properties are non-null.
         */
        override fun createFromParcel(source: Parcel): RecentMessage = RecentMessage(
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readLong(),
            source.readInt()
        )

        override fun newArray(size: Int): Array<RecentMessage?> = arrayOfNulls(size)
    }
}
