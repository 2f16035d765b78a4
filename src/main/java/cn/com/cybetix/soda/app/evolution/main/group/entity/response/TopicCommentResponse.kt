/*
 * Models one topic comment as Gson decodes it, including optional nested sub-comments of the same
 * type, and writes it into a Parcel field by field. A Parcel has no field names, so writeToParcel
 * and the creator must walk the fields in exactly the same order. One step out of place misreads
 * every later value. Each nullable object is preceded by an int flag, 0 for null and 1 for
 * present. The sub-comment list adds a count after its flag, and nesting works by recursion, with
 * each sub-comment writing itself in the same layout.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.response

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName

data class TopicCommentResponse(
    val id: Long,
    @SerializedName("feedid")
    val feedId: Long,
    @SerializedName("belong_comment_id")
    val belongCommentId: Long,
    @SerializedName("comment_level")
    val level: Int,
    @SerializedName("created_at")
    val createdTime: Time?,
    @SerializedName("reply_to_user_info")
    val replyToUserInfo: UserInfo?,
    @SerializedName("sub_comment")
    val subComment: List<TopicCommentResponse>?,
    val text: String?,
    val type: Int,
    @SerializedName("topic_id")
    val topicId: Long,
    @SerializedName("like_status")
    val like_status: TopicLikeStatusResponse?,
    @SerializedName("user_info")
    val userInfo: UserInfo?
) : Entity {

    override fun describeContents() = 0

    /**
     * Write order is id, feedId, belongCommentId, level, the flagged time, the flagged reply-to
     * user, the flagged sub-comment list, text, type, topicId, the flagged like status and the
     * flagged author. The constructor call in the creator mirrors this order by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(feedId)
        out.writeLong(belongCommentId)
        out.writeInt(level)
        if (createdTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested Time appends its own fields straight after the flag, so the reader must
            // hand the same Parcel to Time.CREATOR at this point.
            createdTime.writeToParcel(out, flags)
        }
        if (replyToUserInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            replyToUserInfo.writeToParcel(out, flags)
        }
        if (subComment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: two replies are written as 1, 2, then each reply's full layout, including
            // its own sub-comment section, and only then does text follow.
            out.writeInt(subComment.size)
            for (item in subComment) {
                item.writeToParcel(out, flags)
            }
        }
        // writeString accepts null, so the nullable text needs no separate presence flag.
        out.writeString(text)
        out.writeInt(type)
        out.writeLong(topicId)
        if (like_status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            like_status.writeToParcel(out, flags)
        }
        if (userInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userInfo.writeToParcel(out, flags)
        }
    }

    class TopicCommentResponseCreator : Parcelable.Creator<TopicCommentResponse> {

        override fun createFromParcel(source: Parcel): TopicCommentResponse {
            // Kotlin evaluates arguments left to right, so each readInt or readLong consumes the
            // next value in write order. Reordering these arguments without reordering
            // writeToParcel breaks decoding.
            return TopicCommentResponse(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt(),
                if (source.readInt() == 0) null else Time.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else {
                    ArrayList<TopicCommentResponse>().also {
                        val size = source.readInt()
                        it.ensureCapacity(size)
                        for (i in 0 until size) {
                            // Recursing through the shared CREATOR rebuilds replies nested to
                            // whatever depth the writer produced.
                            it.add(TopicCommentResponse.CREATOR.createFromParcel(source))
                        }
                    }
                },
                source.readString(),
                source.readInt(),
                source.readLong(),
                if (source.readInt() == 0) null else TopicLikeStatusResponse.CREATOR.createFromParcel(
                    source
                ),
                if (source.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(source),
            )
        }

        override fun newArray(size: Int): Array<TopicCommentResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicCommentResponse> = TopicCommentResponseCreator()
    }
}
