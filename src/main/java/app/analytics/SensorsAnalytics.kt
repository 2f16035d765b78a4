/*
 * Wraps the Sensors Data SDK in a singleton. The object's initializer starts the SDK on first
 * access to any member, and every method afterwards fetches the SDK's shared instance. Login
 * registers the user id as a super property, and logout removes it again. Track sends one event
 * with its non-null properties and flushes it straight away. Any failure during startup is printed
 * and swallowed rather than thrown.
 */
package app.analytics

import app.bootstrap.HostEnvironment
import app.channel.DownloadChannelReport
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.Utils
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object SensorsAnalytics {

    /**
     * Runs once, when the object is first touched, so the SDK is configured before any method
     * below asks for the shared instance.
     */
    init {
        try {
            val url: String
            // HTTPS-enabled hosts report to the production project; all others report to the
            // default project.
            if (HostEnvironment.isHttpsEnabled()) {
                url = "https://sa.analytics.example/sa?project=production&token=YOUR_SENSORS_TOKEN"
            } else {
                url = "https://sa.analytics.example/sa?project=default&token=YOUR_SENSORS_TOKEN"
            }
            // SDK logging is switched on only when the host environment reports a channel
            // override.
            val saConfigOptions = SAConfigOptions(url).enableLog(HostEnvironment.isChannelOverride())
                    .setAutoTrackEventType(3)
            SensorsDataAPI.startWithConfigOptions(Utils.getApp(), saConfigOptions)

            // From here on, every event carries the platform super property.
            getSensorsApi().registerSuperProperties(JSONObject().put("PlatformType", "android"))
            val anonymousId = getSensorsApi().anonymousId
            if (anonymousId != null) {
                LogUtils.logInfo("sensor", "anonymousId:$anonymousId")
            }
        } catch (t: Throwable) {
            // Any Throwable raised during setup is only printed, so a failed start does not make
            // object initialization fail.
            t.printStackTrace()
        }
    }

    private fun getSensorsApi(): SensorsDataAPI {
        val sensorsDataAPI = SensorsDataAPI.sharedInstance()
        return sensorsDataAPI
    }

    fun getAnonymousId2(): String? {
        return getSensorsApi().anonymousId
    }

    /**
     * 快渠统计上报
     */
    fun trackInstall() {
        val sensorsDataAPI = getSensorsApi()
        // Nothing is reported when either the channel record or its channel name is null.
        val downloadChannel = DownloadChannelReport.getDownloadChannel()
        if (downloadChannel != null) {
            val chancel = downloadChannel.channel
            if (chancel != null) {
                val properties = JSONObject().put("DownloadChannel", chancel)
                sensorsDataAPI.trackInstallation("AppInstall", properties)
            }
        }
    }

    /**
     * Null or empty ids are ignored. For any other id, the id is registered as a super property
     * first, so that it is set before the SDK login call, and then the login is made.
     */
    fun login(userId: String?) {
        val sensorsDataAPI = getSensorsApi()
        var fixUserId: String? = null;
        if (userId != null) {
            val length = userId.length
            if (length > 0) {
                fixUserId = userId
            }
        }
        if (fixUserId != null) {
            sensorsDataAPI.registerSuperProperties(JSONObject().put("SodaID", userId))
            sensorsDataAPI.login(userId)
        }
    }

    /**
     * The order matters: pending events are flushed, then the logoutClient event is recorded while
     * the id property is still registered, and only then is the property dropped and the SDK
     * logged out.
     */
    fun logout() {
        val sensorsDataAPI = getSensorsApi()
        sensorsDataAPI.flush()
        sensorsDataAPI.track("logoutClient")
        sensorsDataAPI.unregisterSuperProperty("SodaID")
        sensorsDataAPI.logout()
    }

    /**
     * Null or empty event names send nothing. Null map values are skipped, so {a=1, b=null} sends
     * only a. A null or empty map sends the bare event, and every event that is sent is flushed
     * immediately.
     */
    fun track(eventName: String?, params: Map<String, Any?>?) {
        var sensorsDataAPI: SensorsDataAPI? = getSensorsApi()

        var fixEventName: String? = null;
        if (eventName != null) {
            val length = eventName.length
            if (length > 0) fixEventName = eventName
        }

        if (sensorsDataAPI != null && fixEventName != null) {
            if (params != null && params.isNotEmpty()) {

                val properties = JSONObject()
                for ((key, value: Any?) in params) {
                    if (value != null) {
                        properties.put(key, value)
                    }
                }
                sensorsDataAPI.track(fixEventName, properties)
            } else {
                sensorsDataAPI.track(fixEventName)
            }

            sensorsDataAPI.flush()
        }
    }
}
