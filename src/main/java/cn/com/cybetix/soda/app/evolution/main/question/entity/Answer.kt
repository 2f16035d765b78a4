/*
 * Models an answer with its counts, question, author and photos. Gson fills it from JSON keys
 * given by the SerializedName annotations, and it moves between Android components through a
 * Parcel. Answer.writeToParcel writes fields in a fixed order and puts a 0/1 presence int before
 * each nullable nested value. AnswerCreator reads them back in the same order, handing nested data
 * to the CountInfo, Question, UserInfo and Photo creators. CountInfo uses the same flag-then-value
 * scheme and also formats its counts for display, while updateLike returns a changed copy instead
 * of mutating.
 */
package cn.com.cybetix.soda.app.evolution.main.question.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class Answer(
        val id: Long,

        @SerializedName("answerContent")
        val content: String?,

        @SerializedName("answerContentSummary")
        val contentSummary: String?,

        val createTime: Long,

        @SerializedName("answerCountInfo")
        val countInfo: CountInfo?,

        @SerializedName("answerStatus")
        val status: Int = STATUS_NORMAL,

        val likeStatus: Int = LIKE_STATUE_NONE,

        @SerializedName("questionInfo")
        val question: Question?,

        @SerializedName("userDetail")
        val userInfo: UserInfo?,

        val picList: List<Photo>?,

        val anonymous: Int = 0

) : RawEntity, Parcelable {

    /**
     * Turns each newline into a space, then trims every char <= ' ' (spaces and control
     * characters) from both ends; null content gives "". Example: "\n hi\nthere " becomes "  hi
     * there " and then "hi there".
     */
    fun getContentFormat(): String {
        return content?.let {
            it.replace("\n", " ").trim { c -> c <= ' ' }
        } ?: ""
    }

    /**
     * Applies the same newline flattening and trimming as getContentFormat, but to the summary.
     */
    fun getContentSummaryFormat(): String {
        return contentSummary?.let {
            it.replace("\n", " ").trim { c -> c <= ' ' }
        } ?: ""
    }

    /**
     * Only the value 1 counts as anonymous; the default 0 and any other value do not.
     */
    fun isAnonymous(): Boolean = anonymous == 1

    /**
     * Only STATUS_DELETE (10) counts as deleted; any other status, not just STATUS_NORMAL, is
     * treated as live.
     */
    fun isDelete() = status == STATUS_DELETE

    companion object {
        private const val STATUS_NORMAL = 0
        private const val STATUS_DELETE = 10

        const val LIKE_STATUE_NONE = 0
        const val LIKE_STATUE_SUPPORT = 1
        const val LIKE_STATUE_OPPOSE = 2

        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = AnswerCreator()
    }

    data class CountInfo(
            val supportCount: Int?,
            val opposeCount: Int?,
            val commentCount: Int?,
            val commentUserCount: Int?,
            val participateUserCount: Int?
    ) : RawEntity, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CountInfo> = CountInfoCreator()

            /**
             * These are BigDecimal so that division keeps one decimal place instead of truncating
             * to an integer.
             */
            private val M = BigDecimal(1000000)
            private val K = BigDecimal(1000)

            // Shortens a count to one decimal with a K/M suffix; zero yields an empty string.
            fun format(value: Int): String {
                // Rounds down to one decimal, then drops a trailing zero. Example: 1250000 gives
                // 1.25, cut to 1.2, so "1.2M"; 2000000 gives 2.0, stripped to "2M"; 1999 gives
                // "1.9K". Negative values fall through to the plain toString branch.
                return if (value >= 1000000) {
                    BigDecimal(value).divide(M, 1, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "M"
                } else if (value >= 1000) {
                    BigDecimal(value).divide(K, 1, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "K"
                } else if (value == 0) {
                    ""
                } else {
                    value.toString()
                }
            }
        }

        /**
         * A null count gives "", the same result format gives for zero.
         */
        fun getCommentCountStr(): String {
            return commentCount?.let { format(it) } ?: ""
        }

        fun getSupportCountStr(): String {
            return supportCount?.let { format(it) } ?: ""
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each count is written as a flag (0 for null, 1 for present), followed by the value only
         * when present; CountInfoCreator must read the five counts in this same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (supportCount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(supportCount)
            }
            if (opposeCount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(opposeCount)
            }
            if (commentCount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(commentCount)
            }
            if (commentUserCount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(commentUserCount)
            }
            if (participateUserCount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(participateUserCount)
            }
        }

        class CountInfoCreator : Parcelable.Creator<CountInfo> {

            override fun createFromParcel(parcel: Parcel): CountInfo {
                // Reads the flag first and reads the value only when the flag is nonzero, which
                // keeps the parcel position in step with writeToParcel.
                val supCount = if (parcel.readInt() == 0) null else parcel.readInt()
                val oppCount = if (parcel.readInt() == 0) null else parcel.readInt()
                val cmtCount = if (parcel.readInt() == 0) null else parcel.readInt()
                val cmtUserCount = if (parcel.readInt() == 0) null else parcel.readInt()
                val partUserCount = if (parcel.readInt() == 0) null else parcel.readInt()
                return CountInfo(supCount, oppCount, cmtCount, cmtUserCount, partUserCount)
            }

            override fun newArray(size: Int): Array<CountInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format that AnswerCreator reads. Adding or reordering a
     * field means changing both methods together, or every later read is shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)

        out.writeString(content)

        out.writeString(contentSummary)

        out.writeLong(createTime)

        if (countInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Nested objects are written inline rather than with a class name, so the reader must
            // call the matching CREATOR directly.
            countInfo.writeToParcel(out, flags)
        }

        out.writeInt(status)

        out.writeInt(likeStatus)

        if (question == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            question.writeToParcel(out, flags)
        }

        if (userInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userInfo.writeToParcel(out, flags)
        }

        // Writes the flag, then the size, then each photo; this keeps a null list apart from an
        // empty one.
        if (picList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(picList.size)
            picList.forEach {
                it.writeToParcel(out, flags)
            }
        }

        out.writeInt(anonymous)
    }

    class AnswerCreator : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            return parcel.run {
                val id = readLong()
                val c = readString()
                val cs = readString()
                val ct = readLong()
                // readInt consumes the presence flag before the nested creator reads the CountInfo
                // fields.
                val ci = if (readInt() == 0) null else CountInfo.CREATOR.createFromParcel(parcel)

                val st = readInt()
                val ll = readInt()

                val q = if (readInt() == 0) null else Question.CREATOR.createFromParcel(parcel)
                val u = if (readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel)

                val p: ArrayList<Photo>? = if (readInt() == 0) {
                    null
                } else {
                    val plSize = readInt()
                    val pl = ArrayList<Photo>(plSize)

                    // Reads exactly the number of photos given by the size written before them.
                    for (i in 0 until plSize) {
                        pl.add(Photo.CREATOR.createFromParcel(this))
                    }
                    pl
                }
                // This is the anonymous flag, the last int written by writeToParcel.
                val also = readInt()
                Answer(id, c, cs, ct, ci, st, ll, q, u, p, also)
            }
        }

        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns a new Answer. If countInfo is null, it stays null and only likeStatus changes. A
     * null supportCount or opposeCount clears that count.
     */
    fun updateLike(likeStatus: Int, supportCount: Int?, opposeCount: Int?): Answer {
        return this.copy(countInfo = this.countInfo?.copy(supportCount = supportCount, opposeCount = opposeCount), likeStatus = likeStatus)
    }
}
