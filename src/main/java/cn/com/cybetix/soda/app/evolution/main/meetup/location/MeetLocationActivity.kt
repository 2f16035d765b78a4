/*
 * Screen where the user picks a meetup place: it requests location permission, gets one fix
 * through LocationHelper, then lists places near that fix or matching the typed keyword, with
 * load-more paging. Every text change rechecks permission and reloads, and the stored fix is
 * reused so later searches skip positioning. Results fill MeetAddressAdapter, whose selection
 * enables the OK button, and OK returns the chosen MeetAddress under KEY with RESULT_OK. An
 * address passed in through createIntent is pinned as the first, preselected row when no keyword
 * is typed. Subscriptions are collected in disposables and disposed in onDestroy.
 */
package cn.com.cybetix.soda.app.evolution.main.meetup.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.binding.FragmentLocationListBinding
import app.permission.AlbumPermission
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity
import app.text2.ContextResourceUtils
import app.ui.list.MeetAddressAdapter
import app.ui.list.NotificationActionListener
import app.ui.list.RequestPage
import app.util.SpanBuilder
import divider.addDivider
import app.util.KeyboardUtils
import cn.com.cybetix.soda.R
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.logging.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class MeetLocationActivity : AppCompatActivity() {
    private val permissionManager = createRequesterForActivity()

    /**
     * 初始地址
     */
    private val initialAddress by lazy {
        // Lazy, so the intent extras are read on first use inside loadAddresses.
        fromBundle(intent?.extras)
    }

    /**
     * view 绑定
     */
    private val binding by lazy {
        FragmentLocationListBinding.inflate(layoutInflater)
    }

    /**
     * view 列表适配器
     */
    private val adapter: MeetAddressAdapter by lazy {
        MeetAddressAdapter(object : NotificationActionListener {
            override fun onSelectionChanged() {
                // The adapter reports -1 when nothing is selected, which keeps OK disabled.
                binding.titleBarLayout.okButton.isEnabled = adapter.getSelectedPosition() >= 0
            }
        })
    }

    /**
     * 当前定位的位置点
     */
    private var location: AMapLocation? = null

    /**
     * 搜索异步任务
     */
    private var searchSubscription: Disposable? = null
    /**
     * Holds the positioning subscription and every search subscription; all are disposed together
     * in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * 分页
     */
    private val paging = RequestPage(pageSize = 20)

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupRefreshLayout()
        setupToolbar(binding)

        binding.loadingEmptyView.onLoadingEmptyListener = object : LocationPlaceholder {
            // Retry hides the keyboard and restarts the permission, locate and search chain from
            // the start.
            override fun onRetry() {
                KeyboardUtils.hideKeyboard(this@MeetLocationActivity)
                checkLocationPermission()
            }

            override fun onEmptyAction() {
                KeyboardUtils.hideKeyboard(this@MeetLocationActivity)
            }

            override fun getDefaultEmptyText(): CharSequence {
                    return SpanBuilder()
                        .append("没搜到目标地点?\n\n")
                        .bold()
                        .foregroundColor(Color.BLACK)
                        .fontSize(18, true)

                        .append("可以选一个目标位置附近的地铁站,在\"描述\"中补充完整,或者换个关键词试试")

                        .build()

                }
        }

        binding.rvAddressList.adapter = adapter
        // The lambda returns true to draw a divider; only position 0 with view type 1 gets none.
        binding.rvAddressList.addDivider(R.drawable.dotted_line_location) { position ->
            // 第一项且类型为 1 时不显示分界线
            return@addDivider position != 0 || adapter.getItemViewType(position) != 1
        }
        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit reruns the whole chain; once a fix is stored, locate goes straight to
                // a new search with the current text.
                checkLocationPermission()
            }
        })
        binding.rvAddressList.setOnTouchListener { _, _ ->
            KeyboardUtils.hideKeyboard(this)
            // Returning false lets the list still scroll and handle taps after the keyboard is
            // hidden.
            return@setOnTouchListener false
        }
        checkLocationPermission()
    }

    /**
     * activity 销毁时取消异步任务
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun setupToolbar(binding: FragmentLocationListBinding) {
        with(binding.titleBarLayout) {
            titleText.setText("选择地点")

            okButton.apply {
                text = "确定"
                val colorStateList = ContextCompat.getColorStateList(
                    this@MeetLocationActivity,
                    ContextResourceUtils.resolveThemeAttr(
                        this@MeetLocationActivity,
                        R.attr.title_bar_button_default_text_color
                    )
                )
                setTextColor(colorStateList)
                // 读取当前文字颜色，结果未使用
                textColors
                visibility = View.VISIBLE
                isEnabled = false
                setOnClickListener { v ->
                    val address = adapter.getSelectedAddress()
                    // Without a selected address the click is only tracked and the screen stays
                    // open.
                    if (address != null) {
                        val intent = Intent()
                        intent.putExtra(KEY, address)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }

            backButton.setOnClickListener { v ->
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    /**
     * 检测定位权限
     */
    private fun checkLocationPermission() {
        permissionManager.requestPermissions(AlbumPermission.locationPermissions(),
            object : PermissionRequester.PermissionCallback {
                override fun onGranted() {
                    locate()
                }

                override fun handleDenied(): Boolean {
                    // Denial shows the GPS guide panel in place of the list.
                    setupGpsGuide(binding)
                    ToastUtils.showShort("没有定位权限")
                    return true
                }
            })
    }

    /**
     * 利用高德 sdk 定位后查询周边地点
     */
    private fun locate() {

        // The loading view is shown only when the list has at most one row, e.g. just the pinned
        // initial address, so later reloads keep the current rows visible.
        if (adapter.size() <= 1) {
            binding.loadingEmptyView.showLoading()
        }

        // Positioning runs only while no fix is stored, so after a failed fix the next edit or
        // retry tries again.
        if (location != null) {
            loadAddresses()
        } else {
            // The default errorRetry of true delivers a failed fix as an error, which shows the
            // "定位失败" empty state.
            val locationSingle = LocationHelper.startLocation()
            locationSingle
                .subscribe({ loc ->
                    location = loc
                    loadAddresses()
                }, { throwable ->
                    throwable.printStackTrace()
                    showEmptyState("定位失败")
                })
                .also { disposables.add(it) }
        }
    }

    /**
     * 查询周边的地点，每页 20 条，显示到列表中
     *
     * @param [append] 由刷新布局触发加载时为 false
     */
    private fun loadAddresses(append: Boolean = true) {
        // Disposes the previous search so a late result for an older keyword cannot overwrite a
        // newer one.
        searchSubscription?.dispose()
        // The same text is both keyword and fallback, so an empty field runs an empty-keyword
        // search within 3000 m of the fix.
        val keyWords = binding.etAddress.text?.toString() ?: ""
        searchSubscription = LocationHelper.searchPois(keyWords, location, paging.pageOrDefault(append), keyWords)
            .subscribe({ list ->
                Logger.getGlobal().info("请求数据")
                // When paging allows a reset the list is replaced; otherwise the page is appended.
                if (paging.canReset(append)) {
                    if (keyWords.isNotEmpty()) { // 有搜索关键词的时候
                        // With a keyword nothing is preselected (-1) and the initial address is
                        // left out.
                        adapter.submitList(list, -1) {
                            binding.loadingEmptyView.updateByList(list)
                        }
                    } else {
                        val mutableList = mutableListOf<MeetAddress>()
                        // 是否第一次出现被选中状态
                        var firstShowSelectedState = true
                        initialAddress?.let {
                            // 将初始地址放到第一条
                            mutableList.add(it)
                            firstShowSelectedState = false
                        }
                        mutableList.addAll(list)
                        // The initial address, when present, becomes row 0 and is selected, e.g.
                        // one initial plus 20 results gives 21 rows with selection 0; without it
                        // selection is -1.
                        adapter.submitList(mutableList, if (firstShowSelectedState) -1 else 0)
                    }
                } else {
                    // 追加分页数据
                    adapter.appendList(list)
                }

                // Recomputed because submitList or appendList may have changed the selection.
                binding.titleBarLayout.okButton.isEnabled = adapter.getSelectedPosition() >= 0
                if (adapter.size() > 0) {
                    binding.loadingEmptyView.showData()
                } else {
                    binding.loadingEmptyView.showEmpty()
                }
                binding.refreshLocation.closeHeaderOrFooter()

                // 记录分页信息
                paging.update(append, list.size)
                // Paging is updated with this page's size before the no-more-data flag is set from
                // it.
                binding.refreshLocation.setNoMoreData(!paging.isPastFirstPage())
            }, {
                // On failure with an empty list, the error state shows and OK is disabled; with
                // rows already shown they stay and only a toast appears.
                if (adapter.size() == 0) {
                    showEmptyState()
                    binding.titleBarLayout.okButton.isEnabled = false
                } else {
                    binding.loadingEmptyView.showData()
                    ToastUtils.showShort("加载失败")
                }
                binding.refreshLocation.closeHeaderOrFooter()
            })
            .also { disposables.add(it) }
    }

    /**
     * 配置下拉刷新
     */
    private fun setupRefreshLayout() = with(binding.refreshLocation) {
        // Pull-to-refresh is off; only load-more triggers a search, and it passes append as false.
        setEnableLoadMore(true)
        setEnableRefresh(false)
        setEnableOverScrollDrag(true)
        setOnLoadMoreListener {
            loadAddresses(false)
        }
    }

    /**
     * Shows the error view and exactly one of the two panels: the GPS guide when GPS permissions
     * are missing, the network error layout otherwise.
     */
    fun showEmptyState(text: String? = null) {
        binding.loadingEmptyView.showError(text)

        val gpsEnable = permissionManager.hasPermissions(AlbumPermission.gpsPermissions())

        binding.gpsGuide.root.visibility = if (!gpsEnable) View.VISIBLE else View.GONE
        binding.netErrorLayout.root.visibility = if (gpsEnable) View.VISIBLE else View.GONE
    }

    /**
     * 显示定位引导
     */
    @SuppressLint("ResourceType")
    private fun setupGpsGuide(binding: FragmentLocationListBinding) {
        with(binding) {
            // Empty text so the guide panel carries the message.
            showEmptyState("")

            with(gpsGuide) {
                container.setBackgroundColor(Color.TRANSPARENT)
                // The button requests GPS permissions; a grant reruns locate, and a denial falls
                // back to the default error state.
                openLocation.setOnClickListener { v ->
                    permissionManager.requestPermissions(
                        AlbumPermission.gpsPermissions(),
                        object : PermissionRequester.PermissionCallback {
                            override fun onGranted() {
                                locate()
                            }

                            override fun handleDenied(): Boolean {
                                showEmptyState()
                                return false
                            }
                        })

                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }

        }
    }

    companion object IntentFactory {
        private const val KEY = "location_key"
        /**
         * Returns null when the bundle is null or has no KEY entry.
         */
        fun fromBundle(bundle: Bundle?) = if (bundle?.containsKey(KEY) == true) {
            bundle.getParcelable<MeetAddress>(KEY)
        } else {
            null
        }

        fun createIntent(context: Context, initialValue: MeetAddress?) =
            Intent(context, MeetLocationActivity::class.java).apply {
                // The extra is added only when non-null, so a missing initial value leaves
                // initialAddress null and nothing is pinned.
                if (initialValue != null) {
                    putExtra(KEY, initialValue)
                }
            }
    }
}
