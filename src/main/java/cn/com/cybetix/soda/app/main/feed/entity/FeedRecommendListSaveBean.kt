/*
 * Holds a recommendation tag and a list of Parcelable items, so that a recommended feed list can
 * be written into a Parcel and rebuilt from it. setLocalDataList fills the list from arbitrary
 * data and keeps only the Parcelable items. writeToParcel and ParcelCreator.createFromParcel must
 * stay in step. Each nullable field is written as a 0 or 1 presence flag, and when the flag is 1
 * its content follows.
 */
package cn.com.cybetix.soda.app.main.feed.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.entity.RecommendTagBean
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class FeedRecommendListSaveBean(val tag: RecommendTagBean?, var dataList: ArrayList<Parcelable>? = null): Entity {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        tag.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The tag is written without its class name, so the reader must call
                // RecommendTagBean.CREATOR directly, in the same position.
                it.writeToParcel(dest, flags)
            }
        }
        dataList.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                val size = it.size
                dest.writeInt(size)
                for (i in 0 until size) {
                    // writeParcelable stores each item's class name, so mixed item types can be
                    // read back. For example, two items are written as 1, 2, item, item.
                    dest.writeParcelable(it[i], flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedRecommendListSaveBean> =
                ParcelCreator()
    }

    override fun toJson(pretty: Boolean)  = super.toJson(pretty)

    fun setLocalDataList(data: List<Any?>?) {
        // Replaces any previous list. Null data leaves an empty list rather than null, which is
        // then written as flag 1 and size 0.
        dataList = arrayListOf()
        data?.forEach {
            // Only parcelable items can be saved; the rest are logged and skipped
            if (it is Parcelable) {
                dataList?.add(it)
            } else {
                LogUtils.logRecord("不能序列化FeedRecommendListSaveBean", it?.toString())
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<FeedRecommendListSaveBean> {
        override fun createFromParcel(parcel: Parcel): FeedRecommendListSaveBean {
            val tag = parcel.readInt().let { flag ->
                if (flag == 0) {
                    null
                } else {
                    RecommendTagBean.CREATOR.createFromParcel(parcel)
                }
            }
            val dataList = parcel.readInt().let { flag ->
                if (flag == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Built as nullable because readParcelable can return null for an item, then
                    // cast to the field's type.
                    val result = ArrayList<Parcelable?>(size)
                    for (i in 0 until size) {
                        result.add(
                            parcel.readParcelable<Parcelable>(
                                FeedRecommendListSaveBean::class.java.classLoader
                            )
                        )
                    }
                    @Suppress("UNCHECKED_CAST")
                    result as ArrayList<Parcelable>
                }
            }
            return FeedRecommendListSaveBean(tag, dataList)
        }
        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<FeedRecommendListSaveBean>(size)
    }

}
