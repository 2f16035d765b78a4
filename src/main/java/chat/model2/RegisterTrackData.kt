/*
 * A Parcelable that carries a registered flag and a nullable source string between Android
 * components as an Intent extra. attachTo and fromIntent share one private key. writeToParcel
 * writes an int and then a string, and the creator must read them in that same order. If the extra
 * is absent, the result is unregistered with an empty source.
 */
package chat.model2

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class RegisterTrackData : Parcelable {
    val isRegistered: Boolean
    var source: String? = ""

    constructor(registered: Boolean, source: String? = "") {
        this.isRegistered = registered
        this.source = source
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        class RegisterTrackDataCreator : Parcelable.Creator<RegisterTrackData> {
            override fun createFromParcel(source: Parcel): RegisterTrackData {
                return RegisterTrackData(
                    source.readInt() != 0,
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<RegisterTrackData?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RegisterTrackData> = RegisterTrackDataCreator()

        fun fromIntent(intent: Intent): RegisterTrackData {
            // getParcelableExtra returns null when the key is absent, which triggers the default.
            val data = intent.getParcelableExtra<RegisterTrackData>(KEY)
            return data ?: RegisterTrackData(false, "")
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isRegistered) 1 else 0)
        out.writeString(source)
    }

    fun attachTo(intent: Intent): Intent = intent.apply {
        putExtra(KEY, this@RegisterTrackData)
    }
}

/**
 * This one key is used for both writing and reading, so the two always match.
 */
private const val KEY = "extra_register_track_data"
