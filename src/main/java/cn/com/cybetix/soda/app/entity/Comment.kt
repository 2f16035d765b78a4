/*
 * Models one reply to a post, with the Gson SerializedName keys naming its JSON fields, and
 * carries it across an Android Parcel. Nested replies sit in subComment as further Comment
 * objects, so writing and reading recurse down the reply tree, and every nullable part is guarded
 * by a 0/1 flag. writeToParcel and Creator.createFromParcel share one fixed field order that must
 * stay in step. Equality and hashing look only at id and text.
 */
package cn.com.cybetix.soda.app.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicLikeStatusResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

/**
 * 帖子的一条回复
 */
data class Comment(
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
        var subComment: ArrayList<Comment>?,
        val text: String?,
        val pics: List<Photo>?,
        val type: Int,
        @SerializedName("topic_id")
        val topicId: Int,
        @SerializedName("answer_id")
        val answerId: Long,
        @SerializedName("user_info")
        val userInfo: UserInfo?,
        @SerializedName("like_status")
        var likeStatus: TopicLikeStatusResponse?,
        @SerializedName("author_id")
        val authorId: Long
) : Entity, Parcelable {

    /**
     * Set only after construction and left out of both the constructor and writeToParcel, so a
     * parcelled copy comes back with null here, and it plays no part in equality.
     */
    var parentComment: Comment? = null

    /**
     * 评论/回复 / 回复回复者 是否是作者
     */
    val isAuthor: Boolean
        get() = this.userInfo != null && authorId == this.userInfo.id

    /**
     * 被回复 = 回复/回复回复 作者是否是作者 被回复人
     */
    val isRepliedAuthor: Boolean
        get() = this.replyToUserInfo != null && authorId == this.replyToUserInfo.id


    /**
     * Writes scalars directly. Each nullable object is preceded by an int flag, 0 for null and 1
     * for present, and each nullable list by the flag, then its size, then its elements. For
     * example, null pics writes just 0, while two photos write 1, then 2, then both photos.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeLong(this.feedId)
        parcel.writeLong(this.belongCommentId)
        parcel.writeInt(this.level)
        this.createdTime.let { parcel.writeInt(if (createdTime == null) 0 else 1); if (createdTime != null) { it!!.writeToParcel(parcel, flags) } }
        this.replyToUserInfo.let { parcel.writeInt(if (replyToUserInfo == null) 0 else 1); if (replyToUserInfo != null) { it!!.writeToParcel(parcel, flags) } }
        // Each sub comment writes its own full layout, including its own sub comments, so deep
        // reply chains recurse once per level.
        this.subComment.let { parcel.writeInt(if (subComment == null) 0 else 1); if (subComment != null) {parcel.writeInt(it!!.size); for (it in subComment!!) {it.writeToParcel(parcel, flags)}} }
        parcel.writeString(this.text)
        this.pics.let { parcel.writeInt(if (pics == null) 0 else 1); if (pics != null) {parcel.writeInt(it!!.size); for (it in pics) {it.writeToParcel(parcel, flags)}} }
        parcel.writeInt(this.type)
        parcel.writeInt(this.topicId)
        parcel.writeLong(this.answerId)
        this.userInfo.let { parcel.writeInt(if (userInfo == null) 0 else 1); if (userInfo != null) { it!!.writeToParcel(parcel, flags) } }
        this.likeStatus.let { parcel.writeInt(if (likeStatus == null) 0 else 1); if (likeStatus != null) { it!!.writeToParcel(parcel, flags) } }
        parcel.writeLong(this.authorId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Comment> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them; one skipped or extra read
         * misaligns every later field.
         */
        override fun createFromParcel(parcel: Parcel): Comment {
            val id = parcel.readLong()
            val feedId = parcel.readLong()
            val belongCommentId = parcel.readLong()
            val level = parcel.readInt()
            val createdTime = if (parcel.readInt() == 0) null else Time.CREATOR.createFromParcel(parcel)
            val replyToUserInfo = if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel)
            // A flag of 0 yields null rather than an empty list, which keeps the two cases
            // distinct after a round trip.
            val subComment = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Comment>(size)
                for (index in 0 until size) {
                    list.add(Comment.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val text = parcel.readString()
            val pics = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Photo>(size)
                for (index in 0 until size) {
                    list.add(Photo.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val type = parcel.readInt()
            val topicId = parcel.readInt()
            val answerId = parcel.readLong()
            val userInfo = if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel)
            val likeStatus = if (parcel.readInt() == 0) null else TopicLikeStatusResponse.CREATOR.createFromParcel(parcel)
            val authorId = parcel.readLong()
            return Comment(
                    id = id,
                    feedId = feedId,
                    belongCommentId = belongCommentId,
                    level = level,
                    createdTime = createdTime,
                    replyToUserInfo = replyToUserInfo,
                    subComment = subComment,
                    text = text,
                    pics = pics,
                    type = type,
                    topicId = topicId,
                    answerId = answerId,
                    userInfo = userInfo,
                    likeStatus = likeStatus,
                    authorId = authorId
            )
        }

        override fun newArray(sz: Int): Array<Comment?> { return arrayOfNulls(sz) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = Creator()
    }

    /**
     * Compares only id and text. A copy whose likeStatus or subComment has changed still equals
     * the original, and two different replies sharing id and text count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Comment) {
            if (other.id == this.id && other.text == this.text) {
                return true
            }
        }
        return false
    }

    /**
     * Built from the same two fields as equals, so equal comments hash alike; for id 5 and null
     * text, 31 * 5 + 0 gives 155.
     */
    override fun hashCode(): Int {
        return 31 * id.hashCode() + (text?.hashCode() ?: 0)
    }
}
