package cn.com.cybetix.soda.framework.evolution.service.update

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class UpdateInfoEntity(val title: String,
                            val tips: String,
                            val version: String,
                            val build_number: Int,
                            val url: String,
                            val md5: String,
                            val force_update_below_build_no: Int? = -1): Entity {

    override fun toJson(pretty: Boolean): String {
        return super.toJson(pretty)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(tips)
        out.writeString(version)
        out.writeInt(build_number)
        out.writeString(url)
        out.writeString(md5)
        if (force_update_below_build_no != null) {
            out.writeInt(1)
            out.writeInt(force_update_below_build_no)
        } else {
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateInfoEntity> {

        override fun createFromParcel(source: Parcel): UpdateInfoEntity {
            return UpdateInfoEntity(source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt())
        }

        override fun newArray(size: Int): Array<UpdateInfoEntity?> {
            return arrayOfNulls(size)
        }

    }
}
