/*
 * Bundles optional text, an optional vote and an optional list of pictures, and parcels them in
 * that order. The creator reads the same sequence: the text as a nullable string, then a 0/1 flag
 * before the vote, then a flag, a count and each picture's data.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.response

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class TopicContent(
    val txt: String?,
    val vote: VoteChoiceBean?,
    val pics: ArrayList<TopicPicResponse>?,
) : Entity {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(txt)
        // The flag tells the reader whether a vote follows before it calls VoteChoiceBean.CREATOR.
        if (vote == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            vote.writeToParcel(out, flags)
        }
        if (pics == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: three pictures are written as 1, 3, then each TopicPicResponse's own fields
            // in list order. A null list writes only 0, so a null list and an empty list stay
            // distinct.
            out.writeInt(pics.size)
            for (item in pics) {
                item.writeToParcel(out, flags)
            }
        }
    }

    class TopicContentCreator : Parcelable.Creator<TopicContent> {
        override fun createFromParcel(source: Parcel): TopicContent {
            return TopicContent(
                source.readString(),
                if (source.readInt() == 0) null else VoteChoiceBean.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else {
                    ArrayList<TopicPicResponse>().also {
                        val size = source.readInt()
                        // Capacity is set from the stored count so adding the decoded pictures
                        // does not regrow the list.
                        it.ensureCapacity(size)
                        for (i in 0 until size) {
                            it.add(TopicPicResponse.CREATOR.createFromParcel(source))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TopicContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicContent> = TopicContentCreator()
    }
}
