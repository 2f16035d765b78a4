/*
 * Lets the user pick a location for a photo post and returns it to the caller as a TagBar. After
 * the permission request in onStart, it runs a location lookup behind a loading dialog, fills the
 * list with the returned cities and points of interest, and lets the user narrow results by typing
 * a city or an address. LocationModel does the querying and reports back through locationCallback,
 * which records searchMode and page so the load-more listener continues whichever query filled the
 * list. Every write the code makes to an input field is wrapped in ignoreTextChange=false/true, so
 * the text watchers only forward the user's own edits as queries.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import app.account.isPhotoPublishLocationPermitted
import app.account.setPhotoPublishLocationPermission
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.FeedPhotoLocationBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.CityInfo
import cn.com.cybetix.soda.app.entity.POIInfo
import cn.com.cybetix.soda.app.entity.tagbar.TagBar
import cn.com.cybetix.soda.app.evolution.main.SplashActivity
import cn.com.cybetix.soda.app.evolution.main.feed.model.LocationModel
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.MaxLengthInputFilter
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.LoadingDialog
import com.blankj.utilcode.util.ToastUtils
import app.permission.AlbumPermission
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity
import app.util.KeyboardUtils
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers

class FeedPhotoLocationActivity : AppCompatActivity() {
    /**
     * Callers start the screen with newIntent, and after a RESULT_OK read the chosen TagBar with
     * getTagBar; both use EXTRA_DATA, the same key the confirm button writes.
     */
    companion object IntentHelper {
        private const val EXTRA_DATA = "extra_data"

        // Which query the load-more listener continues
        private const val MODE_LOCATION = 1
        private const val MODE_SEARCH_CITY = 2
        private const val MODE_SEARCH = 3

        fun newIntent(context: Context): Intent {
            return Intent(context, FeedPhotoLocationActivity::class.java)
        }

        /**
         * Returns null when the result carries no tag bar, which includes a null TagBar passed to
         * the model's success callback.
         */
        fun getTagBar(data: Intent): TagBar? {
            return data.getParcelableExtra(EXTRA_DATA)
        }
    }

    /**
     * Makes onStart request permission and start location only once per instance, not on every
     * return to the foreground.
     */
    private var started = false
    /**
     * Stays 0 until the first callback, and no load-more branch matches 0, so load-more does
     * nothing before results arrive.
     */
    private var searchMode = 0
    /**
     * Holds the page value from the latest callback; load-more passes it back to the model, and 0
     * or less means there is no more data.
     */
    private var page = 0
    /**
     * When true, the text watchers forward edits as queries; code that sets field text itself
     * turns it false first and true again afterwards.
     */
    private var ignoreTextChange = true
    /**
     * setupInputListeners is reached from onItemsReady, onLocationFailed and handleDenied, and
     * this flag keeps those paths from stacking duplicate listeners.
     */
    private var inputListenersAttached = false
    private val permissionHelper = createRequesterForActivity()
    private val disposable by lazy { AndroidDisposable(this) }
    lateinit var binding: FeedPhotoLocationBinding

    private val locationCallback by lazy {
        object : LocationModel.LocationCallback {
            /**
             * Prefills the city field with the first city's name and moves focus to the address
             * field, with a hint that names that city.
             */
            override fun onItemsReady(
                countryList: List<LocationModel.CityItem>,
                areaList: List<POIInfo>?,
                page: Int
            ) {
                searchMode = MODE_LOCATION
                dialog.hide()
                adapter.submitData(countryList, areaList)
                // Suppresses the watchers while the two fields are written below, so prefilling
                // them does not start a city or address search.
                ignoreTextChange = false
                val firstItem = countryList.getOrNull(0)
                if (firstItem != null) {
                    binding.edAddress.setText("")
                    setCityText(firstItem.name)
                    binding.edAddress.requestFocus()
                    binding.edAddress.hint = getString(R.string.location_input_address_hint, firstItem.name)
                }
                ignoreTextChange = true
                setupInputListeners()
                setPageLoading(page)
            }

            /**
             * Falls back to manual entry: clears the city field, opens the keyboard on it and
             * shows the failure message in the list.
             */
            override fun onLocationFailed() {
                searchMode = MODE_LOCATION
                dialog.hide()
                binding.edCity.requestFocus()
                resetCityInput()
                KeyboardUtils.showKeyboard(binding.edCity)
                adapter.showMessage(R.string.location_failure)
                setupInputListeners()
            }

            /**
             * Replaces the list with city results and makes load-more continue the city search,
             * reading the city field's current text.
             */
            override fun onCitiesLoaded(areaList: List<CityInfo>?, page: Int) {
                searchMode = MODE_SEARCH_CITY
                adapter.setCities(areaList)
                setPageLoading(page)
            }

            /**
             * A null result list also shows a short toast after the adapter refresh.
             */
            override fun onPoisLoaded(areaList: List<POIInfo>?, page: Int) {
                searchMode = MODE_SEARCH
                adapter.refreshPois(areaList)
                if (areaList == null) {
                    ToastUtils.showShort("\u65e0\u641c\u7d22\u7ed3\u679c")
                }
                setPageLoading(page)
            }

            /**
             * Appended pages leave searchMode alone, so the mode set by the first page keeps
             * driving load-more.
             */
            override fun onCitiesAppended(areaList: List<CityInfo>?, page: Int) {
                adapter.appendCities(areaList)
                setPageLoading(page)
            }

            override fun onPoisAppended(areaList: List<POIInfo>?, page: Int) {
                adapter.appendPois(areaList)
                setPageLoading(page)
            }
        }
    }
    private val locationModel by lazy {
        LocationModel(this, locationCallback)
    }
    private val dialog by lazy { LoadingDialog(this) }
    private val itemListener by lazy {
        object : LocationAdapter.LocationListener {
            override fun onPoiClick(index: Int, data: Any) {
                this@FeedPhotoLocationActivity.onItemResult(index, data)
            }

            override fun onCityClick(index: Int, city: CityInfo) {
                setSelectedCity(city)
            }

            /**
             * A count of 0 or more enables the confirm button; a negative count disables it.
             */
            override fun onCountrySelected(count: Int) {
                setCopyEnabled(count >= 0)
            }
        }
    }
    private val adapter by lazy { LocationAdapter(itemListener) }

    private fun resetCityInput() {
        ignoreTextChange = false
        binding.edCity.setText("")
        binding.edCity.setHint(R.string.location_input_city_input_hint)
        binding.tvTag.isVisible = false
        ignoreTextChange = true
    }

    private fun setupViews() {
        // Any dismissal of the loading dialog, including the one in onDestroy, stops the location
        // lookup.
        dialog.setOnDismissListener { locationModel.stopLocation() }

        binding.btnBack.setOnClickListener {
            KeyboardUtils.hideKeyboard(binding.edAddress)
            KeyboardUtils.hideKeyboard(binding.edCity)
            onBackPressed()
        }
        // Does nothing without a selected row; otherwise the model turns the row's data into a
        // TagBar, and on success the screen returns it and finishes, while failures go to
        // NetworkErrorHandler.
        binding.btnOk.setOnClickListener {
            val selectedItem = adapter.getSelectedItem()
            if (selectedItem != null) {
                locationModel.searchTagBars(selectedItem.data, {
                    KeyboardUtils.hideKeyboard(binding.edAddress)
                    KeyboardUtils.hideKeyboard(binding.edCity)
                    setResult(Activity.RESULT_OK, Intent().apply { putExtra(EXTRA_DATA, it as TagBar?) })
                    finish()
                }, {
                    NetworkErrorHandler.handleError(this, it)
                })
            }
        }
        binding.edAddress.filters = arrayOf<InputFilter>(MaxLengthInputFilter(30))
        binding.edCity.filters = arrayOf<InputFilter>(MaxLengthInputFilter(30))

        // Clicks on the title bar, grouped until 300 ms of quiet, scroll the list back to the top
        val titleClicks = RxView.clicks(binding.titleBar).share()
        // buffer closes a batch each time debounce emits, so a burst of taps causes a single
        // scroll; the empty error handler drops stream errors.
        disposable.add(
            titleClicks.buffer(titleClicks.debounce(300L, TimeUnit.MILLISECONDS)).observeOn(AndroidSchedulers.mainThread()).subscribe({
                StatusBarUtils.scrollToTopWithThreshold(binding.loadRefreshLayout.recyclerView, 30)
            }, { })
        )

        binding.loadRefreshLayout.recyclerView.adapter = adapter
        // Returning false hides the keyboards without consuming the touch, so the list still
        // scrolls.
        binding.loadRefreshLayout.recyclerView.setOnTouchListener { _, _ ->
            KeyboardUtils.hideKeyboard(binding.edAddress)
            KeyboardUtils.hideKeyboard(binding.edCity)
            false
        }
        // Repeats the current query at the saved page.
        binding.loadRefreshLayout.refreshLayout.setOnLoadMoreListener {
            when (searchMode) {
                MODE_LOCATION -> locationModel.loadBpois(page)
                MODE_SEARCH_CITY -> locationModel.searchCity(binding.edCity.text.toString(), page)
                MODE_SEARCH -> locationModel.searchAddress(binding.edAddress.text.toString(), page)
            }
        }
    }

    private fun setSelectedCity(city: CityInfo?) {
        locationModel.updateCityInfo(city)
    }

    private fun onItemResult(index: Int, data: Any) {
        when (data) {
            is POIInfo -> {}
            is LocationModel.CityItem -> {}
        }
        adapter.selectItem(index)
    }

    /**
     * Writes the city name without starting a city search and shows tvTag; resetCityInput does the
     * reverse with empty text and a hidden tag.
     */
    private fun setCityText(text: String) {
        ignoreTextChange = false
        binding.edCity.setText(text)
        binding.edCity.setHint(R.string.location_input_city_input_hint)
        binding.tvTag.isVisible = true
        ignoreTextChange = true
    }

    /**
     * Icon and enabled state change together so the button's look matches whether it can be
     * pressed.
     */
    private fun setCopyEnabled(copyEnabled: Boolean) {
        binding.btnOk.setImageResource(if (copyEnabled) R.drawable.x_icon_copy_2_day_night else R.drawable.x_icon_copy_day_night)
        binding.btnOk.isEnabled = copyEnabled
    }

    /**
     * For example, page 2 finishes the load and re-arms load-more, while page 0 marks the list as
     * having no more data and stops further load-more calls.
     */
    private fun setPageLoading(page: Int) {
        this.page = page
        if (page > 0) {
            binding.loadRefreshLayout.refreshLayout.finishLoadMore()
            binding.loadRefreshLayout.refreshLayout.setNoMoreData(false)
        } else {
            binding.loadRefreshLayout.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun setupInputListeners() {
        if (inputListenersAttached) {
            return
        }
        inputListenersAttached = true
        // On press, the first list row decides what happens. A CityInfo row is selected only if it
        // is the sole row or its city equals the typed city text; otherwise the selection is
        // cleared, and a toast appears if no city is set. A CityItem row puts its name back in the
        // city field and selects row 0. An Int row only shows the toast.
        binding.edAddress.setOnTouchListener { _, e ->
            if (e.action == MotionEvent.ACTION_DOWN) {
                val items = adapter.getItems()
                val hasCity = items.getOrNull(0)
                if (hasCity != null) {
                    val data = hasCity.data
                    if (data is CityInfo) {
                        setSelectedCity(if ((items.size == 1) || (data.city == binding.edCity.text.toString())) data else null)
                        binding.loadRefreshLayout.recyclerView.scrollToPosition(0)
                        if (locationModel.cityInfo == null) {
                            ToastUtils.showShort(R.string.location_input_city_default_hint)
                        }
                    } else if (data is LocationModel.CityItem) {
                        ignoreTextChange = false
                        setCityText(data.name)
                        binding.edAddress.hint = getString(R.string.location_input_address_hint, data.name)
                        adapter.selectItem(0)
                        binding.loadRefreshLayout.recyclerView.scrollToPosition(0)
                        ignoreTextChange = true
                    } else if (data is Int) {
                        ToastUtils.showShort(R.string.location_input_city_default_hint)
                    }
                }
            }
            // Returning false lets the field still handle the touch normally, such as placing the
            // cursor and showing the keyboard.
            false
        }
        binding.edAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // User edits are sent as address queries only once a city is chosen; without one the
            // user gets the default city hint toast instead.
            override fun afterTextChanged(s: Editable?) {
                if (ignoreTextChange) {
                    if (locationModel.cityInfo == null) {
                        ToastUtils.showShort(R.string.location_input_city_default_hint)
                    } else {
                        locationModel.emitAddressQuery(s.toString())
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Pressing the city field clears both fields and restores their default hints, restarting
        // the flow from city search without firing any query.
        binding.edCity.setOnTouchListener { _, e ->
            if (e.action == MotionEvent.ACTION_DOWN) {
                ignoreTextChange = false
                binding.edAddress.setText("")
                binding.edAddress.setHint(R.string.location_input_address_default_hint)
                resetCityInput()
                ignoreTextChange = true
            }
            false
        }
        binding.edCity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every user edit in the city field becomes a city query.
            override fun afterTextChanged(s: Editable?) {
                if (ignoreTextChange) {
                    locationModel.emitCityQuery(s.toString())
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedPhotoLocationBinding.inflate(layoutInflater).also { setContentView(it.root) }
        StatusBarUtils.applyStatusBarBackground(this, ContextCompat.getColor(this, R.color.day_ff_night_10))
        StatusBarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.day_ff_night_10))
        // A restored instance launches SplashActivity with NEW_TASK and CLEAR_TASK, clearing the
        // current task instead of rebuilding this screen's state.
        if (savedInstanceState != null) {
            startActivity(Intent(this, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the dialog is showing, dismissing it here also stops location through the listener
        // set in setupViews.
        dialog.dismiss()
    }

    override fun onStart() {
        super.onStart()
        if (started) {
            return
        }
        started = true
        // On grant, the stored flag is cleared and location starts behind the dialog. On denial,
        // the toast shows only if the stored flag is already true, the flag is then set true, and
        // the input listeners are attached so the user can still search by typing.
        permissionHelper.requestPermissions(AlbumPermission.permissions(), object : PermissionRequester.PermissionCallback {
            override fun onGranted() {
                setPhotoPublishLocationPermission(this@FeedPhotoLocationActivity, false)
                dialog.show()
                locationModel.startLocation()
            }

            override fun handleDenied(): Boolean {
                if (isPhotoPublishLocationPermitted(this@FeedPhotoLocationActivity)) {
                    ToastUtils.showShort(R.string.permission_request_denied)
                }
                setPhotoPublishLocationPermission(this@FeedPhotoLocationActivity, true)
                setupInputListeners()
                return true
            }
        })
    }
}
