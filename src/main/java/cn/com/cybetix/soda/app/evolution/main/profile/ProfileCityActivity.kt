/*
 * Shows a city picker screen and returns the chosen name to its caller in the "extra_data" extra.
 * onCreate builds the page; once the data layout is inflated, it binds the views and loads the
 * province list from ProfileRepository into a RecyclerView. onStart asks for location permission
 * once and, if it is granted, starts LocationModel. The location callback matches the located
 * place against the loaded provinces, shows the match in a header text and reveals a title-bar
 * button that returns it. Tapping a province with fewer than two cities returns it at once;
 * otherwise ProfileCityActivity2 opens with request code 504 and its answer is passed back through
 * onActivityResult.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.City
import cn.com.cybetix.soda.app.entity.CityInfo
import cn.com.cybetix.soda.app.entity.POIInfo
import cn.com.cybetix.soda.app.evolution.main.feed.model.LocationModel
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import app.binding.LoadingListBinding
import density.DensityUtils as DimensionUtils
import app.ui.status.onBackClickListener
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.closeImageButton
import app.ui.layout.createTitleText
import app.permission.AlbumPermission
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity
import app.ui.viewholder.OnItemClickListener
import app.text2.resolveThemeAttr
import app.text2.setNavBarBlack

class ProfileCityActivity : AppCompatActivity() {
    /**
     * Holds the province-load subscription, tied to this activity.
     */
    private val disposables = AndroidDisposable(this)
    private var binding: LoadingListBinding? = null
    /**
     * Stays null until loadCities succeeds. Until then findCityByName returns null, so a location
     * result that arrives first shows the failure text.
     */
    private var cities: List<City>? = null
    private var arrowView: ImageView? = null
    /**
     * Set only when a location result matches a loaded name. The title-bar button reads it to
     * return that name.
     */
    private var selectedCity: String? = null

    /**
     * Of the callbacks, only onLocationFailed and onItemsReady change the screen; the city and POI
     * load and append callbacks are left empty.
     */
    private val locationCallback by lazy {
        object : LocationModel.LocationCallback {
            override fun onCitiesLoaded(cities: List<CityInfo>?, isTargetLoaded: Int) {
            }

            override fun onCitiesAppended(
                cities: List<CityInfo>?,
                isTargetLoaded: Int
            ) {
            }

            override fun onPoisLoaded(pois: List<POIInfo>?, isTargetLoaded: Int) {
            }

            override fun onPoisAppended(pois: List<POIInfo>?, isTargetLoaded: Int) {
            }

            /**
             * Stops the spinner and shows the failure text in grey. It clears the click listener
             * so that a tap left over from the denied state no longer re-requests permission.
             */
            override fun onLocationFailed() {
                showList()
                binding?.contentText?.let {
                    it.setTextColor(ContextCompat.getColor(it.context, R.color.day_66_night_88))
                }
                binding?.contentText?.text = "获取地理位置失败"
                binding?.contentText?.setOnClickListener(null)
            }

            override fun onItemsReady(
                countryList: List<LocationModel.CityItem>, pois: List<POIInfo>?, volatile: Int
            ) {
                showList()
                binding?.contentText?.visibility = View.VISIBLE
                binding?.contentText?.setOnClickListener(null)
                var content: String? = null

                // 1. 优先使用 countryList
                val firstCity = countryList?.getOrNull(0)
                if (firstCity != null) {
                    // Entries of type 1 go through the substring search in findCityByName using
                    // their name. Other types are compared exactly by content, and only against
                    // the cities of the first province in the list.
                    if (firstCity.cityInfo.type == 1) {
                        content = findCityByName(firstCity.name)
                    } else {
                        content =
                            this@ProfileCityActivity.cities?.firstOrNull()?.cities?.firstOrNull { it.name == firstCity.content }?.name
                    }
                }

                // 2. countryList 没有匹配，再使用 pois 的第一个 city
                if (content == null && pois != null) {
                    // Only the first POI's city is tried; later POIs are never consulted.
                    val firstPoi = pois.getOrNull(0) as? POIInfo
                    if (firstPoi != null) {
                        content = findCityByName(firstPoi.city)
                    }
                }

                // 3. 有内容则显示
                if (content != null) {
                    binding?.contentText?.let {
                        it.setTextColor(
                            ContextCompat.getColor(
                                it.context,
                                R.color.full_black_color
                            )
                        )
                    }
                    binding?.contentText?.text = content
                    // Records the match and reveals the button in the title bar; arrowView becomes
                    // visible only on this path.
                    selectedCity = content
                    arrowView?.visibility = View.VISIBLE
                } else {
                    binding?.contentText?.let {
                        it.setTextColor(ContextCompat.getColor(it.context, R.color.day_66_night_88))
                    }
                    binding?.contentText?.text = "获取地理位置失败"
                }
            }
        }
    }

    private val locationModel by lazy {
        LocationModel(
            this, locationCallback
        )
    }

    /**
     * Created when the activity is constructed, so the requester is in place before onStart calls
     * requestLocation.
     */
    private val permissionRequester = this.createRequesterForActivity()

    private fun showList() {
        // INVISIBLE keeps the spinner's space in the layout, whereas showLocating hides the icon
        // with GONE.
        binding?.loading?.visibility = View.INVISIBLE
        binding?.icon?.visibility = View.VISIBLE
    }

    private fun showLocating() {
        binding?.loading?.visibility = View.VISIBLE
        binding?.icon?.visibility = View.GONE
    }

    // Matches the query against the province names first, then against their cities.
    private fun findCityByName(query: String): String? {
        val localCities = this.cities
        if (localCities.isNullOrEmpty()) {
            return null
        }
        var matched: String? = null

        // Provinces are scanned in list order and the first hit wins. Within one province, its own
        // name is tested before its cities. Example: for the query "North Ridge District" with the
        // province "North Ridge", the province name is returned even if one of its cities also
        // matches.
        for (city in localCities) {
            val prefix = city.name ?: ""
            if (query.contains(prefix)) {
                matched = city.name
            } else {
                val subMatched = city.cities?.firstOrNull {
                    query.contains(it.name ?: "")
                }
                matched = subMatched?.name
            }
            if (matched != null) {
                return matched
            }
        }
        // Reached only when no province or city matched, so this returns null.
        return matched
    }

    private fun requestLocation() {
        permissionRequester.requestPermissions(
            AlbumPermission.location(),
            object : PermissionRequester.PermissionCallback {
                override fun onGranted() {
                    // The spinner is shown before location starts; both callback outcomes then
                    // call showList to hide it again.
                    showLocating()
                    locationModel.startLocation()
                }

                override fun handleDenied(): Boolean {
                    // On denial, shows a blue prompt whose tap calls requestLocation again, so the
                    // user can retry the permission flow from the list screen.
                    showList()
                    binding?.contentText?.visibility = View.VISIBLE
                    binding?.contentText?.let {
                        it.setTextColor(
                            ContextCompat.getColor(
                                it.context,
                                R.color.soda_blue_day_night
                            )
                        )
                    }
                    binding?.contentText?.text = "点击开启位置权限"
                    binding?.contentText?.setOnClickListener {
                        requestLocation()
                    }
                    return true
                }
            })
    }

    /**
     * Guards onStart so that permission and location are requested once per activity instance, not
     * again after returning from ProfileCityActivity2 or from the background.
     */
    private var started = false

    override fun onStart() {
        super.onStart()
        if (started) return
        started = true
        requestLocation()
    }

    private fun loadCities() {
        // Runs from the data-layout callback after binding has been assigned. The error handler is
        // empty, so a failed load leaves the list empty and cities null.
        val disposable = ProfileRepository.loadProvinces(this@ProfileCityActivity).subscribe({
            cities = it
            binding?.recyclerView?.setHasFixedSize(true)
            // cities!! refers to the list assigned on the line above within the same callback.
            binding?.recyclerView?.adapter = CityAdapter(cities!!, object : OnItemClickListener<City> {
                override fun onItemClick(position: Int, data: City?) {
                    val city = data ?: return
                    val count = city.cities?.size ?: 0
                    // A province with zero or one cities is returned by its own name. Example: a
                    // province holding a single city returns the province name, not the city name.
                    if (count < 2) {
                        val intent = Intent()
                        intent.putExtra(
                            "extra_data", city.name
                        )
                        setResult(
                            Activity.RESULT_OK, intent
                        )
                        finish()
                        return
                    }
                    // The 504 used here must match the check in onActivityResult, or the second
                    // screen's answer is ignored.
                    val intent = ProfileCityActivity2.newIntent(
                        this@ProfileCityActivity, city
                    )
                    RouteNavigator.startIntentForResult(
                        this@ProfileCityActivity, intent, 504
                    )
                }
            })
        }, {
        })
        disposables.add(disposable)
    }

    class CityAdapter(
        private val cities: List<City>, private val listener: OnItemClickListener<City>
    ) : RecyclerView.Adapter<CityViewHolder>() {
        override fun getItemCount() = cities.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
            return CityViewHolder.create(parent, listener)
        }

        override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
            // The flag tells the holder whether this row is the last one, which decides whether it
            // shows the leading icon.
            holder.bind(cities[position], holder.layoutPosition == cities.size - 1)
        }
    }

    class CityViewHolder(itemView: View, private val listener: OnItemClickListener<City>) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Kept from the last bind so that the click handler can report the row's City along with
         * its layoutPosition.
         */
        private var city: City? = null

        init {
            itemView.setOnClickListener {
                listener.onItemClick(this.layoutPosition, city)
            }
        }

        fun bind(city: City?, isLast: Boolean) {
            this.city = city
            (this.itemView as? TextView)?.let {
                city?.name?.let { name -> it.text = name }
                // The leading icon appears only on the last row, and only when that province has
                // more than one city. The trailing arrow, resolved from a theme attribute, appears
                // on every province with more than one city. A resource id of 0 clears that
                // drawable. Example: a province with three cities that is not last gets only the
                // arrow.
                val first = if (city?.cities?.size ?: 0 > 1) if (isLast) {
                    R.drawable.earth_icon
                } else 0 else 0
                val end = if (city?.cities?.size ?: 0 > 1) it.context.resolveThemeAttr(
                    R.attr.ic_arrow_00_to_ff
                ) else 0
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    first, 0, end, 0
                )
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: OnItemClickListener<City>): CityViewHolder {
                return CityViewHolder(
                    StatusBarUtils.inflateView(
                        R.layout.profile_city_list_item, parent
                    ), listener
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request 504 with RESULT_OK and data present. A cancel from the second
        // screen leaves this picker open.
        if (requestCode == 504 && resultCode == RESULT_OK && data != null) {
            val intent = Intent()
            intent.putExtra("extra_data", ProfileCityActivity2.getCityName(data))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val anko = AnkoContext.create(this, false)
        val page = PageLayout()
        page.setHeaderBuilder {
            TitleBar().apply {
                setTitleBuilder {
                    createTitleText("选择所在城市")
                }
                setLeftBuilder {
                    closeImageButton {
                        // The close button uses the shared back-click handling for this activity.
                        this@ProfileCityActivity.onBackClickListener(this)
                    }
                }
                // Starts hidden until a location match appears. Tapping it sets the result only if
                // selectedCity is set, but it finishes either way, so without a match the caller
                // gets no OK result.
                setRightBuilder {
                    AnkoContext.create(this.context).imageButton {
                        layoutParams = FrameLayout.LayoutParams(
                            DimensionUtils.dp(context, 54),
                            FrameLayout.LayoutParams.MATCH_PARENT
                        ).apply {
                            gravity = Gravity.CENTER_VERTICAL or Gravity.END
                        }
                        imageResource = R.drawable.x_icon_copy_2_day_night
                        backgroundResource = R.drawable.ripple
                    }.apply {
                        arrowView = this
                        visibility = View.GONE
                        setOnClickListener {
                            selectedCity?.let {
                                val intent = Intent()
                                intent.putExtra(
                                    "extra_data", it
                                )
                                this@ProfileCityActivity.setResult(
                                    Activity.RESULT_OK, intent
                                )
                            }
                            finish()
                        }
                    }
                }
            }.createView(AnkoContext.create(page.context))
        }
        // Binding and loadCities run inside this callback because the list views exist only after
        // the data layout is inflated.
        page.setDataLayout(R.layout.profile_city_activity) {
            page.dataView?.let { view -> binding = LoadingListBinding.bind(view) }
            loadCities()
        }
        // The page is wrapped in SodaSwipeBackLayout before becoming the content view.
        val swipeBack = anko.ankoView({ SodaSwipeBackLayout(it) }, 0) {
            addView(page.createView(anko))
        }
        setContentView(swipeBack)
        page.showData()
        setNavBarBlack()
    }

    companion object {
        /**
         * Reads "extra_data", the same key that every result path in this activity writes.
         */
        fun getCityResult(data: Intent): String? {
            return data.getStringExtra("extra_data")
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileCityActivity::class.java)
        }
    }
}
