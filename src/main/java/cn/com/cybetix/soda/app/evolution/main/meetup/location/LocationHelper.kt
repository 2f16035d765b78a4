package cn.com.cybetix.soda.app.evolution.main.meetup.location

import android.text.TextUtils
import cn.com.cybetix.soda.app.utils.Utils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import dc.a_2
import hb.i_2
import p7.b_2
import r7.e_2
import java.util.concurrent.TimeUnit

object LocationHelper {


    /**
     * 开启定位
     *
     * @param errorRetry 定位失败时是否以错误结束
     */
    fun startLocation(
        errorRetry: Boolean = true
    ): a_2<AMapLocation> {
        // Every path that destroys the client also sets it to null. Whichever path runs first
        // destroys it, and the others find null and skip it.
        var client: AMapLocationClient? = AMapLocationClient(Utils.getAppContext())
        return a_2.x0<AMapLocation>()
            .also { subject ->
                subject.x { client?.onDestroy(); client = null }
                    .w { client?.onDestroy(); client = null }
            }
            .also { subject ->
                val option = AMapLocationClientOption().apply {
                    // One fix is requested. The listener destroys the client after the first
                    // callback, so it fires at most once.
                    setOnceLocation(true)
                    setMockEnable(true)
                    setOnceLocationLatest(true)
                }
                client?.setLocationOption(option)
                client?.setLocationListener { location ->
                    client?.onDestroy()
                    client = null
                    // 0 表示定位成功
                    if (location.errorCode == 0) {
                        subject.b(location)
                    } else {
                        // With errorRetry false, a failed fix is still emitted as a value, so
                        // callers must check errorCode themselves.
                        if (errorRetry) {
                            subject.onError(Exception(location.errorInfo))
                        } else {
                            subject.b(location)
                        }
                    }
                }
                client?.stopLocation()
                client?.startLocation()
            }
    }

    fun searchPois(
        searchStr: String?,
        location: AMapLocation?,
        page: Int,
        initialValue: String?
    ): i_2<MutableList<MeetAddress>> {
        // The fallback is used only when searchStr is null or empty.
        val keyWords = if (searchStr.isNullOrEmpty()) {
            initialValue
        } else {
            searchStr
        }
        val q = e_2.a_2(keyWords, "", location?.cityCode)
        q.v(20)
        q.u(page)

        return e_2(Utils.getAppContext(), q).apply {
            // A bound around the fix is applied only when a location exists. An empty searchStr
            // uses 3000; any typed text widens it to 100000.
            if (location != null) {
                if (TextUtils.isEmpty(searchStr)) {
                    d(e_2.b_2(b_2(location.latitude, location.longitude), 3000))
                } else {
                    d(e_2.b_2(b_2(location.latitude, location.longitude), 100000))
                }
            }

        }.let {
            i_2.Q(it)
                .m0(300, TimeUnit.MICROSECONDS)
                .S(cc.a_2.b())
                .R { it.c().c().map { MeetAddress.fromPoiItem(it) }.toMutableList() }
                .S(kb.a_2.a())
        }
    }

}
