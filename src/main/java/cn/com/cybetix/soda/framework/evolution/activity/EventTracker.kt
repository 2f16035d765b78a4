package cn.com.cybetix.soda.framework.evolution.activity

import android.os.Parcel
import android.os.Parcelable
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Sends a page's events to the analytics SDK, each with the page's name and the name of the page
 * it was opened from. Parcelable, so a page hands its tracker to the page it starts.
 */
class EventTracker(val pageName: String, val fromPage: String?) : Parcelable {

    /** An event with no properties of its own. */
    fun trackEvent(name: String) = track(name)

    @JvmOverloads
    fun track(name: String, properties: Map<String, Any?>? = null) {
        val json = JSONObject()
        properties?.forEach { (key, value) -> json.put(key, value) }
        json.put("page", pageName)
        json.put("from_page", fromPage)
        SensorsDataAPI.sharedInstance().track(name, json)
    }

    /** The page view; a sub-page counts as shown inside this page. */
    @JvmOverloads
    fun trackPage(page: String, subPage: Boolean = false, properties: Map<String, Any?>? = null) {
        track("page_view", (properties ?: emptyMap()) + mapOf("view" to page, "sub_page" to subPage))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageName)
        parcel.writeString(fromPage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EventTracker> {
        override fun createFromParcel(parcel: Parcel) = EventTracker(parcel.readString() ?: "", parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<EventTracker>(size)
    }
}
