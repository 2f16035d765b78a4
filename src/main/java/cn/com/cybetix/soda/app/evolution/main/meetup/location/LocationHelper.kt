/*
 * Wraps one-shot AMap positioning in an RxJava subject and runs paged POI searches that come back
 * as MeetAddress lists. startLocation creates a client, sets it to one latest fix, and pushes that
 * fix into the returned subject from the client's listener, destroying the client there.
 * searchPois picks the keyword, builds a 20-per-page query tied to the fix's city code and a
 * radius around it, then runs the blocking search on the io scheduler and delivers the list on the
 * main thread.
 */
package cn.com.cybetix.soda.app.evolution.main.meetup.location

import android.text.TextUtils
import cn.com.cybetix.soda.app.utils.Utils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.poisearch.PoiSearch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

object LocationHelper {


    /**
     * 开启定位
     *
     * @param errorRetry 定位失败时是否以错误结束
     */
    fun startLocation(
        errorRetry: Boolean = true
    ): PublishSubject<AMapLocation> {
        // Nullable var so the listener can release the client, after which every later call on it
        // becomes a no-op.
        var client: AMapLocationClient? = AMapLocationClient(Utils.getAppContext())
        return PublishSubject.create<AMapLocation>()
            .also { subject ->
                subject.doOnDispose { client?.onDestroy(); client = null }
                    .doFinally { client?.onDestroy(); client = null }
            }
            .also { subject ->
                val option = AMapLocationClientOption().apply {
                    setOnceLocation(true)
                    setMockEnable(true)
                    setOnceLocationLatest(true)
                }
                client?.setLocationOption(option)
                // Each client yields one fix and is destroyed before emitting. A non-zero
                // errorCode with errorRetry true ends the subject with errorInfo; with errorRetry
                // false the failed location is emitted as a normal value, so the caller must check
                // errorCode itself.
                client?.setLocationListener { location ->
                    client?.onDestroy()
                    client = null
                    // 0 表示定位成功
                    if (location.errorCode == 0) {
                        subject.onNext(location)
                    } else {
                        if (errorRetry) {
                            subject.onError(Exception(location.errorInfo))
                        } else {
                            subject.onNext(location)
                        }
                    }
                }
                client?.stopLocation()
                // Starts only after the option and listener are set, so the first fix reaches the
                // subject.
                client?.startLocation()
            }
    }

    fun searchPois(
        searchStr: String?,
        location: AMapLocation?,
        page: Int,
        initialValue: String?
    ): Observable<MutableList<MeetAddress>> {
        // An empty or null searchStr falls back to initialValue, e.g. searchStr "" and
        // initialValue "park" search "park".
        val keyWords = if (searchStr.isNullOrEmpty()) {
            initialValue
        } else {
            searchStr
        }
        // Empty category string; a null location gives a null city code.
        val q = PoiSearch.Query(keyWords, "", location?.cityCode)
        // 20 matches the page size the activity pages with.
        q.setPageSize(20)
        q.setPageNum(page)

        return PoiSearch(Utils.getAppContext(), q).apply {
            // Without a keyword the search stays within 3000 m of the fix; with one it widens to
            // 100000 m; with no fix there is no bound.
            if (location != null) {
                if (TextUtils.isEmpty(searchStr)) {
                    setBound(PoiSearch.SearchBound(LatLonPoint(location.latitude, location.longitude), 3000))
                } else {
                    setBound(PoiSearch.SearchBound(LatLonPoint(location.latitude, location.longitude), 100000))
                }
            }

        }.let {
            // searchPOI blocks, so the mapping runs on io, each item converted through
            // MeetAddress.fromPoiItem, before results return to the main thread.
            Observable.just(it)
                .throttleWithTimeout(300, TimeUnit.MICROSECONDS)
                .observeOn(Schedulers.io())
                .map { it.searchPOI().pois.map { MeetAddress.fromPoiItem(it) }.toMutableList() }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

}
