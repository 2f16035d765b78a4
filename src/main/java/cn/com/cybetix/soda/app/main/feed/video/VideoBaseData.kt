/*
 * Holds basic video metadata (duration, size, bit rate, frame rate) as a Parcelable Entity;
 * writeToParcel and VideoBaseDataCreator must keep the same field order: long, two ints, float,
 * int.
 */
package cn.com.cybetix.soda.app.main.feed.video

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class VideoBaseData(
        val duration :Long,//时长
        val width :Int, //宽度
        val height:Int, //高度
        val videoBitRate:Float, //比特率
        val videoCaptureFramerate:Int, //帧率
): Entity {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(duration)
        out.writeInt(width)
        out.writeInt(height)
        out.writeFloat(videoBitRate)
        out.writeInt(videoCaptureFramerate)
    }

    /**
     * Delegates unchanged to Entity's default toJson.
     */
    override fun toJson(pretty: Boolean): String  = super.toJson(pretty)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoBaseData> = VideoBaseDataCreator()
    }

    class VideoBaseDataCreator : Parcelable.Creator<VideoBaseData> {
        /**
         * Reads must mirror writeToParcel exactly; since width and height are both ints, swapping
         * them here would silently exchange their values.
         */
        override fun createFromParcel(`in`: Parcel): VideoBaseData {
            val duration = `in`.readLong()
            val width = `in`.readInt()
            val height = `in`.readInt()
            val videoBitRate = `in`.readFloat()
            val videoCaptureFramerate = `in`.readInt()
            return VideoBaseData(duration, width, height,videoBitRate,videoCaptureFramerate)
        }

        override fun newArray(size: Int): Array<VideoBaseData?> {
            return arrayOfNulls(size)
        }
    }
}
