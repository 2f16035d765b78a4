/*
 * Carries a vote's own choice, its option list and a total, and moves them through an Android
 * Parcel. writeToParcel and createFromParcel must keep the same order: my_choice, then a presence
 * flag for options, then the count and each option, then all_choice.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.response

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class VoteChoiceBean(
    var my_choice: Int,
    var options: ArrayList<TopicOptionsResponse>?,
    var all_choice: Int,
) : Entity {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(my_choice)
        // A flag of 0 marks null, so it reads back as null. An empty list writes 1 and size 0 and
        // reads back as an empty list.
        if (options == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(options!!.size)
            options!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeInt(all_choice)
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<VoteChoiceBean> {
        override fun createFromParcel(parcel: Parcel): VoteChoiceBean {
            var myChoice = parcel.readInt()
            var options = if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<TopicOptionsResponse>().apply {
                    repeat(
                        parcel.readInt()
                    ) {
                        add(
                            TopicOptionsResponse.CREATOR.createFromParcel(parcel)
                        )
                    }
                }
            }
            var allChoice = parcel.readInt()
            return VoteChoiceBean(myChoice, options, allChoice)
        }

        override fun newArray(size: Int): Array<VoteChoiceBean?> {
            return arrayOfNulls(size)
        }
    }

}
