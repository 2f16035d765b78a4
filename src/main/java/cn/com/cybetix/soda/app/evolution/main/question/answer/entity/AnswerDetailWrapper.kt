/*
 * Holds the mutable state of one answer page: the answer, the next answer's preview, its comments,
 * a loading status, the hasNext/hasPre paging flags and the comment input. AnswerViewHolder reads
 * these fields to choose the loader view, the enabled gestures and the rows it builds.
 * writeToParcel and CREATOR form one fixed layout: each nullable field is preceded by an int flag
 * (1 present, 0 absent), the list by its size, the enum by its name. Any field added or moved must
 * change both sides in the same order.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import app.ui.list.LoadingStatus

/**
 * Defaults: UNLOADING status, null paging flags and an empty CommentInputBean; null hasNext or
 * hasPre counts as false for the gestures, but only hasPre == false puts the question header in.
 */
class AnswerDetailWrapper(
    val answerId: Long,
    var answer: Answer? = null,
    var nextAnswerInfo: Answer? = null,
    var answerCommentList: ArrayList<Comment>? = null,
    var loadingStatus: LoadingStatus = LoadingStatus.UNLOADING,
    var hasNext: Boolean? = null,
    var hasPre: Boolean? = null,
    var commentInputBean: CommentInputBean = CommentInputBean(""),
) : Entity{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(answerId)
        // A null answer writes only the int 0, so the reader must skip Answer.CREATOR when it sees
        // 0.
        answer?.let {
            out.writeInt(1)
            it.writeToParcel(out,flags)
        } ?:let {
            out.writeInt(0)
        }
        nextAnswerInfo?.let {
            out.writeInt(1)
            it.writeToParcel(out,flags)
        } ?:let {
            out.writeInt(0)
        }
        answerCommentList?.let {
            out.writeInt(1)
            // e.g. two comments write 1, 2 and then both comments; an empty list writes 1, 0,
            // which reads back as an empty list, not null.
            out.writeInt(it.size)
            it.forEach { comment -> comment.writeToParcel(out, flags) }
        } ?:let {
            out.writeInt(0)
        }
        out.writeString(loadingStatus.name)
        hasNext?.let {
            out.writeInt(1)
            // Three states survive: true writes 1,1, false writes 1,0 and null writes a single 0.
            out.writeInt(if (it) 1 else 0)
        } ?:let {
            out.writeInt(0)
        }
        hasPre?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?:let {
            out.writeInt(0)
        }
        // Written without a flag since the field is non-null, so CREATOR reads it last.
        commentInputBean.writeToParcel(out,flags)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnswerDetailWrapper> = object : Parcelable.Creator<AnswerDetailWrapper> {
            override fun createFromParcel(parcel: Parcel): AnswerDetailWrapper
            {
                val answerId = parcel.readLong()
                var answer: Answer? = null
                if (parcel.readInt() != 0)
                    answer = Answer.CREATOR.createFromParcel(parcel)
                var nextAnswerInfo: Answer? = null
                if (parcel.readInt() != 0)
                    nextAnswerInfo = Answer.CREATOR.createFromParcel(parcel)
                var answerCommentList: ArrayList<Comment>? = null
                val hasCommentList = parcel.readInt() != 0
                if (hasCommentList) {
                    val commentCount = parcel.readInt()
                    val comments = ArrayList<Comment>(commentCount)
                    repeat(commentCount) {
                        comments.add(Comment.CREATOR.createFromParcel(parcel))
                    }
                    answerCommentList = comments
                }
                // valueOf throws if the written name is not a LoadingStatus constant.
                val loadingStatus = LoadingStatus.valueOf(parcel.readString()!!)
                var hasNext:Boolean?=null
                if (parcel.readInt()!=0)
                    hasNext = parcel.readInt()!=0
                var hasPre:Boolean?=null
                if (parcel.readInt()!=0)
                    hasPre = parcel.readInt()!=0
                val commentInputBean = CommentInputBean.CREATOR.createFromParcel(parcel)
                return AnswerDetailWrapper(
                    answerId = answerId,
                    answer = answer,
                    nextAnswerInfo = nextAnswerInfo,
                    answerCommentList = answerCommentList,
                    loadingStatus = loadingStatus,
                    hasNext = hasNext,
                    hasPre =hasPre,
                    commentInputBean = commentInputBean
                )
            }
            override fun newArray(size: Int): Array<AnswerDetailWrapper?>
            {
                return arrayOfNulls(size)
            }

        }
    }
}
