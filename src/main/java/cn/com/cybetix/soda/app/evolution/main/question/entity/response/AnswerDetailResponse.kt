/*
 * Carries the detail payload for one answer (the answer itself, ID lists for the answers after and
 * before it, the next answer and a comment list) and lets it be passed between Android components
 * as a Parcel. Every nullable field is written as a 0/1 presence flag; lists also carry their size
 * before their elements. The Parcel constructor reads back in exactly the order writeToParcel
 * writes, so the two must always be changed together. CREATOR is the hook Android uses to rebuild
 * instances.
 */
package cn.com.cybetix.soda.app.evolution.main.question.entity.response

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class AnswerDetailResponse(
    val answerInfo: Answer?,
    val nextAnswerIds: ArrayList<Long>?,
    val preAnswerIds: ArrayList<Long>?,
    val nextAnswerInfo: Answer?,
    val commentList: ArrayList<Comment>?
) : Entity, Parcelable {
    /**
     * Consumes values in the same order writeToParcel produced them: a flag of 0 yields null;
     * otherwise a list reads its size first, e.g. flag 1, size 2, then two longs gives a
     * two-element list.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else Answer.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else ArrayList<Long>().apply {
            repeat(source.readInt()) {
                add(source.readLong())
            }
        },
        if (source.readInt() == 0) null else ArrayList<Long>().apply {
            repeat(source.readInt()) {
                add(source.readLong())
            }
        },
        if (source.readInt() == 0) null else Answer.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else ArrayList<Comment>().apply {
            repeat(source.readInt()) {
                add(Comment.CREATOR.createFromParcel(source))
            }
        }
    )

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * An empty list writes flag 1 and size 0, so it comes back empty rather than null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (answerInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            answerInfo.writeToParcel(dest, flags)
        }
        if (nextAnswerIds == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(nextAnswerIds.size)
            nextAnswerIds.forEach {
                dest.writeLong(it)
            }
        }
        if (preAnswerIds == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(preAnswerIds.size)
            preAnswerIds.forEach {
                dest.writeLong(it)
            }
        }
        if (nextAnswerInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            nextAnswerInfo.writeToParcel(dest, flags)
        }

        if (commentList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(commentList.size)
            commentList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnswerDetailResponse> {
            override fun createFromParcel(source: Parcel): AnswerDetailResponse = AnswerDetailResponse(source)

            override fun newArray(size: Int): Array<AnswerDetailResponse?> = arrayOfNulls(size)
        }
    }
}
