/*
 * Wraps one server reply (a payload string, a Status and a typed result) and moves it either from
 * JSON through Gson or through Android parcels. The parcel layout is payload, then a status
 * presence flag with the status's own fields, then the result via writeValue, and createFromParcel
 * reads in that exact order. Unparcelling yields a Result<RawEntity>.
 */
package cn.com.cybetix.soda.framework.evolution.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.gson.GsonProvider
import com.google.gson.reflect.TypeToken
import app.util.StringUtils

data class Result<T : RawEntity>(
        var payload: String? = null,
        var status: Status? = null,
        var result: T? = null
) : Entity {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(payload)
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                status!!.writeToParcel(dest, flags)
            }
            // writeValue stores a type tag before the value, which lets readValue rebuild the
            // result with this class's loader.
            writeValue(result)
        }
    }


    companion object CREATOR : Parcelable.Creator<Result<*>> {
        override fun createFromParcel(parcel: Parcel): Result<*> {

            return parcel.run {
                Result<RawEntity>(
                        readString(),
                        if (readInt() == 0) null else Status.CREATOR.createFromParcel(this),
                        readValue(Result::class.java.classLoader) as RawEntity?
                )
            }
        }

        override fun newArray(size: Int): Array<Result<*>?> {
            return arrayOfNulls<Result<*>>(size)
        }

        fun <E : RawEntity>
                fromJson(json: String?, dataClz: Class<E>, debug: Boolean = false): Result<E>? {
            if (StringUtils.isEmpty(json)) return null
            return try {
                // Building Result<E> as a parameterized type tells Gson to deserialize result as
                // dataClz; any parse failure is printed and yields null.
                val type= TypeToken.getParameterized(Result::class.java, dataClz).type
                if (debug) {
                    GsonProvider.getPrettyGson().fromJson(json, type)
                } else {
                    GsonProvider.getGson().fromJson(json, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    }


}
