/*
 * Models a question and sends it through Parcels. @SerializedName sets the JSON keys Gson uses,
 * such as questionName for title. Each nullable nested value (photos, counts, author, creation
 * time) is written behind a 0/1 presence int, and QuestionParcelCreator reads the same sequence
 * back. A field added on one side must go in at the same place on the other. withOwnAnswer returns
 * an updated copy and leaves the original unchanged, and @JvmOverloads lets Java callers leave out
 * the defaulted parameters.
 */
package cn.com.cybetix.soda.app.evolution.main.question.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

data class Question @JvmOverloads constructor(
    val id: Long,
    @SerializedName("picList")
    val photoList: List<Photo>?,
    @SerializedName("questionCountInfo")
    val countInfo: CountInfo?,
    @SerializedName("questionDesc")
    val desc: String?,
    @SerializedName("questionName")
    val title: String?,
    @SerializedName("questionStatus")
    val status: Int = 0,
    @SerializedName("userDetail")
    val userInfo: UserInfo?,
    val isAnswered: Boolean = false,
    val createTime: Time?,
    val anonymous: Int = 0,
    val likeStatus: Int = 0
) : RawEntity, Parcelable {

    /**
     * Per-question counters, any of which may be absent. Each one is written as a presence int,
     * followed by its value only when present.
     */
    data class CountInfo(
        val answerCount: Int?,
        val commentCount: Int?,
        val commentUserCount: Int?,
        val participateUserCount: Int?
    ) : RawEntity, Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Example: if answerCount is null and commentCount is 3, this writes 0, then 1, 3. On
            // reading, 0 gives null and no value is consumed.
            if (answerCount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(answerCount)
            }
            if (commentCount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(commentCount)
            }
            if (commentUserCount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(commentUserCount)
            }
            if (participateUserCount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(participateUserCount)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CountInfo> = CountInfoParcelCreator()
        }

        class CountInfoParcelCreator : Parcelable.Creator<CountInfo> {
            override fun createFromParcel(parcel: Parcel): CountInfo {
                // Kotlin evaluates named arguments in the order they are written, so each
                // flag/value pair is read in the order writeToParcel wrote it. Reordering these
                // arguments would misalign the stream.
                return CountInfo(
                    answerCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    commentCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    commentUserCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    participateUserCount = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CountInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Only the value 1 counts as anonymous; 0 or any other value gives false.
     */
    fun isAnonymous(): Boolean = anonymous == 1

    /**
     * A copy for after the viewer's own answer: marked answered with both counters raised by one,
     * a missing counter counting as 0: answerCount null becomes 1, 4 becomes 5. A null countInfo
     * stays null.
     */
    fun withOwnAnswer(): Question {
        // Only answerCount and participateUserCount change; commentCount and commentUserCount are
        // copied as they are.
        val updatedCounts = countInfo?.let { info ->
            info.copy(
                answerCount = (info.answerCount ?: 0) + 1,
                participateUserCount = (info.participateUserCount ?: 0) + 1
            )
        }

        return copy(
            countInfo = updatedCounts,
            isAnswered = true
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        if (photoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes after the presence flag, so an empty list (flag 1, size 0) comes back
            // as an empty list, not null.
            dest.writeInt(photoList.size)
            for (value in photoList) {
                value.writeToParcel(dest, flags)
            }
        }
        if (countInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            countInfo.writeToParcel(dest, flags)
        }
        // writeString accepts null and readString returns it as null, so desc and title need no
        // flag.
        dest.writeString(desc)
        dest.writeString(title)
        dest.writeInt(status)
        if (userInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userInfo.writeToParcel(dest, flags)
        }
        // Stored as 1/0; the creator treats any nonzero value as true.
        dest.writeInt(if (isAnswered) 1 else 0)
        if (createTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            createTime.writeToParcel(dest, flags)
        }
        dest.writeInt(anonymous)
        dest.writeInt(likeStatus)
    }

    class QuestionParcelCreator : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            val id = parcel.readLong()
            // Read before the constructor call because building the list needs statements. It
            // still comes right after id, which matches the write order.
            val photoList = if (parcel.readInt() == 0) null
            else {
                val photoListSize = parcel.readInt()
                ArrayList<Photo>(photoListSize).also { list ->
                    repeat(photoListSize) {
                        list.add(Photo.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // The remaining arguments are read from top to bottom, mirroring writeToParcel from
            // countInfo through likeStatus.
            return Question(
                id = id,
                photoList = photoList,
                countInfo = if (parcel.readInt() == 0) null else CountInfo.CREATOR.createFromParcel(parcel),
                desc = parcel.readString(),
                title = parcel.readString(),
                status = parcel.readInt(),
                userInfo = if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
                isAnswered = parcel.readInt() != 0,
                createTime = if (parcel.readInt() == 0) null else Time.CREATOR.createFromParcel(parcel),
                anonymous = parcel.readInt(),
                likeStatus = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = QuestionParcelCreator()
    }

}
