/*
 * Holds one recommended tag (id, name, alias, two icon URLs and a selected flag) and implements
 * Parcelable by hand. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order. The nullable id is preceded by an int marker. The CREATOR field exposes the Creator
 * under the static name that Android's Parcelable lookup expects.
 */
package cn.com.cybetix.soda.app.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class RecommendTagBean (

    val id:Long?,
    val tagName:String?,
    val tagAlias:String?,
    val tagIconUrl:String?,
    val tagIconSelectedUrl:String?,
    val selected:Int
) : Entity {

    val tagKey:String
        get() {
            // The key joins id and name with an underscore and ends with a space, e.g. id 7 and
            // name "Music" give "7_Music ". A null id or name appears as the text "null".
            return "${id}_${tagName} "
        }

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
          // Marker 0 means the id is null and no long follows; createFromParcel reads this marker
          // first to decide.
          if(id == null){
              writeInt(0)
          }else{
              writeInt(1)
              writeLong(id)
          }
          writeString(tagName)
          writeString(tagAlias)
          writeString(tagIconUrl)
          writeString(tagIconSelectedUrl)
          writeInt(selected)
        }
    }

    class Creator : Parcelable.Creator<RecommendTagBean> {
      override fun createFromParcel(parcel: Parcel): RecommendTagBean {
        return RecommendTagBean(
          id = if(parcel.readInt() == 0){
            null
          }else{
            parcel.readLong()
          },
          tagName = parcel.readString(),
          tagAlias = parcel.readString(),
          tagIconUrl = parcel.readString(),
          tagIconSelectedUrl = parcel.readString(),
          selected = parcel.readInt()

        )
      }

      override fun newArray(size: Int): Array<RecommendTagBean?> {
        return arrayOfNulls(size)
      }
    }
    companion object{
        @JvmField
        val CREATOR = Creator()
    }
}
