/*
 * Parcelable marker with no state; its parcel form is one int that is written and then skipped on
 * read.
 */
package cn.com.cybetix.soda.app.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

/**
 * 作用：写Parcel时放一个占位值1
 *
 */
class EmptyObject : Entity {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyObject> = object : Parcelable.Creator<EmptyObject> {
            override fun createFromParcel(parcel: Parcel): EmptyObject {
                // The int is discarded but must be consumed so later reads from a shared parcel
                // stay aligned.
                parcel.readInt()
                return EmptyObject()
            }

            override fun newArray(size: Int) = arrayOfNulls<EmptyObject>(size)
        }
    }
}
