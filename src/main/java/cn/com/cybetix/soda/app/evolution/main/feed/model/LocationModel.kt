/*
 * Gets a one-shot device location from the AMap client and turns it into city entries plus nearby
 * points of interest from the remote location API. It also runs typed city and address searches
 * and hands their results to a LocationCallback. The class registers itself as a lifecycle
 * observer when built. ON_CREATE builds the location client, the CompositeDisposable and two
 * debounced search subjects, ON_STOP stops locating, and ON_DESTROY disposes the subscriptions and
 * releases the client. A location fix or updateCityInfo sets the coordinates and cityInfo, and POI
 * paging, address queries and tag bar building reuse them. Search results report page 0 as a fresh
 * load and later pages as appends, with a null list and next page 0 on failure.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api2.LocationApi
import cn.com.cybetix.soda.app.entity.CityInfo
import cn.com.cybetix.soda.app.entity.POIInfo
import cn.com.cybetix.soda.app.entity.response.BPOIInfoResponse
import cn.com.cybetix.soda.app.entity.response.QueryAddressResponse
import cn.com.cybetix.soda.app.entity.response.QueryCityResponse
import cn.com.cybetix.soda.app.entity.tagbar.Address
import cn.com.cybetix.soda.app.entity.tagbar.TagBar
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.framework.network.ApiClient
import cn.com.cybetix.soda.framework.network.ApiException
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

/**
 * The callback may be null; the result paths check it before delivering, so with no callback,
 * fixes are ignored and searches run but report nothing.
 */
class LocationModel(private val activity: FragmentActivity, private val callback: LocationCallback?) :
    LifecycleObserver {

    /**
     * These fields stay null until ON_CREATE, so starting location, emitting queries or tracking
     * subscriptions before then does nothing.
     */
    private var locationClient: AMapLocationClient? = null
    private var disposables: CompositeDisposable? = null
    private var citySearchSubject: PublishSubject<String>? = null
    private var addressSearchSubject: PublishSubject<String>? = null
    /**
     * Holds latitude first and longitude second. Only a successful fix sets it; until then
     * queryBpoi and searchTagBars send null coordinates.
     */
    private var coordinates: Pair<Double, Double>? = null
    /**
     * Set by a successful fix or by updateCityInfo, and sent as JSON with address and POI queries.
     */
    var cityInfo: CityInfo? = null
        private set

    init {
        // When the activity is already past CREATED, the lifecycle library replays ON_CREATE to a
        // newly added observer, so onCreate still runs.
        activity.lifecycle.addObserver(this)
    }

    /**
     * A non-zero errorCode is a failed fix. A successful one stores coordinates and cityInfo, then
     * fetches POI page 0 and builds the header city items from the result.
     */
    private fun onLocationChanged(location: AMapLocation) {
        // Returns before storing anything, so without a callback a fix leaves coordinates and
        // cityInfo unchanged.
        val callback = callback ?: return
        if (location.errorCode != 0) {
            callback.onLocationFailed()
            return
        }
        coordinates = Pair(location.latitude, location.longitude)
        val cityInfo = CityInfo.create(location)
        this.cityInfo = cityInfo
        val observable = queryBpoi(cityInfo, 0)
        val disposable = observable.subscribe(
            object : Consumer<BPOIInfoResponse?> {
                override fun accept(response: BPOIInfoResponse?) {
                    // A null response throws here, and RxJava sends that throw to the error
                    // consumer below, which reports a location failure.
                    checkNotNull(response)
                    val newItems: MutableList<CityItem> = ArrayList()
                    // For type 1 a single province item is built from the device fix, using its
                    // city as the name and its province as the content.
                    if (cityInfo.type == 1) {
                        newItems.add(
                            CityItem(
                                cityInfo.city,
                                cityInfo.province,
                                CityItem.TYPE_PROVINCE,
                                cityInfo
                            )
                        )
                    } else {
                        // Other types take their items from the city info in the server response;
                        // when that is absent, the list stays empty but POIs are still delivered.
                        val bPOICityInfo = response.cityInfo
                        if (bPOICityInfo != null) {
                            newItems.add(
                                CityItem(
                                    bPOICityInfo.city,
                                    bPOICityInfo.country,
                                    CityItem.TYPE_CITY,
                                    bPOICityInfo
                                )
                            )
                            // The country item uses the country as both its name and its content.
                            newItems.add(
                                CityItem(
                                    bPOICityInfo.country,
                                    bPOICityInfo.country,
                                    CityItem.TYPE_COUNTRY,
                                    bPOICityInfo
                                )
                            )
                        }
                    }
                    callback.onItemsReady(newItems, response.data, response.nextPage)
                }
            },
            object : Consumer<Throwable?> {
                override fun accept(throwable: Throwable?) {
                    // Any error, including an ApiException raised from a non-zero status, is
                    // reported only as a location failure.
                    callback.onLocationFailed()
                }
            })
        disposables?.add(disposable)
    }

    /**
     * Sends the address text with the current cityInfo as JSON. Blank text returns at once and no
     * callback fires.
     */
    private fun queryAddress(addr: String, page: Int) {
        if (addr.isEmpty()) {
            return
        }
        val observable = ApiClient.createApi(
            LocationApi::class.java
        ).queryAddresses(addr, GsonProvider.getPrettyGson().toJson(cityInfo), page)
            .doOnNext { addressResponse ->
                if (addressResponse?.status != null && addressResponse.status!!.code != 0) {
                    // A non-zero status code becomes an error, so it reaches the error consumer; a
                    // missing status passes as success.
                    throw ApiException(addressResponse.status!!.code, null, null)
                }
            }
        val disposable = observable.subscribe(object : Consumer<QueryAddressResponse?> {
            override fun accept(addressResponse: QueryAddressResponse?) {
                val poiInfos: MutableList<POIInfo> = ArrayList()
                val list = addressResponse?.data
                if (list != null && list.isNotEmpty()) {
                    for (poiInfo in list) {
                        // Keeps only POIs that have both a non-empty name and a non-empty address.
                        // For example, three results where one has an empty address deliver two.
                        if (poiInfo.name != null && poiInfo.name!!.isNotEmpty() && poiInfo.address != null && poiInfo.address!!.isNotEmpty()) {
                            poiInfos.add(poiInfo)
                        }
                    }
                }
                val callback = callback ?: return
                if (page == 0) {
                    // A null response throws on the !! and ends in the error consumer, which
                    // reports a null list.
                    callback.onPoisLoaded(poiInfos, addressResponse!!.nextPage)
                } else {
                    callback.onPoisAppended(poiInfos, addressResponse!!.nextPage)
                }
            }
        }, object : Consumer<Throwable?> {
            override fun accept(throwable: Throwable?) {
                val callback = callback ?: return
                if (page == 0) {
                    // Page 0 failures clear the list through onPoisLoaded; later pages report
                    // through onPoisAppended. Both pass next page 0.
                    callback.onPoisLoaded(null, 0)
                } else {
                    callback.onPoisAppended(null, 0)
                }
            }
        })
        disposables?.add(disposable)
    }

    /**
     * Same flow as queryAddress, but for city names, and without sending cityInfo.
     */
    private fun queryCity(city: String, page: Int) {
        if (city.isEmpty()) {
            return
        }
        val observable = ApiClient.createApi(LocationApi::class.java)
            .queryCities(city, page)
            .doOnNext { queryCityResponse ->
                if (queryCityResponse?.status != null && queryCityResponse.status!!.code != 0) {
                    throw ApiException(queryCityResponse.status!!.code, null, null)
                }
            }
        val disposable = observable.subscribe(object : Consumer<QueryCityResponse?> {
            override fun accept(queryCityResponse: QueryCityResponse?) {
                val cityfilter: MutableList<CityInfo> = ArrayList()
                val citynames: MutableList<String> = ArrayList()
                val list = queryCityResponse?.data
                if (list != null) {
                    for (cityInfo in list) {
                        // Deduplicates on city concatenated with country, keeping the first
                        // occurrence in server order; two entries with city "A" and country "B"
                        // yield one.
                        val name = cityInfo.city + cityInfo.country
                        if (!citynames.contains(name)) {
                            cityfilter.add(cityInfo)
                            citynames.add(name)
                        }
                    }
                }
                val callback = callback ?: return
                if (page == 0) {
                    callback.onCitiesLoaded(cityfilter, queryCityResponse!!.nextPage)
                } else {
                    callback.onCitiesAppended(cityfilter, queryCityResponse!!.nextPage)
                }
            }
        }, object : Consumer<Throwable?> {
            override fun accept(throwable: Throwable?) {
                val callback = callback ?: return
                if (page == 0) {
                    callback.onCitiesLoaded(null, 0)
                } else {
                    callback.onCitiesAppended(null, 0)
                }
            }
        })
        disposables?.add(disposable)
    }

    /**
     * Runs the query at once, with no debounce or throttle; page 0 loads fresh results and other
     * pages append.
     */
    fun searchCity(input: String, page: Int) {
        queryCity(input, page)
    }

    fun searchAddress(input: String, page: Int) {
        queryAddress(input, page)
    }

    /**
     * Goes through the debounced and throttled stream. Before ON_CREATE the subject is null and
     * the text is dropped; after ON_DESTROY its subscription is disposed.
     */
    fun emitAddressQuery(text: String) {
        addressSearchSubject?.onNext(text)
    }

    fun emitCityQuery(text: String) {
        citySearchSubject?.onNext(text)
    }

    /**
     * Only builds the request and does not subscribe; the caller subscribes and keeps the
     * disposable.
     */
    private fun queryBpoi(cityInfo: CityInfo, page: Int): Observable<BPOIInfoResponse?> {
        val observable = ApiClient.createApi(
            LocationApi::class.java
        )
            .queryPoiByGeo(
                coordinates?.first,
                coordinates?.second,
                GsonProvider.getPrettyGson().toJson(cityInfo),
                cityInfo.type,
                page
            )
            .doOnNext { response ->
                if (response?.status != null && response.status!!.code != 0) {
                    throw ApiException(response.status!!.code, null, null)
                }
            }
        return observable
    }

    /**
     * Reports every page through onPoisAppended, page 0 included. With no cityInfo yet it reports
     * a null list and next page 0 at once.
     */
    fun loadBpois(page: Int) {
        val inputCity = cityInfo
        if (inputCity != null) {
            val observable: Observable<BPOIInfoResponse?> =
                queryBpoi(inputCity, page)
            val disposable = observable.subscribe(object : Consumer<BPOIInfoResponse?> {
                override fun accept(response: BPOIInfoResponse?) {
                    // A null response throws on the !! and goes to the error consumer, which
                    // reports a null list.
                    callback?.onPoisAppended(response!!.data, response.nextPage)
                }
            }, object : Consumer<Throwable?> {
                override fun accept(throwable: Throwable?) {
                    callback?.onPoisAppended(null, 0)
                }
            })
            disposables?.add(disposable)
        } else {
            callback?.onPoisAppended(null, 0)
        }
    }

    /**
     * The client is set to locate once, so each call yields at most one fix; before ON_CREATE this
     * does nothing.
     */
    fun startLocation() {
        locationClient?.startLocation()
    }

    fun stopLocation() {
        locationClient?.stopLocation()
    }

    fun getCallback(): LocationCallback? {
        return callback
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        locationClient = AMapLocationClient(activity)
        val locationOption = AMapLocationClientOption()
        // One fix per startLocation call; the listener is not fed continuous updates.
        locationOption.isOnceLocation = true
        locationOption.isOnceLocationLatest = true
        // Mock locations are accepted as real fixes.
        locationOption.isMockEnable = true
        locationClient!!.setLocationOption(locationOption)
        locationClient!!.setLocationListener(AMapLocationListener { aMapLocation ->
            onLocationChanged(
                aMapLocation
            )
        })
        disposables = CompositeDisposable()
        citySearchSubject = PublishSubject.create()
        // Only text left unchanged for 400 ms passes the debounce, and the throttle then drops it
        // if it repeats the last passed text within 800 ms. Debounce emits on RxJava's computation
        // scheduler, so queryCity is started from that thread.
        val citySearchDisposable = citySearchSubject?.debounce(400, TimeUnit.MILLISECONDS)
            ?.filter(createThrottle())
            ?.subscribe(object : Consumer<String?> {
                override fun accept(query: String?) {
                    queryCity(query!!, 0)
                }
            }, object : Consumer<Throwable?> {
                // An error here ends the city search stream silently; later emitCityQuery calls
                // then do nothing.
                override fun accept(throwable: Throwable?) {
                }
            })
        if (citySearchDisposable != null) {
            disposables?.add(citySearchDisposable)
        }
        addressSearchSubject = PublishSubject.create()
        // Gets its own InputThrottle, so address repeats are tracked apart from city repeats.
        val addressSearchDisposable = addressSearchSubject?.debounce(400, TimeUnit.MILLISECONDS)
            ?.filter(createThrottle())
            ?.subscribe(object : Consumer<String?> {
                override fun accept(query: String?) {
                    queryAddress(query!!, 0)
                }
            }, object : Consumer<Throwable?> {
                override fun accept(throwable: Throwable?) {
                }
            })
        if (addressSearchDisposable != null) {
            disposables?.add(addressSearchDisposable)
        }
    }

    /**
     * Only location stops here; pending requests and search streams run on until ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    internal fun onStop() {
        stopLocation()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        // A disposed CompositeDisposable disposes anything added later at once, so queries issued
        // after this are cancelled immediately.
        disposables?.dispose()
        locationClient?.onDestroy()
    }

    /**
     * A null argument clears cityInfo without notifying anyone. A non-null one builds the header
     * items locally, with no request, an empty POI list and next page 0.
     */
    fun updateCityInfo(cityInfo: CityInfo?) {
        this.cityInfo = cityInfo
        if (cityInfo != null) {
            val newItems: MutableList<CityItem> = ArrayList(1)
            // Unlike the fix path, the province item here uses the country as its content.
            if (cityInfo.type == 1) {
                newItems.add(
                    CityItem(
                        cityInfo.city,
                        cityInfo.country,
                        CityItem.TYPE_PROVINCE,
                        cityInfo
                    )
                )
            } else {
                newItems.add(
                    CityItem(
                        cityInfo.city,
                        cityInfo.country,
                        CityItem.TYPE_CITY,
                        cityInfo
                    )
                )
                newItems.add(
                    CityItem(
                        cityInfo.country,
                        cityInfo.country,
                        CityItem.TYPE_COUNTRY,
                        cityInfo
                    )
                )
            }
            callback?.onItemsReady(newItems, emptyList(), 0)
        }
    }

    /**
     * The Loaded methods replace a list for page 0 and the Appended methods extend it for later
     * pages; a null list with next page 0 means failure.
     */
    interface LocationCallback {
        fun onItemsReady(newItems: List<CityItem>, list: List<POIInfo>?, nextPage: Int)
        fun onPoisAppended(data: List<POIInfo>?, nextPage: Int)
        fun onPoisLoaded(data: List<POIInfo>?, nextPage: Int)
        fun onLocationFailed()
        fun onCitiesAppended(cities: List<CityInfo>?, nextPage: Int)
        fun onCitiesLoaded(cities: List<CityInfo>?, nextPage: Int)
    }

    /**
     * The type codes also become the Address type in searchTagBars, which fills the address fields
     * by type.
     */
    class CityItem(val name: String, val content: String, val type: Int, val cityInfo: CityInfo) {
        companion object {
            const val TYPE_PROVINCE: Int = 2
            const val TYPE_CITY: Int = 4
            const val TYPE_COUNTRY: Int = 3
        }
    }

    // Lets an input through unless it repeats the previous one within the throttle interval.
    private class InputThrottle : Predicate<String> {
        /**
         * Starting at 0 makes the first test always pass, since the current time is far past the
         * interval.
         */
        private var lastCallTime: Long = 0
        private var lastInput: String? = null

        /**
         * The window restarts only when it has expired. For example, "ab" at 1000 ms passes, "ab"
         * at 1500 is dropped, "abc" at 1600 passes without moving the window, and any text at 1900
         * passes and restarts it.
         */
        override fun test(input: String): Boolean {
            val currentTimeMillis = System.currentTimeMillis()
            val diff = currentTimeMillis - lastCallTime
            if (diff > THROTTLE_INTERVAL) {
                lastCallTime = currentTimeMillis
                lastInput = input
                return true
            }
            if (input == lastInput) {
                return false
            }
            lastInput = input
            return true
        }
    }

    /**
     * A POIInfo becomes a type 1 address with its own flag, emitted at once. A CityItem fills its
     * fields by type and fetches the flag from the server; any other data emits nothing, and
     * neither consumer is called.
     */
    fun searchTagBars(data: Any, next: Consumer<Any?>, error: Consumer<Throwable?>) {
        val builder = Address.Builder()
        builder.latitude = coordinates?.first
        builder.longitude = coordinates?.second
        if (data is POIInfo) {
            builder.poiName = data.name
            builder.address = data.address
            builder.country = cityInfo?.country
            builder.city = cityInfo?.city
            builder.flag = data.flag
            builder.type = 1
            // Observable.just calls next synchronously during subscribe.
            disposables?.add(
                Observable.just(TagBar.createAddress(builder.create(), data.flag))
                    .subscribe(next, error)
            )
        } else if (data is CityItem) {
            builder.type = data.type
            if (data.type == CityItem.TYPE_PROVINCE) {
                builder.city = data.name
                builder.province = cityInfo?.province
                builder.country = cityInfo?.country
            } else if (data.type == CityItem.TYPE_COUNTRY) {
                builder.country = data.content
                builder.city = cityInfo?.city
                builder.province = cityInfo?.province
            } else if (data.type == CityItem.TYPE_CITY) {
                builder.city = data.name
                builder.country = data.content
                builder.province = cityInfo?.province
            }
            // The flag request sends the model's current cityInfo, not the item's own cityInfo.
            disposables?.add(
                ApiClient.createApi(LocationApi::class.java)
                    .getCityFlag(GsonProvider.getPrettyGson().toJson(cityInfo))
                    .map { flagResponse ->
                        builder.flag = flagResponse.flag
                        TagBar.createAddress(builder.create(), flagResponse.flag)
                    }
                    .subscribe(next, error)
            )
        }
    }

    companion object {
        /**
         * The repeat window in milliseconds, twice the 400 ms debounce.
         */
        private const val THROTTLE_INTERVAL = 800

        private fun createThrottle(): InputThrottle {
            return InputThrottle()
        }
    }
}
