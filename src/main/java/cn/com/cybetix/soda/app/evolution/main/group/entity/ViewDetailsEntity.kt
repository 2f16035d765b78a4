/*
 * Records a position (x, y) and a size (width, height) as four ints and moves them through a
 * Parcel.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class ViewDetailsEntity(
    var locationX: Int,
    var locationY: Int,
    var width: Int,
    var height: Int
) : Entity {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(locationX)
        dest.writeInt(locationY)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    class ViewDetailsEntityCreator : Parcelable.Creator<ViewDetailsEntity> {
        override fun createFromParcel(parcel: Parcel): ViewDetailsEntity {
            // Constructor arguments are evaluated left to right, so the four reads fill locationX,
            // locationY, width and height in write order. Reordering the properties on one side
            // only would silently swap values.
            return ViewDetailsEntity(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ViewDetailsEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewDetailsEntity> = ViewDetailsEntityCreator()
    }
}
