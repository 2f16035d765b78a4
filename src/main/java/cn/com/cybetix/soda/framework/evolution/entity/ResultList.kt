/*
 * Wraps one page of server results (payload, next page number, Status, ExtraInfo and typed
 * entries), read from JSON through Gson or from an Android parcel. Each nullable field is
 * parcelled as a 0 or 1 presence flag followed by its data, in the order payload, next_page,
 * status, extra_info, results, and createFromParcel reads them back in that order. Unparcelling
 * yields a ResultList<RawEntity>.
 */
package cn.com.cybetix.soda.framework.evolution.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import cn.com.cybetix.soda.app.gson.GsonProvider
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * next_page defaults to -1 when a caller leaves it out of the constructor; null is a separate
 * state that the parcel keeps.
 */
class ResultList<T : RawEntity>(var payload: String? = null,
                                var next_page: Int? = -1,
                                var status: Status? = null,
                                var extra_info: ExtraInfo? = null,
                                var results: List<T?>? = null) : Entity {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(payload)
            if (next_page == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(next_page!!.toInt())
            }
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                status!!.writeToParcel(dest, flags)
            }
            if (extra_info == null) {
                writeInt(0)
            } else {
                writeInt(1)
                extra_info!!.writeToParcel(dest, flags)
            }
            if (results == null) {
                writeInt(0)
            } else {
                // The list is written as its size and then each entry via writeValue, so null
                // entries keep their place; e.g. [a, null] becomes 1, 2, a, null and an empty list
                // becomes 1, 0.
                writeInt(1)
                writeInt(results!!.size)
                for (entry in results!!) {
                    writeValue(entry)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ResultList<*>> {
        override fun createFromParcel(parcel: Parcel): ResultList<*> {
            return parcel.run {
                ResultList<RawEntity>(
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else Status.CREATOR.createFromParcel(this),
                        if (readInt() == 0) null else ExtraInfo.CREATOR.createFromParcel(this),
                        if (readInt() == 0) null else {
                            val sz = readInt()
                            // Entries are rebuilt with this class's loader into a list presized to
                            // the stored count.
                            ArrayList<RawEntity?>(sz).also { for (i in 0 until sz) it.add(readValue(ResultList::class.java.classLoader) as RawEntity?) }
                        }
                )
            }
        }

        override fun newArray(size: Int): Array<ResultList<*>?> {
            return arrayOfNulls<ResultList<*>>(size)
        }

        fun <E : RawEntity>
                fromJson(json: String?, dataClz: Class<E>, debug: Boolean = false): ResultList<E>? {
            if (TextUtils.isEmpty(json)) return null
            return try {
                // Typing ResultList<E> lets Gson build results as dataClz; any exception is
                // printed and turned into null.
                val type= TypeToken.getParameterized(ResultList::class.java, dataClz).type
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
