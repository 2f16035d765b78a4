/*
 * Wraps a single emotion image URL, which Gson fills from the JSON key emotionURL, and carries it
 * through a Parcel as one string.
 */
package cn.com.cybetix.soda.app.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

class StoryEmotion (@SerializedName("emotionURL") val url: String?) : Entity {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Creator reads back exactly this one string, so both sides must change together if
        // fields are added.
        out.writeString(url)
    }

    class Creator : Parcelable.Creator<StoryEmotion> {

        override fun createFromParcel(parcel: Parcel): StoryEmotion {
            return StoryEmotion(parcel.readString())
        }

        override fun newArray(size: Int): Array<StoryEmotion?> {
            return arrayOfNulls(size)
        }
    }
    companion object{
        @JvmField
        val CREATOR = Creator()
    }
}
