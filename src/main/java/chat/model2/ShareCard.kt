/*
 * A Parcelable card made of three nullable strings: title, subtitle and icon. Its fields are
 * passed through a Parcel by position, so the write order and the read order must stay the same.
 */
package chat.model2

import android.os.Parcel
import android.os.Parcelable

class ShareCard : Parcelable {
    var title: String? = null
    var subtitle: String? = null
    var icon: String? = null

    constructor(title: String? = null, subtitle: String? = null, icon: String? = null) {
        this.title = title
        this.subtitle = subtitle
        this.icon = icon
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        class ShareCardCreator : Parcelable.Creator<ShareCard> {
            override fun createFromParcel(source: Parcel): ShareCard {
                // The arguments are positional, so the first string read becomes title, the second
                // subtitle and the third icon.
                return ShareCard(
                    source.readString(), source.readString(), source.readString()
                )
            }

            override fun newArray(size: Int): Array<ShareCard?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ShareCard> =
            ShareCardCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each writeString may write null, and readString returns that null, so absent fields stay
        // null.
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(icon)
    }
}
